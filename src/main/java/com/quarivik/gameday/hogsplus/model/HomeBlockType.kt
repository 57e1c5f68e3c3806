/*
 * Tags home block kinds with fixed ints; NoneBlock, at -1, is HomeBlock's default.
 */
package com.quarivik.gameday.hogsplus.model

enum class HomeBlockType(val value: Int) {
    CoverBlock(0),
    CategoryBlock(1),
    SingleVideoBlock(2),
    HistoryBlock(3),
    NoneBlock(-1)
}

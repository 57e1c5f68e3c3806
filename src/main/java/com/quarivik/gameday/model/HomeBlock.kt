/*
 * The base home block, holding a position index and a type. The default isEqual requires both to
 * match and returns false for null.
 */
package com.quarivik.gameday.model

open class HomeBlock(
        var index: Float = 0F,
        val type: HBlockType = HBlockType.None
) {

    open fun isEqual(other: HomeBlock?): Boolean {
        return other != null &&
                index == other.index &&
                type == other.type
    }

}

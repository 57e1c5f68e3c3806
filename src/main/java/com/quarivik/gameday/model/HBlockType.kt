/*
 * Defines the block kinds that tag each HomeBlock, each with an integer code; None holds -1.
 */
package com.quarivik.gameday.model

enum class HBlockType(val value: Int)  {
    None(-1), Welcome(0), Events(1), Schedules(2), Podcasts(3), News(4), Videos(5), Shop(6), Venue(7), LiveGame(8), LiveGameWmt(9), Ad(10), Links(11), HogsOriginal(12), RecentScores(13)
}

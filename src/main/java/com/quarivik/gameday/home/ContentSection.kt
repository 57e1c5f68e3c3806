/*
 * Base type for home-screen sections: each reports a type code from the companion, a block index,
 * a copy of itself, and whether it matches another section.
 */
package com.quarivik.gameday.home

abstract class ContentSection {

    /**
     * Integer codes returned by getType, one for each kind of section.
     */
    companion object {
        val TYPE_EVENTS = 0
        val TYPE_WELCOME = 1
        val TYPE_SCHEDULES = 2
        val TYPE_PODCASTS = 3
        val TYPE_NEWS = 4
        val TYPE_HEADER = 5
        val TYPE_PODCAST_ITEM = 6
        val TYPE_TOP_VIDEOS = 7
        val TYPE_SHOP = 8
        val TYPE_VENUE = 9
        val TYPE_LIVE_GAME = 10
        val TYPE_AD = 11
        val TYPE_LIVE_GAME_WMT = 12
        val TYPE_LINKS = 13
        val TYPE_HOGS_ORIGINAL = 14
    }

    abstract fun getType(): Int
    abstract fun getBlockIndex(): Int
    abstract fun getCopy(): ContentSection
    abstract fun isEqual(other: ContentSection): Boolean
}

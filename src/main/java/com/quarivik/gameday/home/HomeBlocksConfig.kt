/*
 * Gives each home section a default integer slot from 0 to 9, which any instance can override with
 * named arguments or copy.
 */
package com.quarivik.gameday.home

data class HomeBlocksConfig(
    val welcomeBlockIndex: Int = 0,
    val eventsBlockIndex: Int = 1,
    val schedulesBlockIndex: Int = 2,
    val podcastsBlockIndex: Int = 3,
    val liveEventsSection: Int = 4,
    val newsSection: Int = 5,
    val topVideosSection: Int = 6,
    val shopSection: Int = 7,
    val venueSection: Int = 8,
    val hogsOriginalSection: Int = 9
)

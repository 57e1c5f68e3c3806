/*
 * Mutable holder for the advertisement section of the app configuration; both block counts default
 * to zero.
 */
package com.quarivik.gameday.data.rest

class AppConfigAdvertisement {
    var google_analytics_code: String? = null
    var advertisement_url: String? = null
    var event_blocks_count: Int = 0
    var news_blocks_count: Int = 0
}

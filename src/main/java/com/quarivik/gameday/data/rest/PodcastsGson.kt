/*
 * Holds one podcast as read from JSON, with all fields nullable. Its audio is read through the
 * same wrapper type news posts use for video.
 */
package com.quarivik.gameday.data.rest

class PodcastsGson {
    var id: Long? = null
    var title: String? = null
    var excerpt: String? = null
    var date: String? = null
    var date_formatted: String? = null
    var date_gmt: String? = null
    var permalink: String? = null
    var image: ImageGson? = null
    var post_format: String? = null
    var sport_categories: Array<SportCategoryGson>? = null
    var categories: Array<NewsCategory>? = null
    /**
     * seasons and heading_image stay null when the JSON omits them.
     */
    var seasons: Array<PodcastSeasonGson>? = null
    var heading_image: ImageGson? = null
    var audio: NewsVideoDataGson? = null
}

/*
 * Holds one news post as Gson fills it from JSON. Every field is nullable and stays null when its
 * key is absent.
 */
package com.quarivik.gameday.data.rest

import com.quarivik.gameday.model.SportItem

class NewsGson {
    var id: Long? = null
    var title: String? = null
    var excerpt: String? = null
    /**
     * date, date_formatted and date_gmt are kept as raw strings and are not parsed here.
     */
    var date: String? = null
    var date_formatted: String? = null
    var date_gmt: String? = null
    var permalink: String? = null
    var image: ImageGson? = null
    var post_format: String? = null
    var sport_categories: Array<SportItem>? = null
    var categories: Array<NewsCategory>? = null
    var video: NewsVideoDataGson? = null
}

/*
 * Holds one page of news posts together with its meta block.
 */
package com.quarivik.gameday.data.rest

class NewsDataGson {
    var data: List<NewsGson>? = null
    var meta: Meta? = null
}

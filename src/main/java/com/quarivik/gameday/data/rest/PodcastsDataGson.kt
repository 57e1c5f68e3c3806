/*
 * Holds one page of podcasts together with its meta block.
 */
package com.quarivik.gameday.data.rest

class PodcastsDataGson {
    var data: List<PodcastsGson>? = null
    var meta: Meta? = null
}

/*
 * Wraps a single podcast under a data key.
 */
package com.quarivik.gameday.data.rest

class PodcastDataGson {
    var data: PodcastsGson? = null
}

/*
 * Holds one nullable name string, null until something assigns it.
 */
package com.quarivik.gameday.data.rest

class PodcastSeasonGson {
    var name: String? = null
}

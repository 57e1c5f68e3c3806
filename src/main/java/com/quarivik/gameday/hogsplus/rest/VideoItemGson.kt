/*
 * Holds one nullable video string for a video item.
 */
package com.quarivik.gameday.hogsplus.rest

class VideoItemGson {
    var video: String? = null
}

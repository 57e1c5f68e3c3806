/*
 * Carries the video string for one road entry.
 */
package com.quarivik.gameday.hogsplus.rest

class RoadInnerItemGson {
    var video: String? = null
}

/*
 * Wraps one video payload under a data key.
 */
package com.quarivik.gameday.data.rest

class NewsVideoDataGson {
    var data: NewsVideoData? = null
}

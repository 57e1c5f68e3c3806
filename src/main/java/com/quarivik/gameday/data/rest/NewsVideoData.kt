package com.quarivik.gameday.data.rest

/**
 * Videos give url; podcast audio gives source.
 */
class NewsVideoData {
    var url: String? = null
    var source: VideoSource? = null
}

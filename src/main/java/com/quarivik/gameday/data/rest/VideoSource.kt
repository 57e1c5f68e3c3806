/*
 * Describes one video's URLs, name and duration, all nullable.
 */
package com.quarivik.gameday.data.rest

class VideoSource {
    var stream_url: String? = null
    var image_url: String? = null
    var duration: Long? = null
    var name: String? = null
    var captions_url: String? = null
}

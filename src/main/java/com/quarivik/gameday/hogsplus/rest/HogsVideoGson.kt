/*
 * Holds the raw fields of one video as parsed from a response. Every field is nullable, and
 * access_granted starts as false rather than null.
 */
package com.quarivik.gameday.hogsplus.rest

class HogsVideoGson {
    var title: String? = null
    var slug: String? = null
    var categories: HogsVideoCategoriesData? = null
    var preview_url: String? = null
    var published_at: String? = null
    var content: ContentGson? = null
    var id: Long? = null
    var stream_url: String? = null
    var embed_url: String? = null
    var captions_url: String? = null
    var duration_string: String? = null
    var access_type: String? = null
    var access_granted: Boolean? = false
    var message: String? = null
}

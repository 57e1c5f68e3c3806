package com.quarivik.gameday.data.rest

/**
 * The id is a string on this endpoint.
 */
class PushCustomTopicGson {
    var id: String? = null
    var label: String? = null
    var topic_name: String? = null
}

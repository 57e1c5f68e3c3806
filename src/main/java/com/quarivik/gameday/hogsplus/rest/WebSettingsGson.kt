package com.quarivik.gameday.hogsplus.rest

/**
 * Under Gson's default naming, the snake_case property names must match the JSON keys exactly.
 */
class WebSettingsGson {
    var link: String? = null
    var media_id: Long? = null
    var copyright: String? = null
    var headerText: String? = null
    var sponsor_label: String? = null
    var media_id_mobile: Long? = null
}

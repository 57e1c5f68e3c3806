package com.quarivik.gameday.data.rest

/**
 * A sport as events and podcasts list it; property names are the JSON keys.
 */
class SportCategoryGson {
    var id: Long? = null
    var name: String? = null
}

package com.quarivik.gameday.data.rest

/**
 * A roster entry. Per-season values, such as the jersey number, sit in season_profiles.
 */
class PersonGson {
    var title: String? = null
    var first_name: String? = null
    var last_name: String? = null
    var permalink: String? = null
    var season_profiles: Array<SeasonProfileGson>? = null
}

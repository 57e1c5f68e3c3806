/*
 * Holds one season's player profile. All values except season_id are strings, so numbers such as
 * hr, rbi and runs are kept as sent, without conversion.
 */
package com.quarivik.gameday.data.rest

class SeasonProfileGson {

    var season_id: Long? = null
    var jersey_number: String? = null
    var position: String? = null
    var height: String? = null
    var hometown: String? = null
    var weight: String? = null
    var high_school: String? = null
    var year: String? = null
    var experience: String? = null
    var batting: String? = null
    var hr: String? = null
    var rbi: String? = null
    var runs: String? = null
    var bt: String? = null
}

/*
 * Holds the server's time, timezone and offset as raw strings.
 */
package com.quarivik.gameday.data.rest

class ServerTime {
    var time: String? = null
    var timezone: String? = null
    var gtm_offset: String? = null
}

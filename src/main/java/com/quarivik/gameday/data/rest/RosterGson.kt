/*
 * Holds one page of people together with its meta block.
 */
package com.quarivik.gameday.data.rest

class RosterGson {
    var data: List<PersonGson>? = null
    var meta: Meta? = null
}

/*
 * Holds two nullable strings, current and type, both initially null.
 */
package com.quarivik.gameday.data.rest

class GamePeriodGson {
    var current: String? = null
    var type: String? = null
}

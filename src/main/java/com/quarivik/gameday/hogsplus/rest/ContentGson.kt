/*
 * Holds a single nullable description string, null until set.
 */
package com.quarivik.gameday.hogsplus.rest

class ContentGson {
    var description: String? = null
}

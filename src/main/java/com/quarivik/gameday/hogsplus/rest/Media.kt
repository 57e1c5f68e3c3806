/*
 * Holds one nullable url string, null until set.
 */
package com.quarivik.gameday.hogsplus.rest

class Media {
    var url: String? = null
}

/*
 * Holds only a nullable category id, null until set.
 */
package com.quarivik.gameday.hogsplus.rest

class HogsVideoCategory {
    var id: Long? = null
}

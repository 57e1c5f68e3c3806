/*
 * Wrapper holding a single ProfileGson under a data field.
 */
package com.quarivik.gameday.hogsplus.rest

class ProfileDataGson {
    var data: ProfileGson? = null
}

/*
 * Wraps one optional AuthHogsDataGson in a data field, null by default.
 */
package com.quarivik.gameday.hogsplus.rest

data class AuthHogsGson(
    var data:AuthHogsDataGson?=null
)

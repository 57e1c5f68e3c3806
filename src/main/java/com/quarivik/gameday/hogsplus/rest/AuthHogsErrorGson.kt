/*
 * Pairs an optional message string with optional AuthHogsErrorDataGson details, both starting
 * null.
 */
package com.quarivik.gameday.hogsplus.rest

data class AuthHogsErrorGson(
    var message:String?=null,
    var data:AuthHogsErrorDataGson?=null
)

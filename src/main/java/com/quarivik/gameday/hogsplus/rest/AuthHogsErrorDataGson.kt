/*
 * Holds a single optional array of email messages, null unless assigned.
 */
package com.quarivik.gameday.hogsplus.rest

data class AuthHogsErrorDataGson(
    var email:Array<String>?=null

    )

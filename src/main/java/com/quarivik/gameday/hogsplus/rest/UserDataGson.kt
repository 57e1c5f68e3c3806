/*
 * User id, name and email, each nullable and defaulting to null.
 */
package com.quarivik.gameday.hogsplus.rest

data class UserDataGson (
        var id: Long? = null,
        var name: String? = null,
        var email: String? = null
)

/*
 * Wrapper holding a single UserDataGson under a data field.
 */
package com.quarivik.gameday.hogsplus.rest

data class UserGson (
        var data: UserDataGson? = null
)

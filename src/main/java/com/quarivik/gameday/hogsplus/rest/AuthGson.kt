/*
 * Bundles an optional token, user, message and AuthErrorGson errors, all null by default.
 */
package com.quarivik.gameday.hogsplus.rest

data class AuthGson(
    var token:String?=null,
    var user:UserGson?=null,
    var message:String?=null,
    var errors:AuthErrorGson?=null
)

/*
 * Holds optional message arrays for email, password and name, each null by default; data-class
 * equality compares them by reference.
 */
package com.quarivik.gameday.hogsplus.rest

data class AuthErrorGson(
    var email:Array<String>?=null,
    var password:Array<String>?=null,
    var name:Array<String>?=null
)

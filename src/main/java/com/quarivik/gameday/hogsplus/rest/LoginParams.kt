/*
 * Groups the email, password and sign values sent for a login. All three are required non-null
 * strings.
 */
package com.quarivik.gameday.hogsplus.rest

data class LoginParams(
        var email: String,
        var password: String,
        var sign: String
)

/*
 * Holds the issued-at, expiry and not-before claims of a JWT payload. Absent claims stay null.
 */
package com.quarivik.gameday.hogsplus.rest

data class JwTokenBody(
        var iat: Long? = null,
        var exp: Long? = null,
        var nbf: Long? = null
)

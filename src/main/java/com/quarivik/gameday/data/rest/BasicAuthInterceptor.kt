/*
 * Encodes the credentials once per instance, then sets them on a rebuilt copy of each request.
 */
package com.quarivik.gameday.data.rest

import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds HTTP Basic authentication to every request.
 */
class BasicAuthInterceptor(user: String, password: String) : Interceptor {
    private val credentials = Credentials.basic(user, password)

    /**
     * header() replaces any Authorization value the request already had.
     */
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("Authorization", credentials).build())
}

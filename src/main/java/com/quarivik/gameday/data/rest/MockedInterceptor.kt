/*
 * Answers certain requests from bundled JSON assets instead of the network. The constructor reads
 * two asset files into strings once. intercept then checks each request's URL path against fixed
 * paths. If a matching asset was loaded, it builds a 200 JSON response from that text without
 * calling proceed. Otherwise it passes the request on down the chain unchanged.
 */
package com.quarivik.gameday.data.rest

import android.content.Context
import android.net.Uri
import android.util.Log
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody

class MockedInterceptor(context: Context?) : Interceptor {

    private val custom_page_home_request = "https://mobile.team.example/api/custom-pages/home"
    private val home_config_request = "/api/custom-pages/home"
    private val feeds_request = "/api/feeds"
    private val wmt_stats_request = "/api/stats/wmt"

    /**
     * Stays null when context is null or the asset read failed, and a null value turns its path
     * match off.
     */
    private var jsonMockedResponse : String? = null
    private var wmtStatsMockedResponse : String? = null

    init {
        try {
            jsonMockedResponse = context?.let { ctx ->
                ctx.assets.open("home_diff_blocks.json").bufferedReader().use {
                    it.readText()
                }
            }

            wmtStatsMockedResponse = context?.let { ctx ->
                ctx.assets.open("wmt_stats.json").bufferedReader().use {
                    it.readText()
                }
            }
        } catch (e: Exception) {
            // Missing or unreadable assets leave the remaining mocks unset
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val url = chain.request().url.toUrl().toString()
        val uri = Uri.parse(url)

        Log.d("MockedInterceptor", "${uri.path}")
        // Home config needs an exact path match: /api/custom-pages/home matches, but
        // /api/custom-pages/home/ does not. Host and query string are ignored.
        if (uri.path == home_config_request && jsonMockedResponse != null) {
            val responseString = jsonMockedResponse ?: "{}"
            return Response.Builder()
                .code(200)
                .message(responseString)
                .request(chain.request())
                .protocol(Protocol.HTTP_1_0)
                .body(ResponseBody.create(null, responseString.toByteArray()))
                .addHeader("content-type", "application/json")
                .build()
        }
        else if (uri.path?.startsWith(wmt_stats_request, ignoreCase = true) == true && wmtStatsMockedResponse != null) {
            // Stats match by a case-insensitive prefix, so /API/stats/wmt/123 is also answered
            // from the asset.
            val responseString = wmtStatsMockedResponse ?: "{}"
            return Response.Builder()
                .code(200)
                .message(responseString)
                .request(chain.request())
                .protocol(Protocol.HTTP_1_0)
                .body(ResponseBody.create(null, responseString.toByteArray()))
                .addHeader("content-type", "application/json")
                .build()
        }
        else {
            // Any other path, or a matching path whose asset did not load, goes to the real
            // network request.
            return chain.proceed(chain.request())
        }
    }
}

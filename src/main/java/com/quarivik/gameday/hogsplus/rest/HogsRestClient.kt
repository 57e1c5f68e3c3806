/*
 * Builds one Retrofit interface with a lenient Gson, a custom deserializer for BlockContentGson
 * and an OkHttp client, then exposes one wrapper per endpoint. Authenticated calls pass the token
 * as a Bearer string. Each call runs execute on the calling thread. All calls but login reduce the
 * result to the body or null through bodyOrNull.
 */
package com.quarivik.gameday.hogsplus.rest

import com.quarivik.gameday.data.rest.WMTAdapterFactory
import com.quarivik.gameday.utils.Constants
import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit client of the Hogs+ API. A failed call, an error status or an exception gives null.
 */
class HogsRestClient {
    private val api: HogsPlusApi

    /**
     * BASIC logs the request and response lines with status and body size, but not headers or
     * bodies.
     */
    private val loggingInterceptor = HttpLoggingInterceptor().apply {
        level = HttpLoggingInterceptor.Level.BASIC
    }

    init {
        // Lenient mode accepts JSON that strict parsing rejects, such as unquoted names or
        // single-quoted strings.
        val gson = GsonBuilder()
            .setLenient()
            .registerTypeAdapterFactory(WMTAdapterFactory())
            .registerTypeAdapter(BlockContentGson::class.java, SettingsDeserializer())
            .create()

        api = Retrofit.Builder()
            .baseUrl(System.getProperty("gameday.hogs.api.url", Constants.API_HOGS_BASE_URL))
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .connectTimeout(10, TimeUnit.SECONDS)
                .build())
            .build().create(HogsPlusApi::class.java)
    }

    /**
     * For example, token abc becomes Bearer abc.
     */
    private fun auth(token: String) = "Bearer $token"

    /**
     * execute blocks the current thread, and isSuccessful means a 2xx code, though even then the
     * body may be null. Exceptions are printed and turned into null, so callers cannot tell a
     * network error from an error status.
     */
    private fun <T> Call<T>.bodyOrNull(): T? = try {
        val response = execute()
        if (response.isSuccessful) response.body() else null
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    /**
     * The body (null unless successful) and the HTTP status code; null when no answer came.
     */
    suspend fun login(email: String, pwd: String, sign: String, ua: String): Pair<AuthHogsGson?, Int>? = try {
        // Unlike bodyOrNull, this keeps the status code: a 401 answer gives Pair(null, 401), while
        // a thrown exception gives null.
        val response = api.login(LoginParams(email, pwd, sign), ua).execute()
        Pair(if (response.isSuccessful) response.body() else null, response.code())
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    suspend fun refreshToken(token: String, ua: String): AuthHogsGson? = api.refreshToken(auth(token), ua).bodyOrNull()

    suspend fun logout(token: String, ua: String): ResponseBody? = api.logout(auth(token), ua).bodyOrNull()

    suspend fun getUserProfile(token: String, ua: String): ProfileDataGson? = api.getUserProfile(auth(token), ua).bodyOrNull()

    /**
     * Numeric IDs are sent as strings; for example, 42 becomes "42".
     */
    suspend fun getUserAccount(token: String, id: Long, ua: String): AccountDataGson? =
        api.getUserAccount(auth(token), id.toString(), ua).bodyOrNull()

    suspend fun getMedia(id: Long, ua: String): MediaGson? = api.getMedia(id.toString(), ua).bodyOrNull()

    suspend fun getWebsiteSettings(ua: String): SettingsGson? = api.getWebsiteSettings(ua).bodyOrNull()

    suspend fun getMenu(token: String, ua: String): MenuResponseGson? = api.getMenus(auth(token), ua).bodyOrNull()

    suspend fun getHomePage(token: String, ua: String): HomePageDataGson? = api.getHomePage(auth(token), ua).bodyOrNull()

    suspend fun getPage(token: String, id: String, ua: String): HomePageDataGson? = api.getPage(auth(token), id, ua).bodyOrNull()

    suspend fun getVideoDetails(token: String, slug: String, userAgent: String): HogsVideoDataGson? =
        api.getVideoDetails(auth(token), slug, userAgent).bodyOrNull()

    suspend fun getVideos(
        token: String,
        categories: List<Long>,
        page: Int,
        orderBy: String? = null,
        order: String? = null,
        userAgent: String
    ): HogsVideosDataGson? = api.getVideos(
        auth(token), categories, page, orderByField = orderBy, orderByOrdering = order, ua = userAgent
    ).bodyOrNull()

    /**
     * Search reuses the videos endpoint with named arguments, passing a query and page but no
     * category list.
     */
    suspend fun searchVideos(token: String, query: String, page: Int, ua: String): HogsVideosDataGson? =
        api.getVideos(auth(token), page = page, query = query, ua = ua).bodyOrNull()
}

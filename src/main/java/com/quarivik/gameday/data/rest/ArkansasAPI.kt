/*
 * Retrofit interface for the backend's REST endpoints: config, seasons, events, news, stats,
 * records, rosters, custom pages and podcasts. Each method only builds a Call, so nothing is sent
 * until the caller executes or enqueues it. Relative paths are resolved against the base URL of
 * the Retrofit instance that creates the interface. Retrofit leaves null query arguments out of
 * the URL and repeats a list argument's key once per element.
 */
package com.quarivik.gameday.data.rest

import com.quarivik.gameday.model.SeasonsDataGson
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ArkansasAPI {
    @GET("config")
    fun getAppConfig(): Call<AppConfigGson>

    @GET("seasons")
    fun getSeasons(): Call<SeasonsDataGson>

    /**
     * Every argument has a default, so callers pass only the filters they need. per_page is never
     * null and is always sent, 25 unless overridden. Passing sports = [1, 2] yields
     * sports[]=1&sports[]=2, and order_by[field] and order_by[ordering] go as two separate keys.
     */
    @GET("events")
    fun getEvents(@Query("sports[]") sports: List<Long>? = null,
                  @Query("sports_slug[]") sportsSlug: List<String>? = null,
                  @Query("seasons[]") seasons: List<Long>? = null,
                  @Query("date_from") dateFrom: String? = null,
                  @Query("date_to") dateTo: String? = null,
                  @Query("page") page: Long? = null,
                  @Query("per_page") perPage: Int = 25,
                  @Query("is_upcoming") isUpcoming: Boolean? = null,
                  @Query("with_audio_only") withAudioOnly: Boolean? = null,
                  @Query("order_by[field]") orderBy: String? = null,
                  @Query("order_by[ordering]") order: String? = null
    ): Call<EventsDataGson>

    @GET("events/{id}")
    fun getEvent(@Path("id") id: Long): Call<EventDataGson>

    /**
     * Unlike getEvents, per_page is nullable here, so when it is omitted the server's own page
     * size applies.
     */
    @GET("news")
    fun getNews(@Query("sports[]") sports: List<Long>? = null,
                @Query("categories[]") categories: List<Long>? = null,
                @Query("date_from") dateFrom: String? = null,
                @Query("date_to") dateTo: String? = null,
                @Query("page") page: Long? = null,
                @Query("per_page") perPage: Int? = null,
                @Query("query") query: String? = null,
                @Query("post_format") postFormat: String? = null,
                @Query("order_by[field]") orderBy: String? = null,
                @Query("order_by[ordering]") order: String? = null): Call<NewsDataGson>

    /**
     * include is a single string, so at most one include[] key is sent.
     */
    @GET("news/{id}")
    fun getNewsItem(@Path("id") id: Long, @Query("include[]") include: String? = null): Call<NewsItemGson>

    @GET("stats/wmt/{streamId}")
    fun getLiveGameWmtStats(@Path("streamId") streamId: String?): Call<GameStatsWmtGson>

    /**
     * Both ids are non-null and always sent, season first.
     */
    @GET("records")
    fun getRecords(@Query("season_id") seasonId: Long, @Query("sport_id") sportId: Long): Call<RecordsDataGson>

    /**
     * Sport and season are required; roster_type[] repeats per list element and paging and
     * ordering are dropped when null.
     */
    @GET("rosters")
    fun getRosters(@Query("sport_id") sportId: Long,
                   @Query("season_id") seasonId: Long,
                   @Query("roster_type[]") rosterType: List<String>? = null,
                   @Query("page") page: Long? = null,
                   @Query("per_page") perPage: Int? = null,
                   @Query("order_by[field]") orderByField: String? = null,
                   @Query("order_by[ordering]") orderByOrdering: String? = null): Call<RosterGson>

    /**
     * The home, live-audio and in-venue custom pages all decode into the same CustomPageGson
     * shape.
     */
    @GET("custom-pages/home")
    fun getHomeConfig(): Call<CustomPageGson>

    @GET("custom-pages/live-audio")
    fun getLiveAudioList(): Call<CustomPageGson>

    @GET("custom-pages/in-venue")
    fun getInVenueConfig(): Call<CustomPageGson>

    @GET("podcasts/audios")
    fun getPodcasts(@Query("page") page: Long? = null, @Query("per_page") perPage: Int? = null): Call<PodcastsDataGson>

    @GET("podcasts/audios/{audioId}")
    fun getPodcast(@Path("audioId") audioId: String?): Call<PodcastDataGson>
}

/*
 * Declares the Retrofit endpoints of the HogsPlus REST service. Each method returns a Call whose
 * body is converted to the named response type, except logout, whose body is left raw. Every call
 * takes the User-Agent header from the caller. All calls except website settings, media and login
 * also take the Authorization header as a complete string. In getVideos, each category id becomes
 * its own categories[] query parameter, null parameters are left out, and per_page defaults to 25.
 */
package com.quarivik.gameday.hogsplus.rest

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface HogsPlusApi {
    /*
		/settings/website_settings
	 */
	@GET("settings/website_settings")
    fun getWebsiteSettings(@Header("User-Agent") ua: String): Call<SettingsGson>

    /*
		/api/pages/home
		Главная страница приложения
	 */
	@GET("pages/home")
	fun getHomePage(
		@Header("Authorization") header: String,
		@Header("User-Agent") ua: String): Call<HomePageDataGson>

    /*
		/api/pages/<id здесь>
	*/
	@GET("pages/{id}")
	fun getPage(
		@Header("Authorization") header: String,
        @Path("id") id: String,
		@Header("User-Agent") ua: String): Call<HomePageDataGson>

	/*
		/api/videos/<slug>
	 */
	@GET("videos/{slug}")
	fun getVideoDetails(
		@Header("Authorization") header: String,
		@Path("slug") slug: String,
		@Header("User-Agent") ua: String
	): Call<HogsVideoDataGson>

	/*
		Строка может выглядеть так:
		/api/videos?categories%5B%5D=1095&page=2&per_page=25 ->
		/api/videos?categories[]=1095&page=2&per_page=25
	 */
	@GET("videos")
	fun getVideos(
		@Header("Authorization") header: String,
		@Query("categories[]") categories: List<Long>? = null,
		@Query("page") page: Int? = null,
		@Query("per_page") perPage: Int = 25,
		@Query("order_by[field]") orderByField: String? = null,
		@Query("order_by[direction]") orderByOrdering: String? = null,
		@Query("query") query: String? = null,
		@Header("User-Agent") ua: String
	): Call<HogsVideosDataGson>

	/*
		/api/menus
	*/
	@GET("menus")
	fun getMenus(
		@Header("Authorization") header: String,
		@Header("User-Agent") ua: String
	): Call<MenuResponseGson>

    /*
		/api/media/<id>
	 */
	@GET("media/{id}")
	fun getMedia(
		@Path("id") id: String,
		@Header("User-Agent") ua: String
	): Call<MediaGson>

	/*
		/api/auth/login
	 */
	@POST("auth/login")
	fun login(
		@Body params: LoginParams,
		@Header("User-Agent") ua: String): Call<AuthHogsGson>

	/**
	 * Posts the current Authorization header to auth/refresh and expects AuthHogsGson, the same
	 * type login returns.
	 */
	@POST("auth/refresh")
	fun refreshToken(
		@Header("Authorization") header: String,
		@Header("User-Agent") ua: String): Call<AuthHogsGson>

	/**
	 * Returns a raw ResponseBody, so no converter is applied.
	 */
	@POST("auth/logout")
	fun logout(
		@Header("Authorization") header: String,
		@Header("User-Agent") ua: String): Call<ResponseBody>

	/**
	 * Reads auth/user for whoever the Authorization header identifies.
	 */
	@GET("auth/user")
	fun getUserProfile(
		@Header("Authorization") header: String,
		@Header("User-Agent") ua: String): Call<ProfileDataGson>

	/**
	 * The account id goes into the path as a string, so numeric ids must be converted first.
	 */
	@GET("accounts/{id}")
	fun getUserAccount(
		@Header("Authorization") header: String,
		@Path("id") id: String,
		@Header("User-Agent") ua: String): Call<AccountDataGson>
}

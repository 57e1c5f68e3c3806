/*
 * Wraps the app's REST backend behind methods that return nullable parsed results. The init block
 * builds one Retrofit proxy of ArkansasAPI from a lenient Gson with custom adapters and an OkHttp
 * client from getOkHttpClient. Most fetch methods share one shape: build the Call, run it
 * synchronously with execute(), return the body on a 2xx status or null otherwise, rethrow
 * IOException and RuntimeException, and print anything else. fetchLiveAudioList flattens a content
 * page into LiveAudio objects, while getHeaders and downloadFile send raw OkHttp requests to
 * absolute URLs. Push feedback goes out as a form POST over HttpURLConnection to the same base
 * URL.
 */
package com.quarivik.gameday.data.rest

import android.content.Context
import android.util.Log
import com.quarivik.gameday.model.LiveAudio
import com.quarivik.gameday.model.SeasonsDataGson
import com.quarivik.gameday.utils.FormatUtils
import com.quarivik.gameday.utils.Utils
import com.google.gson.GsonBuilder
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.Locale
import java.util.concurrent.TimeUnit
import okhttp3.Dispatcher
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * One instance holds one Retrofit proxy, but getHeaders and downloadFile build a fresh
 * OkHttpClient on every call, each with its own Dispatcher and connection pool, so they share no
 * connections with api.
 */
class RestClient(context: Context? = null) {
    /**
     * Assigned once in init; every Retrofit-backed method goes through this proxy, so it must
     * exist before any fetch runs.
     */
    private val api: ArkansasAPI
    // The main API's address; the system property lets a run point the app at another server.
    private val baseUrl = System.getProperty("gameday.api.url", "https://mobile.gameday.example/api/")

    /**
     * Passes each request through unchanged.
     */
    private val baseInterceptor = Interceptor { chain ->
        chain.proceed(chain.request())
    }
    /**
     * BASIC logs only the request line and the response status, size and timing, with no headers
     * or bodies.
     */
    private val loggingInterceptor = HttpLoggingInterceptor().apply {
        level = HttpLoggingInterceptor.Level.BASIC
    }

    /**
     * Gson is built before Retrofit because the converter factory captures it; the custom adapter
     * factory and deserializer therefore shape every response body api returns.
     */
    init {
        val gson = GsonBuilder()
            .setLenient()
            .registerTypeAdapterFactory(WMTAdapterFactory())
            .registerTypeAdapter(CSField::class.java, CSFieldDeserializer())
            .create()

        // Retrofit throws IllegalArgumentException for a base URL whose path doesn't end in '/',
        // so an override through the system property must keep the trailing slash; sendPostRequest
        // also appends its path straight onto this string.
        api = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(getOkHttpClient())
            .build().create(ArkansasAPI::class.java)
    }

    /**
     * Builds a new client on each call, so the init block and each getHeaders or downloadFile call
     * each get their own independent client.
     */
    private fun getOkHttpClient(): OkHttpClient {
        // Interceptors run in the order added: logging first, then the pass-through, then basic
        // auth when present; only the connect timeout is set, so read and write timeouts keep
        // OkHttp's defaults.
        val client = OkHttpClient.Builder()
            .addInterceptor(loggingInterceptor)
            .addInterceptor(baseInterceptor)
            .connectTimeout(if (baseUrl == "https://mobile.test.gameday.example/api/") 30 else 10, TimeUnit.SECONDS)

        // The test server is recognised only by an exact string match: the same host with a
        // missing trailing slash gets no credentials and the 10-second connect timeout instead of
        // 30.
        if (baseUrl == "https://mobile.test.gameday.example/api/")
            client.addInterceptor(BasicAuthInterceptor("USERNAME_PLACEHOLDER", "PASSWORD_PLACEHOLDER"))

        // A fresh Dispatcher gives each built client its own thread pool and request limits.
        val d = Dispatcher()
        return client.dispatcher(d).build()
    }

    @Throws(IOException::class, RuntimeException::class)
    suspend fun getAppConfig(): AppConfigGson?
    {
        // Stays null unless the call returns a 2xx status with a parsed body.
        var responseBody: AppConfigGson? = null
        val config = api.getAppConfig()

        try {
            // execute() runs the request on the current thread; nothing here switches dispatcher,
            // so the suspend modifier doesn't move the blocking work elsewhere.
            val initialExecute = config.execute()

            if (initialExecute.isSuccessful) {
                responseBody = initialExecute.body()
            }
        } catch (e: Exception) {
            // Network and parsing failures reach the caller; only other checked exceptions are
            // printed, leaving the null result.
            if ((e is IOException) || (e is RuntimeException)) {
                throw e;
            }
            e.printStackTrace()
        }

        return responseBody
    }

    @Throws(IOException::class, RuntimeException::class)
    suspend fun getSeasons(): SeasonsDataGson?
    {
        var responseBody: SeasonsDataGson? = null
        // Same pattern as getAppConfig: a non-2xx status gives null, and an IOException or
        // RuntimeException propagates.
        val seasons = api.getSeasons()

        try {
            val initialExecute = seasons.execute()

            if (initialExecute.isSuccessful) {
                responseBody = initialExecute.body()
            }
        } catch (e: Exception) {
            if ((e is IOException) || (e is RuntimeException)) {
                throw e;
            }
            e.printStackTrace()
        }

        return responseBody
    }

    @Throws(IOException::class, RuntimeException::class)
    suspend fun getNewsById(id: Long, newsType: String? = "video"): NewsItemGson? {
        var responseBody: NewsItemGson? = null
        val newsItem = api.getNewsItem(id, newsType)

        try {
            val initialExecute = newsItem.execute()

            if (initialExecute.isSuccessful) {
                responseBody = initialExecute.body()
            }
        } catch (e: Exception) {
            if ((e is IOException) || (e is RuntimeException)) {
                throw e;
            }
            e.printStackTrace()
        }

        return responseBody
    }

    @Throws(IOException::class, RuntimeException::class)
    suspend fun getNews(
        page: Long,
        sports: List<Long>? = null,
        categories: List<Long>? = null,
        dateFrom: LocalDate? = null,
        dateTo: LocalDate? = null,
        dateSortOrder: String? = "desc",
        postFormat: String? = null
        ): NewsDataGson?
    {
        var responseBody: NewsDataGson? = null
        // The page size is fixed at 25 items, so page numbers count in steps of 25 results.
        val perPage: Int = 25
        val orderBy: String = "post_date"

        val news = api.getNews(
            sports,
            categories,
            FormatUtils.getDateForQuery(dateFrom),
            FormatUtils.getDateForQuery(dateTo),
            page,
            perPage,
            postFormat = postFormat,
            orderBy = orderBy,
            order = dateSortOrder ?: "desc"
        )

        try {
            val initialExecute = news.execute()

            if (initialExecute.isSuccessful) {
                responseBody = initialExecute.body()
            }
        } catch (e: Exception) {
            if ((e is IOException) || (e is RuntimeException)) {
                throw e;
            }
            e.printStackTrace()
        }

        return responseBody
    }

    @Throws(IOException::class, RuntimeException::class)
    suspend fun getEvents(
        page: Long,
        sports: List<Long>? = null,
        sportsSlug: List<String>? = null,
        seasons: List<Long>? = null,
        dateFrom: LocalDate? = null,
        dateTo: LocalDate? = null,
        dateSortOrder: String? = "asc"
    ): EventsDataGson? {
        var responseBody: EventsDataGson? = null
        val orderBy: String = "meta_game_date"

        // Arguments up to page are positional and must follow getEvents' parameter order; perPage
        // is not passed, so ArkansasAPI's own default applies rather than 25.
        val events = api.getEvents(
            sports,
            sportsSlug,
            seasons,
            FormatUtils.getDateForQuery(dateFrom),
            FormatUtils.getDateForQuery(dateTo),
            page,
            orderBy = orderBy,
            order = dateSortOrder ?: "asc"
        )

        try {
            val initialExecute = events.execute()

            if (initialExecute.isSuccessful) {
                responseBody = initialExecute.body()
            }
        } catch (e: Exception) {
            if ((e is IOException) || (e is RuntimeException)) {
                throw e;
            }
            e.printStackTrace()
        }

        return responseBody
    }

    @Throws(IOException::class, RuntimeException::class)
    suspend fun getEvent(eventId: Long): EventDataGson?
    {
        var responseBody: EventDataGson? = null
        // Returns null for a non-2xx status, for example when the id is unknown to the server.
        val event = api.getEvent(eventId)

        try {
            val initialExecute = event.execute()

            if (initialExecute.isSuccessful) {
                responseBody = initialExecute.body()
            }
        } catch (e: Exception) {
            if ((e is IOException) || (e is RuntimeException)) {
                throw e;
            }
            e.printStackTrace()
        }

        return responseBody
    }

    @Throws(IOException::class, RuntimeException::class)
    suspend fun getPagedEvents(
        sports: List<Long>,
        seasons: List<Long>,
        page: Long
        ): EventsDataGson?
    {
        var responseBody: EventsDataGson? = null
        val perPage: Int = 25
        val orderBy: String = "meta_game_date"

        // Only sports, seasons and paging are sent; sportsSlug and both date bounds keep their
        // defaults from ArkansasAPI.getEvents.
        val events = api.getEvents(
            sports,
            seasons = seasons,
            page = page,
            perPage = perPage,
            orderBy = orderBy,
            order = "asc"
        )

        try {
            val initialExecute = events.execute()

            if (initialExecute.isSuccessful) {
                responseBody = initialExecute.body()
            }
        } catch (e: Exception) {
            if ((e is IOException) || (e is RuntimeException)) {
                throw e;
            }
            e.printStackTrace()
        }

        return responseBody
    }

    @Throws(IOException::class, RuntimeException::class)
    suspend fun getPagedEventsFromDate(
        dateFrom: LocalDate,
        sports: List<Long>,
        seasons: List<Long>,
        page: Long
        ): EventsDataGson?
    {
        var responseBody: EventsDataGson? = null
        val perPage: Int = 25
        val orderBy: String = "meta_game_date"

        // Ascending from dateFrom: page 1 holds the first 25 events on or after that date by game
        // date, page 2 the next 25.
        val events = api.getEvents(
            sports,
            seasons = seasons,
            dateFrom = FormatUtils.getDateForQuery(dateFrom),
            page = page,
            perPage = perPage,
            orderBy = orderBy,
            order = "asc"
        )

        try {
            val initialExecute = events.execute()

            if (initialExecute.isSuccessful) {
                responseBody = initialExecute.body()
            }
        } catch (e: Exception) {
            if ((e is IOException) || (e is RuntimeException)) {
                throw e;
            }
            e.printStackTrace()
        }

        return responseBody
    }

    @Throws(IOException::class, RuntimeException::class)
    suspend fun getPagedEventsToDate(
        dateTo: LocalDate,
        sports: List<Long>,
        seasons: List<Long>,
        page: Long
        ): EventsDataGson?
    {
        var responseBody: EventsDataGson? = null
        val perPage: Int = 25
        val orderBy: String = "meta_game_date"

        // Sorted descending so paging walks backwards from dateTo: page 1 holds the 25 latest
        // events before the bound, page 2 the 25 before those.
        val events = api.getEvents(
            sports,
            seasons = seasons,
            dateTo = FormatUtils.getDateForQuery(dateTo),
            page = page,
            perPage = perPage,
            orderBy = orderBy,
            order = "desc"
        )

        try {
            val initialExecute = events.execute()

            if (initialExecute.isSuccessful) {
                responseBody = initialExecute.body()
            }
        } catch (e: Exception) {
            if ((e is IOException) || (e is RuntimeException)) {
                throw e;
            }
            e.printStackTrace()
        }

        return responseBody
    }

    @Throws(IOException::class, RuntimeException::class)
    suspend fun getHomeConfig(): CustomPageGson?
    {
        var responseBody: CustomPageGson? = null
        // Home and in-venue screens fetch through the same CustomPageGson shape and differ only in
        // the endpoint called.
        val customPage = api.getHomeConfig()

        try {
            val initialExecute = customPage.execute()

            if (initialExecute.isSuccessful) {
                responseBody = initialExecute.body()
            }
        } catch (e: Exception) {
            if ((e is IOException) || (e is RuntimeException)) {
                throw e;
            }
            e.printStackTrace()
        }

        return responseBody
    }

    @Throws(IOException::class, RuntimeException::class)
    suspend fun getInVenueConfig(): CustomPageGson?
    {
        var responseBody: CustomPageGson? = null
        val customPage = api.getInVenueConfig()

        try {
            val initialExecute = customPage.execute()

            if (initialExecute.isSuccessful) {
                responseBody = initialExecute.body()
            }
        } catch (e: Exception) {
            if ((e is IOException) || (e is RuntimeException)) {
                throw e;
            }
            e.printStackTrace()
        }

        return responseBody
    }

    @Throws(IOException::class, RuntimeException::class)
    suspend fun getPodcasts(
        page: Long
        ): PodcastsDataGson?
    {
        var responseBody: PodcastsDataGson? = null

        // Podcasts are paged at a fixed 25 per page, passed positionally as the second argument.
        val podcasts = api.getPodcasts(
            page,
            25
        )

        try {
            val initialExecute = podcasts.execute()

            if (initialExecute.isSuccessful) {
                responseBody = initialExecute.body()
            }
        } catch (e: Exception) {
            if ((e is IOException) || (e is RuntimeException)) {
                throw e;
            }
            e.printStackTrace()
        }

        return responseBody
    }

    @Throws(IOException::class, RuntimeException::class)
    suspend fun getPodcast(podcastId: Long): PodcastDataGson? {
        var responseBody: PodcastDataGson? = null
        // The API takes the podcast id as a string path value, so the numeric id is converted
        // first.
        val s = podcastId.toString()
        val podcast = api.getPodcast(s)
        try {
            val initialExecute = podcast.execute()

            if (initialExecute.isSuccessful) {
                responseBody = initialExecute.body()
            }
        } catch (e: Exception) {
            if ((e is IOException) || (e is RuntimeException)) {
                throw e
            }
            e.printStackTrace()
        }

        return responseBody
    }


    /**
     * Turns each block of a custom page into one LiveAudio and never throws: any exception,
     * network or parsing, is printed and ends the loop, so the caller may get a partial or empty
     * list.
     */
    suspend fun fetchLiveAudioList(): ArrayList<LiveAudio> {
        val mLiveAudioList = api.getLiveAudioList()
        val liveAudioList = ArrayList<LiveAudio>()

        try {
            // Expects exactly six fraction digits and a literal trailing Z; the Z is matched as
            // text rather than read as an offset, so times are stored as LocalDateTime with no
            // zone.
            val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", Locale.US)

            // Unlike the other fetchers there is no isSuccessful check; for a non-2xx response
            // body() is null and the result is an empty list.
            val customPage = mLiveAudioList.execute().body()
            if (customPage != null) {
                val data = customPage.data
                if (data != null) {
                    // map blocks to an object
                    val blocks = data.blocks
                    if (blocks != null) {
                        // The index counts every block, including ones skipped for having no
                        // fields, so ids can have gaps: if block 1 has null fields, the items get
                        // ids 0 and 2.
                        for ((index, block) in blocks.withIndex()) {
                            val fields = block.fields
                            if (fields != null) {
                                var uuid: String? = null
                                var time: LocalDateTime? = null
                                var liveLikeProgramId: String? = null
                                // A block without a stream_url field keeps this marker value
                                // rather than null.
                                var streamUrl: String = "not_set"
                                var title: String? = null
                                var subtitle: String? = null
                                var imageUrl: String? = null
                                var enabled = false

                                // Fields with null values and unknown names are ignored; if a name
                                // repeats, the later value wins.
                                for (field in fields) {
                                    if (field.value != null) {
                                        when (field.field) {
                                            "is_enabled" -> {
                                                // A value of the wrong type throws
                                                // ClassCastException, which the outer catch turns
                                                // into the end of the whole list, not just this
                                                // block.
                                                enabled = field.value as Boolean
                                            }
                                            "uuid" -> {
                                                uuid = field.value as String?
                                            }
                                            "date" -> {
                                                val date = field.value as String?
                                                if (date != null) {
                                                    try {
                                                        // A malformed date only leaves time null; the block
                                                        // is still added.
                                                        time = LocalDateTime.parse(
                                                            date,
                                                            formatter
                                                        )
                                                    } catch (ex: Exception) {
                                                        ex.printStackTrace()
                                                    }
                                                }
                                            }
                                            "title" -> {
                                                title = field.value as String?
                                            }
                                            "subtitle" -> {
                                                subtitle = field.value as String?
                                            }
                                            "live_like_program_id" -> {
                                                liveLikeProgramId = field.value as String?
                                            }
                                            "stream_url" -> {
                                                streamUrl = field.value as String
                                            }
                                            "image" -> {
                                                // The image field is read as a CSImage object and
                                                // only its url is kept.
                                                val image = field.value as CSImage?
                                                imageUrl = image?.url
                                            }
                                        }
                                    }
                                }

                                // Arguments are positional, so their order must match the
                                // LiveAudio constructor.
                                val mLiveAudioItem = LiveAudio(
                                    index.toLong(),
                                    streamUrl,
                                    enabled,
                                    title,
                                    subtitle,
                                    time,
                                    liveLikeProgramId,
                                    imageUrl,
                                    uuid
                                )

                                liveAudioList.add(mLiveAudioItem)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return liveAudioList

    }

    @Throws(IOException::class, RuntimeException::class)
    suspend fun getRostersForSport(
        sportId: Long,
        seasonId: Long,
        rosterType: String?,
        page: Long
        ): RosterGson?
    {
        var responseBody: RosterGson? = null
        val perPage: Int = 25
        val orderBy: String = "menu_order"

        // A null rosterType sends an empty type list instead of one entry.
        val rosterTypes = arrayListOf<String>()

        if (rosterType != null) {
            rosterTypes.add(rosterType)
        }

        // Rosters are sorted by menu_order ascending, 25 per page.
        val rosters = api.getRosters(
            sportId,
            seasonId,
            rosterTypes,
            page,
            perPage,
            orderBy,
            "asc"
        )

        try {
            val initialExecute = rosters.execute()

            if (initialExecute.isSuccessful) {
                responseBody = initialExecute.body()
            }
        } catch (e: Exception) {
            if ((e is IOException) || (e is RuntimeException)) {
                throw e;
            }
            e.printStackTrace()
        }

        return responseBody
    }

    @Throws(IOException::class, RuntimeException::class)
    suspend fun getLiveGameStats(
        streamId: String
        ): GameStatsWmtGson?
    {
        var responseBody: GameStatsWmtGson? = null
        // The stream id is passed straight to the API without validation; a blank id still makes a
        // request.
        val stats = api.getLiveGameWmtStats(
            streamId
        )

        try {
            val initialExecute = stats.execute()

            if (initialExecute.isSuccessful) {
                responseBody = initialExecute.body()
            }
        } catch (e: Exception) {
            if ((e is IOException) || (e is RuntimeException)) {
                throw e;
            }
            e.printStackTrace()
        }

        return responseBody
    }

    // Fetches only the response headers of the url with a HEAD request
    suspend fun getHeaders(url: String): Headers? {
        // Stays null for any non-2xx status or failure, so callers can't tell an error status from
        // a network failure.
        var headers: Headers? = null
        // The url is absolute and isn't resolved against baseUrl; the HEAD method takes no body,
        // hence the null.
        val request = Request.Builder()
            .url(url)
            .method("HEAD",null)
            .build()

        try {
            // Goes through a newly built client, so the logging interceptor, and basic auth when
            // baseUrl is the test server, also apply to these requests.
            val response = getOkHttpClient().newCall(request).execute()
            if (response.isSuccessful)
                headers = response.headers
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return headers
    }

    suspend fun downloadFile(url: String, filename: String, parentFolder: File): File? {
        // Returns null for a blank url, a non-2xx status, an empty body or any exception.
        var downloadedFile: File? = null
        if (url.trim() != "") {
            // the file extension is taken from the url
            val suffix = url.substringBefore('?').substringBefore('#').substringAfterLast('/').substringAfterLast('.', "")
            // FileOutputStream replaces any existing file of that name, and if the copy fails
            // midway the partly written file stays on disk while null is returned.
            val mFile = File(parentFolder, if (suffix.isEmpty()) filename else "${filename}.${suffix}")
            try {
                val request = Request.Builder().url(url).build()
                val response = getOkHttpClient().newCall(request).execute()
                // use closes the response, and with it the body stream, whether or not the copy
                // succeeds.
                response.use {
                if (response.isSuccessful) {
                    val body = response.body
                    if (body != null) {
                        val input = body.byteStream().buffered()
                        val output = FileOutputStream(mFile)
                        output.use {
                        // Copies in 1024-byte chunks until read returns -1 at end of stream.
                        val dataBuffer = ByteArray(1024)
                        var readBytes = input.read(dataBuffer)

                        while (readBytes != -1) {
                            output.write(dataBuffer, 0, readBytes)
                            readBytes = input.read(dataBuffer)
                        }

                        // cleanup
                        output.flush()
                        output.close()
                        input.close()
                        }

                        // Set only after the full copy, so a non-null result means the stream was
                        // read to its end.
                        downloadedFile = mFile
                    }
                }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return downloadedFile
    }

    /**
     * Delegates to the package-level reportPushFeedback, passing this client for it to use.
     */
    suspend fun handlePushNotificationId(id: String) = com.quarivik.gameday.reportPushFeedback(this, id)

    // Firebase push notification feedback
    suspend fun pushFeedback(msgId:String, status: String) {
        try {
            sendPostRequest(msgId, status)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Throws(IOException::class)
    internal suspend fun sendPostRequest(msgId: String, status: String) {
        Log.d("FirebasePush", "send post request: $msgId, $status")

        // Builds a form-encoded body with UTF-8 escaping; msgId "a b" with status "x" becomes
        // message_id=a+b&type=x.
        val data =
            URLEncoder.encode("message_id", "UTF-8") + "=" + URLEncoder.encode(msgId, "UTF-8") +
                    "&" + URLEncoder.encode("type", "UTF-8") + "=" + URLEncoder.encode(status, "UTF-8");

        // Relies on baseUrl ending in '/'; without it the path would be glued onto the last
        // segment.
        val url = URL(baseUrl + "pushes/feedback")

        val connection = url.openConnection() as HttpURLConnection
        try {
        connection.setRequestMethod("POST");
        // doOutput must be set before getOutputStream, which makes the connection send a request
        // body.
        connection.doOutput = true
        connection.setRequestProperty("User-Agent", Utils.getUserAgent());
        val writer = OutputStreamWriter( connection.getOutputStream() );
        writer.use {
        writer.write(data);
        writer.flush();
        }

        // Reading the response is what completes the exchange, and for an error status
        // getInputStream throws IOException; the content itself is discarded.
        BufferedReader(InputStreamReader(connection.inputStream)).use { reader ->
            val content = StringBuffer()
            var inputLine: String? = ""
            while (reader.readLine().also { inputLine = it } != null) {
                content.append(inputLine)
            }
        }

        } finally {
            // Runs on success and failure alike, releasing the connection.
            connection.disconnect()
        }

        // Logged only when no exception was thrown, so a missing DONE line marks a failed send.
        Log.d("FirebasePush", "DONE: post request $msgId, $status")
    }

    // Get season records
    @Throws(IOException::class, RuntimeException::class)
    suspend fun getSeasonRecords(seasonId: Long, sportId: Long): RecordsDataGson?
    {
        var responseBody: RecordsDataGson? = null

        val records = api.getRecords(seasonId, sportId)

        try {
            val initialExecute = records.execute()
            if (initialExecute.isSuccessful) {
                responseBody = initialExecute.body()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return responseBody
    }
}

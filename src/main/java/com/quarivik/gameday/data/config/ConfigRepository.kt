/*
 * Keeps app configuration, sports, seasons, menu items and push topics in step between a REST
 * client and the local DAOs, and drives push subscriptions and geofences from that data.
 * ConfigRepository takes its three DAOs from the DBHelper instance and reads location permissions
 * once in init, so permissions granted later are not seen by that instance. updateAppConfig is the
 * central path: it fetches the remote config, saves the config and image URLs, replaces sports and
 * menu items, writes server timezone and in-venue flags to preferences, reconciles default, sport,
 * location and custom push topics, and restarts geofences. Network reads catch their own
 * exceptions and leave stored data as it was, and the get methods with forceUpdate refresh first
 * and then read whatever the DAO holds.
 */
package com.quarivik.gameday.data.config

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Build
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import com.quarivik.gameday.data.database.AppMenuDao
import com.quarivik.gameday.data.database.ConfigDao
import com.quarivik.gameday.data.database.DBConverter
import com.quarivik.gameday.data.database.DBHelper
import com.quarivik.gameday.data.database.SportsDao
import com.quarivik.gameday.data.rest.RestClient
import com.quarivik.gameday.model.AppConfig
import com.quarivik.gameday.model.CustomPushTopic
import com.quarivik.gameday.model.HOME_PAGE_MODE
import com.quarivik.gameday.model.HomeConfig
import com.quarivik.gameday.model.HomeConfig2
import com.quarivik.gameday.model.ImagesConfig
import com.quarivik.gameday.model.MenuItem
import com.quarivik.gameday.model.PushLocation
import com.quarivik.gameday.model.Season
import com.quarivik.gameday.model.SportItem
import com.quarivik.gameday.utils.Prefs
import com.quarivik.gameday.utils.Utils
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices
import java.io.File
import org.threeten.bp.LocalDateTime

class ConfigRepository(context: Context) {
    private val restClient: RestClient
    private val internalFileStorage: File
    private val configDao: ConfigDao
    private val sportsDao: SportsDao
    private val menuDao: AppMenuDao
    /**
     * Nullable; every read falls back to a default (notifications on, prefLocationEnabled off) and
     * every write is skipped when it is null.
     */
    private val prefs: SharedPreferences?
    private val geofencePendingIntent: PendingIntent?
    private val geofencingClient: GeofencingClient

    /**
     * Both flags are fixed at construction; restartGeofences changes nothing unless both are true.
     */
    private val hasFineLocationPermission: Boolean
    private val hasBgLocationPermission: Boolean

    init {
        restClient = RestClient(context)
        internalFileStorage = context.filesDir
        configDao = DBHelper.getInstance(context).database.appConfigDao
        sportsDao = DBHelper.getInstance(context).database.sportsDao
        menuDao = DBHelper.getInstance(context).database.appMenuDao
        prefs = Prefs.getPrefs(context)
        // May be null, in which case restartGeofences neither removes nor adds any geofences.
        geofencePendingIntent = Utils.getGeofencePendingIntent(context)

        geofencingClient = LocationServices.getGeofencingClient(context)

        hasFineLocationPermission = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PERMISSION_GRANTED
        // Before API 29 there is no separate background location permission, so the flag counts as
        // granted there.
        hasBgLocationPermission =
            Build.VERSION.SDK_INT < 29 || ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
            ) == PERMISSION_GRANTED
    }

    suspend fun insertTopic(topic: CustomPushTopic) {
        configDao.insertCustomPushTopic(topic)
    }

    fun observeCustomPushTopics() = configDao.observerCustomPushTopics()

    suspend fun getCustomPushTopics() = configDao.getCustomPushTopics()

    /**
     * With notifications off (default on), every sport topic is unsubscribed. Otherwise the
     * selected sports' topics are subscribed, or all sports' topics when none are selected, and
     * every other sport topic is unsubscribed. Example: sports with topics a, b, c and only b
     * selected gives unsubscribe a and c, then subscribe b. Items whose topic is null are skipped
     * throughout.
     */
    suspend fun updateSportPushSubscriptions() {
        val isSportsPushesOn = prefs?.getBoolean("notifications", true) ?: true
        val topicsToSubscribe = mutableListOf<String>()
        val allTopics = sportsDao.getSportItems()
        if (!isSportsPushesOn) {
            allTopics.forEach { item ->
                item.topic?.let { topic -> Utils.unsubscribeFromChannel(topic) }
            }
        } else {
            val selectedTopics = sportsDao.getSelectedSports()
            if (selectedTopics.isEmpty()) {
                allTopics.forEach { item -> item.topic?.let { topic -> topicsToSubscribe.add(topic) } }
            } else {
                selectedTopics.forEach { item -> item.topic?.let { topic -> topicsToSubscribe.add(topic) } }
            }

            // A topic shared by a selected and an unselected item is in topicsToSubscribe, so it
            // is not unsubscribed before the subscribe loop runs.
            allTopics.forEach { item ->
                item.topic?.let { topic ->
                    if (!topicsToSubscribe.contains(topic)) {
                        Utils.unsubscribeFromChannel(topic)
                    }
                }
            }

            topicsToSubscribe.forEach { topic ->
                Utils.subscribeToChannel(topic)
            }
        }
    }

    fun observeMenuItems(): LiveData<List<MenuItem>> {
        return menuDao.observeMenuItems()
    }

    /**
     * Returns null when the response, its data or its blocks are null, or when the request or
     * parsing throws; blocks are built in DEFAULT mode.
     */
    suspend fun getHomeConfig(): HomeConfig? {
        var result: HomeConfig? = null
        try {
            result = restClient.getHomeConfig()?.data?.blocks?.let {
                HomeConfig.fromGson(
                    it,
                    HOME_PAGE_MODE.DEFAULT
                )
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return result
    }

    /**
     * Reads the in-venue endpoint and builds in GAMEDAY mode, with the same null-on-failure result
     * as getHomeConfig.
     */
    suspend fun getInVenueConfig(): HomeConfig? {
        var result: HomeConfig? = null
        try {
            result = restClient.getInVenueConfig()?.data?.blocks?.let {
                HomeConfig.fromGson(
                    it,
                    HOME_PAGE_MODE.GAMEDAY
                )
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return result
    }

    /**
     * Makes its own request to the same endpoint as getHomeConfig; the two results are not shared.
     */
    suspend fun getHomeConfig2(): HomeConfig2? {
        var result: HomeConfig2? = null
        try {
            result = restClient.getHomeConfig()?.data?.blocks?.let {
                HomeConfig2.fromGson(
                    it,
                    HOME_PAGE_MODE.DEFAULT
                )
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return result
    }

    suspend fun getInVenueConfig2(): HomeConfig2? {
        var result: HomeConfig2? = null
        try {
            result = restClient.getInVenueConfig()?.data?.blocks?.let {
                HomeConfig2.fromGson(
                    it,
                    HOME_PAGE_MODE.GAMEDAY
                )
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return result
    }

    /**
     * updateSeasons swallows its errors, so a failed refresh still returns the seasons already
     * stored.
     */
    suspend fun getSeasons(forceUpdate: Boolean): List<Season> {
        if (forceUpdate) {
            updateSeasons()
        }
        return sportsDao.getSeasons()
    }

    /**
     * updateAppConfig catches its own exceptions, so a failed refresh returns the previously
     * stored config.
     */
    suspend fun getAppConfig(forceUpdate: Boolean): AppConfig {
        if (forceUpdate) {
            updateAppConfig()
        }
        return configDao.getAppConfig()
    }

    /**
     * Requests the full app config but saves only its menu; a null response or menu leaves the
     * stored items unchanged.
     */
    suspend fun updateMenuItems() {
        try {
            val appConfig = restClient.getAppConfig()
            appConfig?.app_menu?.let {
                menuDao.updateMenuItems(it.asList())
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * The stored row is the one written by saveAppImages during updateAppConfig, holding URLs
     * only.
     */
    suspend fun getImagesConfig(forceUpdate: Boolean): ImagesConfig? {
        if (forceUpdate) {
            updateAppConfig()
        }
        return configDao.getImagesConfig()
    }

    suspend fun getSportItems(forceUpdate: Boolean): List<SportItem> {
        if (forceUpdate) {
            updateAppConfig()
        }
        return sportsDao.getSportItems()
    }

    fun getSportItemsObservable(): LiveData<List<SportItem>> {
        return sportsDao.getSportItemsObservable()
    }

    suspend fun getSportItems() = sportsDao.getSportItems()

    /**
     * Returns the ids of the favourite sports when they differ from selectedSports, else null.
     */
    suspend fun isSelectedSportsHadChanges(selectedSports: List<Long>): List<Long>? =
        sportsDao.getSelectedSports().map { it.id }.takeIf { it.toSet() != selectedSports.toSet() }

    fun getSportItemsWithScheduleObservable(): LiveData<List<SportItem>> {
        return sportsDao.getSportItemsWithScheduleObservable()
    }

    /**
     * Null when no config row is stored.
     */
    suspend fun getPushDefaultTopic() = configDao.getAppConfig()?.defaultTopic

    /**
     * Returns early without any change when the remote config is null; any exception stops the
     * remaining steps, leaving the ones already done in place.
     */
    internal suspend fun updateAppConfig() {
        try {
            val appConfig = restClient.getAppConfig() ?: return
            // Read before saveAppConfig overwrites the stored row, otherwise the old and new
            // default topics would always compare equal.
            val oldDefaultTopic = getPushDefaultTopic()
            configDao.saveAppConfig(AppConfig.fromGson(appConfig))
            saveAppImages(ImagesConfig.fromGson(appConfig))
            // Runs before updateSportPushSubscriptions below, which reads the sports list this
            // call writes.
            appConfig.sports?.let { updateSports(it.asList()) }
            appConfig.server_time?.timezone?.let { serverTimezone ->
                prefs?.let {
                    with(it.edit()) {
                        putString("prefServerTime", serverTimezone)
                        // commit writes synchronously, so the timezone is stored before the method
                        // goes on.
                        commit()
                    }
                }
            }

            appConfig.app_menu?.let { menuItems ->
                menuDao.updateMenuItems(menuItems.asList())
            }

            val newDefaultTopic = appConfig.default_topic
            // If the default topic changed, the old one is unsubscribed; then with notifications
            // on the new topic is subscribed, and with them off the new topic is never subscribed
            // and the old one is unsubscribed.
            if (newDefaultTopic != oldDefaultTopic) {
                Utils.unsubscribeFromChannel(oldDefaultTopic)
            }
            val notifications = prefs?.getBoolean("notifications", true) ?: true
            if (notifications) {
                Utils.subscribeToChannel(newDefaultTopic)
            } else {
                Utils.unsubscribeFromChannel(oldDefaultTopic)
            }

            updateSportPushSubscriptions()

            // When the config has no location topics, stored push locations are cleared and
            // registered geofences are not touched.
            appConfig.locations_topics?.let { topicsFromGSON ->
                val pushLocations = mutableListOf<PushLocation>()
                topicsFromGSON.forEach {
                    Log.d(
                        "Geofences",
                        "${it.location_name}: ${it.location_address?.lat}, ${it.location_address?.long} [${it.radius} feets]"
                    )

                    // Only locations at exactly (0.0, 0.0) are dropped; one at lat 0.0, lon 12.5
                    // is kept. Entries that fromGson maps to null are skipped too.
                    PushLocation.fromGson(it)?.let { location ->
                        if (location.lat != 0.0 || location.lon != 0.0) {
                            pushLocations.add(location)
                        }
                    }
                }
                // The filtered list is stored before restartGeofences runs, even when it is empty.
                configDao.insertPushLocations(pushLocations)
                restartGeofences(pushLocations)
            } ?: configDao.clearPushLocations()

            // A null flag counts as disabled.
            val isInVenueModeEnabled = appConfig.in_venue_mode_enabled == true

            Log.d("Gameday", "isGamedayEnabled: $isInVenueModeEnabled")
            prefs?.edit()?.run {
                putBoolean("prefGamedayEnabled", isInVenueModeEnabled)
                commit()
            }

            // A missing title is stored as an empty string; present ones are trimmed.
            val isInVenueTitle = appConfig.in_venue_title?.trim() ?: ""
            prefs?.edit()?.run {
                putString("prefInVenueTitle", isInVenueTitle)
                commit()
            }

            val isInVenueButtonLabel = appConfig.gameday_label?.trim() ?: ""
            prefs?.edit()?.run {
                putString("prefGamedayLabel", isInVenueButtonLabel)
                commit()
            }

            // Custom topics are matched by id between the stored rows and the parsed remote list.
            val oldCustomPushTopics = configDao.getCustomPushTopics()
            val newCustomPushFromGson = mutableListOf<CustomPushTopic>()
            appConfig.custom_push_topics?.forEach { customPushTopic ->
                CustomPushTopic.fromGson(customPushTopic)?.let { topic ->
                    newCustomPushFromGson.add(topic)
                }
            }
            // With nothing stored yet, parsed topics are inserted as they are and the method ends;
            // their isEnabled is whatever fromGson set.
            if (oldCustomPushTopics.isEmpty()) {
                if (newCustomPushFromGson.isNotEmpty()) {
                    configDao.insertCustomPushTopics(newCustomPushFromGson)
                }
                return
            }
            // When the server sends no custom topics, each stored one is unsubscribed and the
            // table is cleared.
            if (newCustomPushFromGson.isEmpty()) {
                oldCustomPushTopics.forEach { topic ->
                    Utils.unsubscribeFromChannel(topic.topicName)
                }
                configDao.clearCustomPushTopics()
                return
            }
            // Stored topics whose id is absent remotely are unsubscribed and deleted one by one.
            oldCustomPushTopics.forEach { oldTopic ->
                val sameTopicFromApi =
                    newCustomPushFromGson.firstOrNull { it.id == oldTopic.id }
                if (sameTopicFromApi == null) {
                    // delete this topic
                    Utils.unsubscribeFromChannel(oldTopic.topicName)
                    configDao.deleteCustomPushTopic(oldTopic.id)
                }
            }
            // Carries the stored enabled flag over by id; new ids start disabled. Example: stored
            // {1 enabled, 2 disabled}, remote {1, 3}: 2 is deleted, 1 stays enabled, 3 starts
            // disabled.
            newCustomPushFromGson.forEach { newTopic ->
                val sameTopicFromDB = oldCustomPushTopics.firstOrNull { it.id == newTopic.id }
                newTopic.isEnabled = sameTopicFromDB?.isEnabled ?: false
            }
            // Writes the merged list, including ids that already had stored rows.
            configDao.insertCustomPushTopics(newCustomPushFromGson)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Locations whose topic is null are skipped; the stored locations themselves are kept.
     */
    suspend fun unsubscribeFromGeoPushes() {
        configDao.getPushLocations().forEach { location ->
            location.topicName?.let { topic -> Utils.unsubscribeFromChannel(topic) }
        }
    }

    /**
     * Built from the stored locations; null when Utils.getGeofencesList yields no geofences.
     */
    suspend fun getGeofenceRequest(): GeofencingRequest? {
        val pushLocations = configDao.getPushLocations()
        val geofences = Utils.getGeofencesList(pushLocations)
        return if (geofences.isNotEmpty()) {
            return Utils.getGeofencingRequest(geofences)
        } else null
    }

    /**
     * Without both permissions nothing changes. Otherwise it unsubscribes stored location topics,
     * removes geofences tied to the pending intent, and adds new ones only if prefLocationEnabled
     * is set and the list yields geofences. The remove and add tasks are not awaited, so the
     * method returns before they finish.
     */
    internal suspend fun restartGeofences(pushLocations: List<PushLocation>) {
        try {
            if (!hasFineLocationPermission || !hasBgLocationPermission) {
                Log.d(
                    "Geofence",
                    "failed start tracking geofences during new config loading - location permission are disabled"
                )
                return
            }

            val isLocationEnabled =
                prefs?.getBoolean("prefLocationEnabled", false) ?: false

            // Reads topics from the DAO, so in updateAppConfig it unsubscribes the new location
            // list, which was stored just before this call.
            unsubscribeFromGeoPushes()

            geofencePendingIntent?.let { remove ->
                geofencingClient.removeGeofences(remove)
                    .addOnSuccessListener { Log.d("Geofence", "geofences removed") }
                    .addOnFailureListener { it.printStackTrace() }
            }

            // prefLocationEnabled defaults to false, so geofences stay removed until it is set.
            if (isLocationEnabled) {
                val geofences = Utils.getGeofencesList(pushLocations)
                if (geofences.isNotEmpty()) {
                    geofencePendingIntent?.let { add ->
                        val geofencingRequest = Utils.getGeofencingRequest(geofences)
                        geofencingClient.addGeofences(
                            geofencingRequest,
                            add
                        ).addOnSuccessListener { Log.d("Geofence", "geofences added") }
                            .addOnFailureListener { it.printStackTrace() }
                    }
                } else {
                    Log.d(
                        "Geofence",
                        "failed start tracking geofences during new config loading - no locations"
                    )
                }
            } else {
                Log.d(
                    "Geofence",
                    "failed start tracking geofences during new config loading - locations are disabled"
                )
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Copies isFavorite and pushesOn by id from stored items onto the incoming ones, mutating them
     * before the write. New ids and null stored flags become false. Example: stored id 5 with
     * favorite true and pushesOn null gives incoming id 5 favorite true and pushesOn false.
     */
    internal suspend fun updateSports(newItems: List<SportItem>) {
        val oldItems = sportsDao.getSportItems()
        newItems.forEach { gsonItem ->
            val oldItem = oldItems.find { it.id == gsonItem.id }
            if (oldItem != null) {
                gsonItem.isFavorite = oldItem.isFavorite ?: false
                gsonItem.pushesOn = oldItem.pushesOn ?: false
            } else {
                gsonItem.isFavorite = false
                gsonItem.pushesOn = false
            }
        }
        sportsDao.updateSportItems(newItems)
    }

    /**
     * A null response or null data leaves stored seasons unchanged; exceptions are swallowed.
     */
    suspend fun updateSeasons() {
        try {
            restClient.getSeasons()?.data?.let {
                sportsDao.updateSeasons(it)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    suspend fun updateSport(sport: SportItem) {
        sportsDao.updateSport(sport)
    }

    /**
     * Stores only the three URLs, with id 0, no local paths and the current time; nothing is
     * downloaded here.
     */
    internal suspend fun saveAppImages(imagesGson: ImagesConfig) {
        val splashImageUrl = imagesGson.splash_image_url
        val logoImageUrl = imagesGson.logo_image_url
        val logoImageSmallUrl = imagesGson.logo_image_small_url

        val newSettings =
            ImagesConfig(
                0L,
                null,
                null,
                null,
                splashImageUrl,
                logoImageUrl,
                logoImageSmallUrl,
                LocalDateTime.now()
            )
        configDao.saveImagesConfig(newSettings)
    }

    /**
     * With no stored row, all three images are downloaded and each URL is kept only if its file
     * was saved. Otherwise each image is handled in turn: a null remote URL clears its path and
     * URL, and a non-null URL is downloaded only when isNewFile says so, keeping the old values if
     * the download returns null.
     */
    internal suspend fun updateAppImages(imagesGson: ImagesConfig) {
        val oldSettings = configDao.getImagesConfig()
        if (oldSettings == null) {
            val splashImagePath = downloadImage(imagesGson.splash_image_url, "splash_image")
            val splashImageUrl = if (splashImagePath != null) imagesGson.splash_image_url else null

            val logoImagePath = downloadImage(imagesGson.logo_image_url, "logo_image")
            val logoImageUrl = if (logoImagePath != null) imagesGson.logo_image_url else null

            val logoImageSmallPath =
                downloadImage(imagesGson.logo_image_small_url, "logo_image_small")
            val logoImageSmallUrl =
                if (logoImageSmallPath != null) imagesGson.logo_image_small_url else null

            val newSettings = ImagesConfig(
                0L,
                splashImagePath,
                logoImagePath,
                logoImageSmallPath,
                splashImageUrl,
                logoImageUrl,
                logoImageSmallUrl,
                LocalDateTime.now()
            )
            configDao.saveImagesConfig(newSettings)
        } else {
            //download splash image
            val splashImageUrl = imagesGson.splash_image_url
            if (splashImageUrl != null) {
                // dateUpdated moves forward after each successful download or clear, so the logo
                // checks below compare against that newer time.
                if (isNewFile(splashImageUrl, oldSettings.dateUpdated)) {
                    val file = restClient.downloadFile(
                        splashImageUrl,
                        "splash_image",
                        internalFileStorage
                    )
                    if (file != null) {
                        oldSettings.splash_image_path = file.path
                        oldSettings.splash_image_url = splashImageUrl
                        oldSettings.dateUpdated = LocalDateTime.now()
                    }
                }
            } else {
                oldSettings.splash_image_path = null
                oldSettings.splash_image_url = null
                oldSettings.dateUpdated = LocalDateTime.now()
            }

            //download logo image
            val logoImageUrl = imagesGson.logo_image_url
            if (logoImageUrl != null) {
                if (isNewFile(logoImageUrl, oldSettings.dateUpdated)) {
                    val file = restClient.downloadFile(logoImageUrl, "logo_image", internalFileStorage)
                    if (file != null) {
                        oldSettings.logo_image_path = file.path
                        oldSettings.logo_image_url = logoImageUrl
                        oldSettings.dateUpdated = LocalDateTime.now()
                    }
                }
            } else {
                oldSettings.logo_image_path = null
                oldSettings.logo_image_url = null
                oldSettings.dateUpdated = LocalDateTime.now()
            }

            //download small logo image
            val logoImageSmallUrl = imagesGson.logo_image_small_url
            if (logoImageSmallUrl != null) {
                if (isNewFile(logoImageSmallUrl, oldSettings.dateUpdated)) {
                    val file = restClient.downloadFile(logoImageSmallUrl, "logo_image_small", internalFileStorage)
                    if (file != null) {
                        oldSettings.logo_image_small_path = file.path
                        oldSettings.logo_image_small_url = logoImageSmallUrl
                        oldSettings.dateUpdated = LocalDateTime.now()
                    }
                }
            } else {
                oldSettings.logo_image_small_path = null
                oldSettings.logo_image_small_url = null
                oldSettings.dateUpdated = LocalDateTime.now()
            }

            // The same row is written back, so a stored image whose checks found nothing new keeps
            // its path and URL.
            configDao.saveImagesConfig(
                oldSettings
            )
        }
    }

    /**
     * Defaults to true, so a missing response or missing Date header means download. Otherwise the
     * response's Date header is converted through DBConverter and must be after dateOfPrevUpdate;
     * a null conversion gives false.
     */
    internal suspend fun isNewFile(imageUrl: String, dateOfPrevUpdate: LocalDateTime): Boolean {
        var result = true

        val headers = restClient.getHeaders(imageUrl)
        if (headers != null) {
            val dateStr = headers.getDate("date")
            if (dateStr != null) {
                dateStr.time.let {
                    val date = DBConverter().timestampToLocalDateTime(it)
                    result = date != null && date.isAfter(dateOfPrevUpdate)
                }
            }
        }

        Log.d("ImagesDate", "${if (result) "Download" else "Not download"}: $imageUrl")
        return result
    }

    /**
     * A null URL returns null without any request; otherwise the path is returned only when the
     * file exists and is a regular file.
     */
    internal suspend fun downloadImage(imageUrl: String?, filename: String): String? {
        if (imageUrl == null) return null
        val file = restClient.downloadFile(imageUrl, filename, internalFileStorage)
        return if (file != null && file.exists() && file.isFile) {
            file.path
        } else null
    }
}

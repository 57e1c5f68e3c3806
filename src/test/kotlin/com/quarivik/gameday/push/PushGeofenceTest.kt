/*
 * Tests geofenced push topics. After a boot broadcast, BackgroundGeofenceService registers the
 * config's geofences with the geofencing client and stops itself. GeofenceBroadcastReceiver
 * subscribes to, or unsubscribes from, a FirebaseMessaging topic named after each geofence on
 * enter or exit. The service tests first launch the app against a fresh ApiReplacement so that the
 * config's geofence request is stored, then allow location and send the boot broadcast. The
 * receiver test calls onReceive directly with built events.
 */
package com.quarivik.gameday.push

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofenceStatusCodes
import com.google.android.gms.location.GeofencingEvent
import com.google.android.gms.location.LocationServices
import com.google.firebase.messaging.FirebaseMessaging
import com.quarivik.gameday.R
import com.quarivik.gameday.data.config.ConfigRepository
import com.quarivik.gameday.data.database.DBHelper
import com.quarivik.gameday.stubs.ApiReplacement
import com.quarivik.gameday.stubs.StartApp
import com.quarivik.gameday.utils.BackgroundGeofenceService
import com.quarivik.gameday.utils.GeofenceBroadcastReceiver
import com.quarivik.gameday.utils.Prefs
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Geofenced topics: re-registering after boot, and the receiver's enter/exit topic rules. */
@RunWith(RobolectricTestRunner::class)
class PushGeofenceTest {
    private lateinit var api: ApiReplacement
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Getters, so each read sees the current topic set and the geofences registered at that
     * moment.
     */
    private val topics get() = FirebaseMessaging.getInstance().topics
    private val client get() = LocationServices.getGeofencingClient(app)

    @Before
    fun startApi() {
        api = ApiReplacement.start()
        System.setProperty("gameday.api.url", api.baseUrl)
        // Drops the database singleton left by an earlier test's application.
        DBHelper::class.java.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null)
        Prefs.setFirstLaunch(false, app)
    }

    @After
    fun stopApi() = api.close()

    /** Starts the app so that its config (with the location topic geo-stadium) is stored, then allows location. */
    private fun launchWithLocationAllowed(prefOn: Boolean) {
        val c = StartApp.launch()
        assertTrue(StartApp.waitUntil { StartApp.destination(c) == R.id.tab_home })
        // Waits until the geofence request from the config has been saved, so it exists before the
        // boot broadcast.
        assertTrue(StartApp.waitUntil { runBlocking { ConfigRepository(app).getGeofenceRequest() } != null })
        // Location and permissions are granted in both tests; only the app's own location
        // preference differs.
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLocationEnabled(true)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        Prefs.setLocationEnabled(prefOn, app)
        // Launching alone registers no geofence, so anything found later comes from the boot path.
        assertTrue(client.geofences.isEmpty())
    }

    /** The device boots: the boot receiver starts the service, which then runs. */
    private fun boot(): BackgroundGeofenceService {
        // setPackage makes the broadcast explicit, so it reaches this app's boot receiver.
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName))
        // Idling runs the receiver, so its service start is recorded.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // the app's own services (the audio player) were started before
        val started = generateSequence { shadowOf(app).nextStartedService }
            .firstOrNull { it.component?.className == BackgroundGeofenceService::class.java.name }
        assertTrue(started != null)
        // The service is built from the recorded intent and driven through create and
        // onStartCommand here, because a started service is only recorded, not run.
        return Robolectric.buildService(BackgroundGeofenceService::class.java, started).create().startCommand(0, 1).get()
    }

    @Test
    fun afterBootTheConfigGeofencesAreBackAndTheirTransitionsChangeTheTopic() {
        launchWithLocationAllowed(prefOn = true)
        val service = boot()
        // Exactly one geofence, named after the config's location topic.
        assertTrue(StartApp.waitUntil { client.geofences.map { it.requestId } == listOf("geo-stadium") })
        assertTrue(StartApp.waitUntil { shadowOf(service).isStoppedBySelf })

        // The reported transition reaches the receiver, which then changes the topic of the same
        // name.
        client.reportTransition(Geofence.GEOFENCE_TRANSITION_ENTER, "geo-stadium")
        assertTrue(StartApp.waitUntil { "geo-stadium" in topics })
        client.reportTransition(Geofence.GEOFENCE_TRANSITION_EXIT, "geo-stadium")
        assertTrue(StartApp.waitUntil { "geo-stadium" !in topics })
    }

    @Test
    fun withLocationTurnedOffTheServiceRegistersNothingAndStops() {
        launchWithLocationAllowed(prefOn = false)
        val service = boot()
        assertTrue(shadowOf(service).isStoppedBySelf)
        // The condition never holds, so this only lets the wait pass before checking that nothing
        // was registered late.
        StartApp.waitUntil(1000) { false }
        assertTrue(client.geofences.isEmpty())
    }

    @Test
    fun onlyEnterAndExitOfNamedGeofencesChangeTopics() {
        fun fence(id: String) = Geofence.Builder().setRequestId(id).build()
        val receiver = GeofenceBroadcastReceiver()
        fun geoTopics() = topics.filter { it.startsWith("geo-") }.toSet()
        fun receive(transition: Int, vararg ids: String, error: Int = -1) =
            receiver.onReceive(app, GeofencingEvent.toIntent(transition, ids.map { fence(it) }, error))

        // every named geofence of an enter is subscribed; an empty name is skipped
        receive(Geofence.GEOFENCE_TRANSITION_ENTER, "geo-a", "", "geo-b")
        assertEquals(setOf("geo-a", "geo-b"), geoTopics())
        // an event with an error, or another transition, changes nothing
        receive(Geofence.GEOFENCE_TRANSITION_EXIT, "geo-a", error = GeofenceStatusCodes.GEOFENCE_NOT_AVAILABLE)
        // Transition 4 is neither enter nor exit, so it must be ignored.
        receive(4, "geo-a")
        receive(Geofence.GEOFENCE_TRANSITION_ENTER, "geo-c", error = GeofenceStatusCodes.GEOFENCE_NOT_AVAILABLE)
        assertEquals(setOf("geo-a", "geo-b"), geoTopics())
        // an exit unsubscribes only its own geofences
        receive(Geofence.GEOFENCE_TRANSITION_EXIT, "geo-a")
        // geo-b stays because the exit named only geo-a.
        assertEquals(setOf("geo-b"), geoTopics())
    }
}

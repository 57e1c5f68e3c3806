/*
 * Launches MainActivity with push extras under Robolectric, against a replacement API, and checks
 * how the activity reports, records and routes the message. Before any activity starts, each test
 * starts the replacement, points the app at it, clears DBHelper's cached instance and marks first
 * launch as done. push builds the extras intent, which goes either to launch or to newIntent.
 * Results are read from the activity's started-activity queue, the replacement's recorded
 * feedback, the analytics events and the inbox.
 */
package com.quarivik.gameday.push

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.Observer
import com.cueaudio.live.CUEActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.quarivik.gameday.MainActivity
import com.quarivik.gameday.R
import com.quarivik.gameday.data.InboxRepository
import com.quarivik.gameday.data.database.DBHelper
import com.quarivik.gameday.model.InboxMsg
import com.quarivik.gameday.stubs.ApiReplacement
import com.quarivik.gameday.stubs.StartApp
import com.quarivik.gameday.utils.Prefs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Opening the app from a push (MainActivity's extras), against the API replacement. */
@RunWith(RobolectricTestRunner::class)
class PushOpenAppTest {
    private lateinit var api: ApiReplacement
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun startApi() {
        api = ApiReplacement.start()
        System.setProperty("gameday.api.url", api.baseUrl)
        DBHelper::class.java.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null)
        // Set before any launch, because the tests then wait for tab_home.
        Prefs.setFirstLaunch(false, app)
    }

    @After
    fun stopApi() = api.close()

    /**
     * Each pair becomes a string extra on an explicit MainActivity intent, used both for launch
     * and for newIntent.
     */
    private fun push(vararg data: Pair<String, String>) =
        Intent(app, MainActivity::class.java).apply { data.forEach { (k, v) -> putExtra(k, v) } }

    @Test
    fun aPushOpensTheAppReportsItStoresItAndOpensItsUrl() {
        val c = StartApp.launch(push(
            "_push_notification_id" to "77", "message_title" to "Tickets", "body" to "On sale now",
            "click_action" to "open_url", "click_action_value" to "https://tickets.example/a?b=1"
        ))

        // MainActivity made this start, so it is read from the activity's shadow, not the
        // application's.
        val view = shadowOf(c.get()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("sampleapp://openURL?url=" + Uri.encode("https://tickets.example/a?b=1"), view.dataString)
        assertTrue(StartApp.waitUntil { api.feedback.size == 2 })
        assertEquals(listOf("message_id=77&type=delivered", "message_id=77&type=opened"), api.feedback)
        // Only push_notification events are kept, so other analytics events do not affect the
        // order check.
        val events = FirebaseAnalytics.getInstance(app).events.filter { it.first.startsWith("push_notification") }
        assertEquals(listOf("push_notification_received", "push_notification_opened"), events.map { it.first })
        // The opened event, second in the list, carries the push id and title as strings.
        assertEquals(listOf("77", "Tickets"), listOf(events[1].second!!.getString("id"), events[1].second!!.getString("title")))

        val live = InboxRepository(app).observeInbox()
        var stored: List<InboxMsg> = emptyList()
        live.observeForever(Observer { stored = it })
        assertTrue(StartApp.waitUntil { stored.isNotEmpty() })
        assertEquals(listOf("Tickets", "On sale now", "open_url"), stored.single().let { listOf(it.title, it.body, it.action) })

        // The VIEW link comes back to MainActivity through its intent filter and opens the web page.
        assertTrue(StartApp.waitUntil { StartApp.destination(c) == R.id.tab_home })
        // Only the data of the started VIEW intent is sent back, and the url argument must come
        // out decoded to the original address.
        c.newIntent(Intent(Intent.ACTION_VIEW, view.data))
        assertTrue(StartApp.waitUntil { StartApp.destination(c) == R.id.webPageFragment })
        assertEquals("https://tickets.example/a?b=1", StartApp.navController(c).currentBackStackEntry?.arguments?.getString("url"))
    }

    @Test
    fun aDeepLinkPushOpensItsScreenAndTheSplashKeepsOutOfItsWay() {
        val c = StartApp.launch(push("click_action" to "open_deeplink", "click_action_value" to "wmt-arkansasrazorbacks://openPodcast?id=701"))
        val view = shadowOf(c.get()).nextStartedActivity
        // Android starts a new MainActivity for the link
        val opened = StartApp.openView(view)
        assertTrue(StartApp.waitUntil { StartApp.destination(opened) == R.id.podcastFragment && "Coach's Corner, episode 27" in StartApp.screenTexts(opened) })
        // The first activity still ends on its home tab even though its push started another.
        assertTrue(StartApp.waitUntil { StartApp.destination(c) == R.id.tab_home })

        // The link handed to a MainActivity on its splash moves it on; the splash's config, already
        // waiting on the main thread, then leaves it there.
        val d = StartApp.launch()
        // A real sleep, so the splash's configuration work is already under way when the link
        // arrives.
        Thread.sleep(1000)
        d.newIntent(Intent(Intent.ACTION_VIEW, view.data))
        assertTrue(StartApp.waitUntil { StartApp.destination(d) == R.id.podcastFragment })
        StartApp.waitUntil(1500) { false }
        assertEquals(R.id.podcastFragment, StartApp.destination(d))
    }

    @Test
    fun clickActionsOfAnOpeningPushRouteAsMainActivitySays() {
        val c = StartApp.launch()
        assertTrue(StartApp.waitUntil { StartApp.destination(c) == R.id.tab_home })
        fun opened(vararg data: Pair<String, String>): Intent? {
            // Every push goes to the same running activity through onNewIntent.
            c.newIntent(push(*data))
            return shadowOf(c.get()).nextStartedActivity
        }
        assertEquals("wmt-arkansasrazorbacks://openEvent?id=7",
            opened("click_action" to "open_deeplink", "click_action_value" to "wmt-arkansasrazorbacks://openEvent?id=7")!!.dataString)
        // an app-scheme url is opened again through its url parameter; without one nothing opens
        assertEquals("sampleapp://openURL?url=" + Uri.encode("https://a.example/x"),
            opened("click_action" to "OPEN_URL", "click_action_value" to "sampleapp://openURL?url=https://a.example/x")!!.dataString)
        assertNull(opened("click_action" to "open_url", "click_action_value" to "sampleapp://openURL"))
        // the light show needs no value, and opens with one too
        val cue = opened("click_action" to "open_cue")!!
        assertEquals(CUEActivity::class.java.name, cue.component?.className)
        assertTrue(cue.getBooleanExtra("arg:enable_navigation_menu", false))
        assertEquals(CUEActivity::class.java.name, opened("click_action" to "open_cue", "click_action_value" to "x")!!.component?.className)
        // another action with a value starts nothing and stays on the screen
        assertNull(opened("click_action" to "open_app", "click_action_value" to "x"))
        // No navigation followed from the ignored action.
        assertEquals(R.id.tab_home, StartApp.destination(c))
    }
}

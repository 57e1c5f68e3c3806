/*
 * Feeds push messages to the app's messaging service under Robolectric, against a replacement API,
 * and checks what each kind of message leads to: the activity it starts, the inbox row it stores
 * and the feedback it reports. Before each test the replacement is started, its address is put in
 * a system property and DBHelper's cached instance is cleared. receive packs key-value pairs into
 * the service's start intent. Results are read back from the application's queue of started
 * activities, from stored, which observes the inbox, and from the feedback the replacement
 * records.
 */
package com.quarivik.gameday.push

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.Observer
import com.cueaudio.live.CUEActivity
import com.quarivik.gameday.MainActivity
import com.quarivik.gameday.R
import com.quarivik.gameday.data.InboxRepository
import com.quarivik.gameday.data.database.DBHelper
import com.quarivik.gameday.model.InboxMsg
import com.quarivik.gameday.stubs.ApiReplacement
import com.quarivik.gameday.stubs.StartApp
import com.quarivik.gameday.utils.WMTMessagingService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** A push message handed to the app's WMTMessagingService, against the API replacement. */
@RunWith(RobolectricTestRunner::class)
class PushMessagingTest {
    private lateinit var api: ApiReplacement
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun startApi() {
        api = ApiReplacement.start()
        // Set before any service or activity starts, so app code that reads this property during
        // the test finds the replacement's address.
        System.setProperty("gameday.api.url", api.baseUrl)
        // Sets DBHelper's private static mInstance to null by reflection, so no helper from an
        // earlier test stays in place.
        DBHelper::class.java.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun stopApi() = api.close()

    /** Hands the service a message as the push service does; "notification.title" makes it a notification message. */
    private fun receive(vararg data: Pair<String, String>) {
        val intent = Intent(app, WMTMessagingService::class.java)
        data.forEach { (k, v) -> intent.putExtra(k, v) }
        // Runs onCreate, then onStartCommand with flags 0 and start id 1, which is how the intent
        // and its extras reach the service.
        Robolectric.buildService(WMTMessagingService::class.java, intent).create().startCommand(0, 1)
    }

    private fun stored(count: Int): List<InboxMsg> {
        // LiveData only delivers while it is observed; observeForever needs no lifecycle owner.
        val live = InboxRepository(app).observeInbox()
        var got: List<InboxMsg> = emptyList()
        val observer = Observer<List<InboxMsg>> { got = it }
        live.observeForever(observer)
        // Waits up to 10000 ms for at least count rows; if fewer arrive it returns whatever was
        // last delivered, and the caller's single() or first then fails.
        StartApp.waitUntil(10000) { got.size >= count }
        live.removeObserver(observer)
        return got
    }

    /**
     * Builds the expected entries, e.g. feedback("42", "delivered", "opened") gives
     * ["message_id=42&type=delivered", "message_id=42&type=opened"].
     */
    private fun feedback(id: String, vararg types: String) = types.map { "message_id=$id&type=$it" }

    private fun shown(c: ActivityController<MainActivity>, destination: Int, text: String) = assertTrue(
        "$text on ${c.get().resources.getResourceEntryName(destination)}",
        StartApp.waitUntil { StartApp.destination(c) == destination && text in StartApp.screenTexts(c) })

    @Test
    fun aNotificationMessageIsStoredReportedAndOpensItsUrl() {
        receive(
            "_push_notification_id" to "42", "message_title" to "Kickoff", "body" to "The game starts",
            "media_url" to "https://img.example/k.png", "click_action" to "open_url",
            "click_action_value" to "https://tickets.example/seats?row=4&seat=12", "notification.title" to "Kickoff"
        )

        // nextStartedActivity takes the oldest queued start off the list, so each read uses up one
        // intent.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        // The bitwise and is non-zero only when FLAG_ACTIVITY_NEW_TASK is set on the started
        // intent.
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        // the whole address reaches the web page
        val c = StartApp.openView(started)
        assertTrue(StartApp.waitUntil { StartApp.destination(c) == R.id.webPageFragment })
        assertEquals("https://tickets.example/seats?row=4&seat=12", StartApp.navController(c).currentBackStackEntry?.arguments?.getString("url"))

        val msg = stored(1).single()
        assertEquals(listOf("Kickoff", "The game starts", "https://img.example/k.png", "open_url", "https://tickets.example/seats?row=4&seat=12"),
            listOf(msg.title, msg.body, msg.imageUrl, msg.action, msg.actionUrl))
        // The id string "42" is stored as the number 42.
        assertEquals(42L, msg.notificationId)
        assertEquals(false, msg.wasOpened)
        // The reports may arrive after the row, so the size is awaited before the list is compared
        // in delivered-then-opened order.
        assertTrue(StartApp.waitUntil { api.feedback.size == 2 })
        assertEquals(feedback("42", "delivered", "opened"), api.feedback)
    }

    @Test
    fun deepLinkPushesOpenTheirScreensWithTheirItems() {
        // Each triple holds a link path, the screen it should reach and a text shown there, or
        // null for the article, which is checked through its web view.
        val links = listOf(
            Triple("openArticle?id=501", R.id.newsItemFragment, null),
            Triple("openEvent?id=1001", R.id.eventFragment, "Gameday Stadium, Gameday City"),
            Triple("openPodcast?id=701", R.id.podcastFragment, "Coach's Corner, episode 27"),
            Triple("openAudio?id=live-audio-1", R.id.liveAudio2Fragment, "Gameday Radio Network"),
        )
        for ((link, destination, text) in links) {
            // Only notification.body is sent, with no title, and a start is still expected.
            receive("notification.body" to "b", "click_action" to "open_deeplink", "click_action_value" to "wmt-arkansasrazorbacks://$link")
            val c = StartApp.openView(shadowOf(app).nextStartedActivity)
            if (text != null) shown(c, destination, text) else {
                // the article shows its page in a web view
                assertTrue(StartApp.waitUntil { StartApp.destination(c) == destination && StartApp.currentFragment(c)?.view != null })
                val web = StartApp.currentFragment(c)!!.requireView().findViewById<android.webkit.WebView>(R.id.video_view)
                assertTrue(StartApp.waitUntil { shadowOf(web).lastLoadedUrl == "https://gameday.example/news/defense-carries-the-day-in-road-win/" })
            }
        }
    }

    @Test
    fun clickActionsOfNotificationMessagesRouteAsTheServiceSays() {
        // Returns the intent the message started, or null when it started none, which is how the
        // cases below are told apart.
        fun opened(vararg data: Pair<String, String>): Intent? {
            receive("notification.body" to "b", *data)
            return shadowOf(app).nextStartedActivity
        }
        // a deep link is viewed as given
        assertEquals("wmt-arkansasrazorbacks://openEvent?id=7",
            opened("click_action" to "OPEN_DEEPLINK", "click_action_value" to "wmt-arkansasrazorbacks://openEvent?id=7")!!.dataString)
        // an app-scheme url is rebuilt from its url parameter; without one nothing opens
        assertEquals("wmt-arkansasrazorbacks://openURL?url=" + Uri.encode("https://a.example/x"),
            opened("click_action" to "open_url", "click_action_value" to "wmt-arkansasrazorbacks://openURL?url=https://a.example/x")!!.dataString)
        assertNull(opened("click_action" to "open_url", "click_action_value" to "wmt-arkansasrazorbacks://openURL"))
        // the light show needs no value, and opens with one too
        val cue = opened("click_action" to "open_cue")!!
        assertEquals(CUEActivity::class.java.name, cue.component?.className)
        // The default passed here is false, so this passes only if the started intent sets the
        // extra to true.
        assertTrue(cue.getBooleanExtra("arg:enable_navigation_menu", false))
        assertEquals(CUEActivity::class.java.name, opened("click_action" to "open_cue", "click_action_value" to "x")!!.component?.className)
        // an unknown action or a missing value opens nothing
        assertNull(opened("click_action" to "open_app", "click_action_value" to "x"))
        assertNull(opened("click_action" to "open_url"))
    }

    @Test
    fun aDataOnlyMessageIsStoredWithDefaultsAndReportsOnlyDelivered() {
        // There is no notification.title or notification.body key, so this is a data-only message.
        receive("_push_notification_id" to "abc", "click_action" to "open_url", "click_action_value" to "https://example.com")

        assertNull(shadowOf(app).nextStartedActivity)
        val msg = stored(1).single()
        // no title gives the default one; a non-numeric id is stored as -1 but reported as sent
        assertEquals("New message", msg.title)
        assertEquals(-1L, msg.notificationId)
        assertTrue(StartApp.waitUntil { api.feedback.isNotEmpty() })
        // A condition that is never true makes the call use up its 1000 ms, so a late opened
        // report would show up before the exact comparison.
        StartApp.waitUntil(1000) { false }
        assertEquals(feedback("abc", "delivered"), api.feedback)

        receive("body" to "no action")
        // stored(2) waits for both rows, and the new row is picked out by its body rather than by
        // its position.
        assertEquals("open_app", stored(2).first { it.body == "no action" }.action)
    }
}

/*
 * Covers the inbox end to end. Messages are stored directly through InboxRepository, then the app
 * launches and the inbox opens from the More tab's toolbar or through a global action. Tapping a
 * row routes by the message's action to a dialog, a deep-linked screen, a web page or the
 * CUEActivity. The tap also marks the message opened in storage, and for a push id, reports an
 * opened event once; tests read these reports from api.feedback. Row colours and the toolbar icon
 * follow read state. Because rows lay out lazily, row() scrolls until a title is bound, and checks
 * poll with StartApp.waitUntil.
 */
package com.quarivik.gameday.push

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import com.cueaudio.live.CUEActivity
import com.quarivik.gameday.MainActivity
import com.quarivik.gameday.R
import com.quarivik.gameday.data.InboxRepository
import com.quarivik.gameday.data.database.DBHelper
import com.quarivik.gameday.model.InboxMsg
import com.quarivik.gameday.stubs.ApiReplacement
import com.quarivik.gameday.stubs.StartApp
import com.quarivik.gameday.utils.Prefs
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.threeten.bp.LocalDateTime

/** The inbox: its list, taps and the tabs' unread badge, from MainActivity against the API replacement. */
@RunWith(RobolectricTestRunner::class)
class PushInboxTest {
    private lateinit var api: ApiReplacement
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun startApi() {
        api = ApiReplacement.start()
        System.setProperty("gameday.api.url", api.baseUrl)
        DBHelper::class.java.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null)
        Prefs.setFirstLaunch(false, app)
    }

    @After
    fun stopApi() = api.close()

    /**
     * The date lies hoursAgo before now, so a larger value sorts lower in the newest-first list;
     * the pushId default of -1 is what the tests use for a message not from a push.
     */
    private fun store(title: String, hoursAgo: Long, action: String, url: String?, pushId: Long = -1, opened: Boolean = false) =
        runBlocking {
            InboxRepository(app).addMessage(InboxMsg(
                imageUrl = null, title = title, body = "About $title", date = LocalDateTime.now().minusHours(hoursAgo),
                wasOpened = opened, action = action, actionUrl = url, notificationId = pushId
            ))
        }

    private fun launchToHome() = StartApp.launch().also {
        assertTrue(StartApp.waitUntil { StartApp.destination(it) == R.id.tab_home })
    }

    private fun list(c: ActivityController<MainActivity>) =
        StartApp.currentFragment(c)!!.requireView().findViewById<RecyclerView>(R.id.list_inbox)!!

    /**
     * Only the rows laid out as child views, not every adapter item.
     */
    private fun rows(c: ActivityController<MainActivity>) = list(c).let { l -> (0 until l.childCount).map { l.getChildAt(it) } }

    /** The row of the message, scrolling the list until it is laid out. */
    private fun row(c: ActivityController<MainActivity>, title: String): View {
        // Each failed poll scrolls to the next position modulo the item count, so an off-screen
        // row is eventually bound; with 9 items, positions 0 to 8 repeat.
        var next = 0
        assertTrue(title, StartApp.waitUntil {
            StartApp.currentFragment(c)?.view != null && (rows(c).any { title in StartApp.texts(it, false) } || run {
                // takeIf skips the scroll while the adapter is missing or empty.
                list(c).adapter?.itemCount?.takeIf { it > 0 }?.let { list(c).scrollToPosition(next++ % it) }
                false
            })
        })
        return rows(c).first { title in StartApp.texts(it, false) }
    }

    /** Taps the message and waits for the screen it leads to. */
    private fun tap(c: ActivityController<MainActivity>, title: String, dest: Int) {
        row(c, title).performClick()
        assertTrue(StartApp.waitUntil { StartApp.destination(c) == dest })
    }

    private fun backToInbox(c: ActivityController<MainActivity>) {
        StartApp.navController(c).popBackStack()
        // Also waits for the view, because rows are read from it right after.
        assertTrue(StartApp.waitUntil { StartApp.destination(c) == R.id.inboxFragment && StartApp.currentFragment(c)?.view != null })
    }

    /**
     * Observes the inbox LiveData and waits up to 5000 for a non-empty list; returns null when no
     * message with that title has arrived.
     */
    private fun stored(title: String): InboxMsg? {
        var got: List<InboxMsg> = emptyList()
        val live = InboxRepository(app).observeInbox()
        live.observeForever { got = it }
        StartApp.waitUntil(5000) { got.isNotEmpty() }
        return got.firstOrNull { it.title == title }
    }

    /**
     * Null when the top entry has no arguments or lacks the key.
     */
    private fun arg(c: ActivityController<MainActivity>, key: String) = StartApp.navController(c).currentBackStackEntry?.arguments?.get(key)

    /**
     * createdFromResId tells which drawable built the inbox icon, which is how the new and empty
     * icons are told apart.
     */
    private fun inboxIcon(c: ActivityController<MainActivity>): Int {
        return shadowOf(StartApp.binding(c).toolbar.menu.findItem(R.id.action_inbox)!!.icon).createdFromResId
    }

    @Test
    fun theInboxListsNewestFirstAndATapMarksReadReportsAndOpensTheMessage() {
        // Game recap is 3h old and Hello fans 1h, so the newest-first list puts Game recap second.
        store("Game recap", 3, "open_deeplink", "wmt-arkansasrazorbacks://openEvent?id=1001", pushId = 5)
        store("Hello fans", 1, "open_app", null, pushId = 6)
        val c = launchToHome()
        (StartApp.binding(c).bottomNavigation.getChildAt(0) as android.view.ViewGroup).getChildAt(4).performClick()
        // The click above on the fifth item of the bottom bar's menu view opens More, whose
        // toolbar then gains the inbox action.
        assertTrue(StartApp.waitUntil { StartApp.destination(c) == R.id.tab_more && StartApp.binding(c).toolbar.menu.findItem(R.id.action_inbox) != null })
        // The unread messages make the icon ic_inbox_new.
        assertTrue(StartApp.waitUntil { inboxIcon(c) == R.drawable.ic_inbox_new })

        StartApp.binding(c).toolbar.menu.performIdentifierAction(R.id.action_inbox, 0)
        assertTrue(StartApp.waitUntil { StartApp.destination(c) == R.id.inboxFragment })
        // Called first so the list is laid out before rows() reads its order.
        row(c, "Game recap")
        assertEquals(listOf("Hello fans", "Game recap"), rows(c).map { StartApp.texts(it, false).first() })

        // a plain message opens in the dialog
        tap(c, "Hello fans", R.id.dialogInboxFragment)
        assertEquals("Hello fans", (arg(c, "message") as InboxMsg).title)
        assertTrue(StartApp.waitUntil { stored("Hello fans")?.wasOpened == true })
        backToInbox(c)

        // a deep link opens its screen
        tap(c, "Game recap", R.id.eventFragment)
        assertEquals(1001L, arg(c, "eventId"))
        assertTrue(StartApp.waitUntil { stored("Game recap")?.wasOpened == true })
        // Reports arrive in tap order: message 6, Hello fans, then message 5, Game recap.
        assertTrue(StartApp.waitUntil { api.feedback.size == 2 })
        assertEquals(listOf("message_id=6&type=opened", "message_id=5&type=opened"), api.feedback)
    }

    @Test
    fun clickActionsRouteToTheirScreens() {
        val cases = listOf(
            Triple("Article", "open_deeplink" to "wmt-arkansasrazorbacks://openArticle?id=501", R.id.newsItemFragment to ("newsId" to 501)),
            Triple("Web link", "open_deeplink" to "wmt-arkansasrazorbacks://OPENURL?url=https://a.example/x", R.id.webPageFragment to ("url" to "https://a.example/x")),
            Triple("Podcast", "open_deeplink" to "wmt-arkansasrazorbacks://openPodcast?id=701", R.id.podcastFragment to ("podcastId" to 701L)),
            Triple("Audio", "open_deeplink" to "wmt-arkansasrazorbacks://openAudio?id=live-1", R.id.liveAudio2Fragment to ("uuid" to "live-1")),
            Triple("Unknown", "open_deeplink" to "wmt-arkansasrazorbacks://openShop?id=1", R.id.dialogInboxFragment to ("message" to null)),
            Triple("Site", "open_url" to "https://b.example/y", R.id.webPageFragment to ("url" to "https://b.example/y")),
            Triple("App url", "open_url" to "wmt-arkansasrazorbacks://openURL?url=https://c.example/z", R.id.webPageFragment to ("url" to "https://c.example/z")),
        )
        // Each case is stored one hour older than the one before, so the list keeps the cases'
        // order.
        cases.forEachIndexed { i, (title, link, _) -> store(title, i.toLong() + 1, link.first, link.second) }
        store("Light show", 20, "open_cue", null)
        // Also open_cue, but with a url set, which must not change the path.
        store("Cue with url", 21, "open_cue", "x")
        val c = launchToHome()
        StartApp.navController(c).navigate(R.id.action_global_inboxFragment)
        for ((title, _, expected) in cases) {
            tap(c, title, expected.first)
            val (key, value) = expected.second
            // A case whose expected value is null checks only the destination.
            if (value != null) assertEquals(title, value, arg(c, key))
            backToInbox(c)
        }
        // the light show starts its activity, with or without a url, and the inbox stays
        for (title in listOf("Light show", "Cue with url")) {
            row(c, title).performClick()
            // nextStartedActivity removes the intent it returns, so each pass checks its own tap.
            assertEquals(CUEActivity::class.java.name, shadowOf(c.get()).nextStartedActivity.component?.className)
            assertEquals(R.id.inboxFragment, StartApp.destination(c))
        }
    }

    @Test
    fun readStateDrivesColoursBadgeAndASingleOpenedReport() {
        store("Unread push", 1, "open_app", null, pushId = 9)
        store("Old news", 2, "open_app", null, pushId = 8, opened = true)
        store("Not from a push", 3, "open_app", null)
        val c = launchToHome()
        StartApp.navController(c).navigate(R.id.action_global_inboxFragment)
        // grey_2 marks rows not yet opened and grey_4 opened ones; a message without a push id
        // also starts out new.
        val newColour = ContextCompat.getColor(app, R.color.grey_2)
        val oldColour = ContextCompat.getColor(app, R.color.grey_4)
        fun colour(title: String) = row(c, title).findViewById<android.widget.TextView>(R.id.tv_msg_title)!!.currentTextColor
        assertEquals(listOf(newColour, oldColour, newColour), listOf("Unread push", "Old news", "Not from a push").map { colour(it) })

        // Opens the read message, the local one and then the unread push; only the last has a push
        // id and was unopened, so only it may be reported.
        for (title in listOf("Old news", "Not from a push", "Unread push")) {
            tap(c, title, R.id.dialogInboxFragment)
            backToInbox(c)
        }
        assertTrue(StartApp.waitUntil { stored("Unread push")?.wasOpened == true })
        // A second opening of the same message must not be reported again.
        tap(c, "Unread push", R.id.dialogInboxFragment)
        backToInbox(c)
        assertTrue(StartApp.waitUntil { colour("Unread push") == oldColour && colour("Not from a push") == oldColour })
        // only the first opening of a message with a push id is reported
        StartApp.waitUntil(1500) { false }
        assertEquals(listOf("message_id=9&type=opened"), api.feedback)

        StartApp.navController(c).navigate(R.id.tab_more)
        assertTrue(StartApp.waitUntil { StartApp.binding(c).toolbar.menu.findItem(R.id.action_inbox) != null })
        // With every message opened, the icon becomes ic_inbox_empty.
        assertTrue(StartApp.waitUntil { inboxIcon(c) == R.drawable.ic_inbox_empty })
    }
}

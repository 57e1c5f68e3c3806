/*
 * Drives MainActivity under Robolectric through the Home tab's jobs. It covers the configured
 * block list with ads, filtering by My Teams and the home filter, the gameday toggle, and taps
 * that navigate or start activities. It also covers downloads that outlive the screen, the event
 * screen and the openURL deep link. Before each test, setUp points the app at a fresh
 * ApiReplacement through a system property and clears static singletons that hold an earlier
 * test's application. startHome then launches and waits until the block types, with ads removed,
 * equal homeOrder. Helpers read state back through the NavController and the Home adapter, and
 * they poll with StartApp.waitUntil because loading completes asynchronously.
 */
package com.quarivik.gameday.home

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import androidx.media.MediaBrowserServiceCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.quarivik.gameday.MainActivity
import com.quarivik.gameday.R
import com.quarivik.gameday.audioplayer.MediaPlaybackService
import com.quarivik.gameday.data.config.ConfigRepository
import com.quarivik.gameday.data.database.DBHelper
import com.quarivik.gameday.databinding.FragmentEventBinding
import com.quarivik.gameday.databinding.FragmentHomeBinding
import com.quarivik.gameday.event.EventLinkAdapter
import com.quarivik.gameday.hogsplus.HogsPlusMainActivity
import com.quarivik.gameday.home.homeadapters.HomeAdapter
import com.quarivik.gameday.model.HBlockType
import com.quarivik.gameday.model.HBlockType.*
import com.quarivik.gameday.model.HomeBlock
import com.quarivik.gameday.model.LiveGameSBBlock
import com.quarivik.gameday.model.NewsBlock
import com.quarivik.gameday.model.RecentScoresBlock
import com.quarivik.gameday.stubs.ApiReplacement
import com.quarivik.gameday.stubs.StartApp
import com.quarivik.gameday.utils.Prefs
import com.cueaudio.live.CUEActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** The jobs of the Home tab, run from MainActivity against the API replacement, on a phone-sized screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class HomeJobsTest {

    /**
     * A new instance for each test, closed in tearDown, and closed early in the download test so
     * that requests still pending fail.
     */
    private lateinit var api: ApiReplacement
    /**
     * A getter, so each use reads the application Robolectric created for the test now running.
     */
    private val ctx get() = RuntimeEnvironment.getApplication()

    // The order of stubs/data/api/pages/home.json and in-venue.json
    private val homeOrder = listOf(Links, Events, LiveGame, Schedules, Videos, News, Shop, Podcasts, RecentScores, HogsOriginal, LiveGame, Venue)
    /**
     * Block types expected once the gameday toggle has switched Home to the in-venue config; as
     * with homeOrder, ads are removed before comparing.
     */
    private val venueOrder = listOf(LiveGame, Venue, News)

    @Before
    fun setUp() {
        // Started first because its baseUrl only exists once it runs, and the property must name
        // it before the app launches.
        api = ApiReplacement.start()
        System.setProperty("gameday.api.url", api.baseUrl)
        // Robolectric keeps statics between tests: drop what holds an earlier test's app
        DBHelper::class.java.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null)
        // The cached factory singleton is cleared as well, so a view model factory tied to the
        // previous test's Application is not reused.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        Prefs.setFirstLaunch(false, ctx)
        // The app's own media service answers MainActivity's MediaBrowser, as on a device
        val service = Robolectric.buildService(MediaPlaybackService::class.java).create().get()
        // Binding requests for this component now receive the real service's binder, so
        // MainActivity's MediaBrowser connection is answered within the test.
        shadowOf(ctx).setComponentNameAndServiceForBindService(ComponentName(ctx, MediaPlaybackService::class.java),
            service.onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)))
    }

    @After
    fun tearDown() = api.close()

    /**
     * Binds to whatever fragment is current, so it only works while Home is on top; elsewhere the
     * generated bind throws because its views are missing.
     */
    private fun homeBinding(c: ActivityController<MainActivity>) =
        FragmentHomeBinding.bind(StartApp.currentFragment(c)!!.requireView())

    /**
     * The adapter's data includes the inserted Ad blocks, so indices here are list positions, not
     * config positions.
     */
    private fun blocks(c: ActivityController<MainActivity>): List<HomeBlock> =
        (homeBinding(c).listHome.adapter as HomeAdapter).data

    /**
     * Polls until Home is the destination and its block types, with ads dropped, equal the order
     * exactly; on timeout the message lists what was shown.
     */
    private fun waitForBlocks(c: ActivityController<MainActivity>, order: List<HBlockType>) {
        val shown = StartApp.waitUntil {
            StartApp.destination(c) == R.id.tab_home && blocks(c).map { it.type }.filter { it != Ad } == order
        }
        assertTrue("Home shows ${blocks(c).map { it.type }}", shown)
    }

    private fun startHome(): ActivityController<MainActivity> =
        StartApp.launch().also { waitForBlocks(it, homeOrder) }

    /**
     * Pops one entry and waits for Home to be rebuilt with the expected blocks; the default fits
     * every screen opened from the normal config.
     */
    private fun backTo(c: ActivityController<MainActivity>, order: List<HBlockType> = homeOrder) {
        StartApp.navController(c).popBackStack()
        waitForBlocks(c, order)
    }

    /** Scrolls Home to the nth block of the type and clicks the item of its inner list (or the block). */
    private fun tap(c: ActivityController<MainActivity>, type: HBlockType, item: Int = 0, nth: Int = 0) {
        // Positions come from blocks(), so nth counts only blocks of that type; for example,
        // LiveGame with nth = 1 is the second LiveGame in homeOrder.
        val list = homeBinding(c).listHome
        val pos = blocks(c).withIndex().filter { it.value.type == type }[nth].index
        // Scrolled first because a RecyclerView has holders only for laid-out rows, and
        // findViewHolderForAdapterPosition returns null for the rest.
        list.scrollToPosition(pos)
        StartApp.waitUntil { list.findViewHolderForAdapterPosition(pos) != null }
        val block = list.findViewHolderForAdapterPosition(pos)!!.itemView
        // The first RecyclerView found inside the block decides the path; a block without one is
        // clicked as a whole.
        val inner = innerList(block)
        if (inner == null) {
            block.performClick()
            return
        }
        // The inner list also binds rows lazily, so it is scrolled and waited on too.
        inner.scrollToPosition(item)
        StartApp.waitUntil { inner.findViewHolderForAdapterPosition(item) != null }
        // The row's btn_action is clicked when present, otherwise the row itself.
        val row = inner.findViewHolderForAdapterPosition(item)!!.itemView
        (row.findViewById<View>(R.id.btn_action) ?: row).performClick()
    }

    /**
     * Searches depth-first in child order and stops at the first RecyclerView, without looking
     * inside it.
     */
    private fun innerList(v: View): RecyclerView? = when (v) {
        is RecyclerView -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { innerList(v.getChildAt(it)) }
        else -> null
    }

    /**
     * Waits for the destination, then returns the top back stack entry's arguments; the !! fail
     * the test if that entry carries none.
     */
    private fun opened(c: ActivityController<MainActivity>, destination: Int): android.os.Bundle {
        assertTrue(StartApp.waitUntil { StartApp.destination(c) == destination })
        return StartApp.navController(c).currentBackStackEntry!!.arguments!!
    }

    /**
     * nextStartedActivity removes the intent it returns, so each call yields the next activity
     * started, and a later call does not see it again.
     */
    private fun startedActivity(c: ActivityController<MainActivity>): Intent {
        var intent: Intent? = null
        StartApp.waitUntil { shadowOf(c.get()).nextStartedActivity?.also { intent = it } != null }
        return intent!!
    }

    /**
     * Only ACTION_DOWN at (1,1) is sent, with no UP, so this works only because the toggle
     * switches on touch-down.
     */
    private fun toggleGameday(c: ActivityController<MainActivity>) {
        val toggle = c.get().findViewById<View>(R.id.gameday_toggle)!!
        toggle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
    }

    @Test
    fun homeShowsEveryConfigBlockInConfigOrderWithAdsAndLiveStats() {
        val c = startHome()
        // Twelve config blocks with an ad after each group of three give ads at 3 + 4i, which is
        // 3, 7, 11 and 15, in a list of sixteen.
        val types = blocks(c).map { it.type }
        // One ad after every third block
        assertEquals(listOf(3, 7, 11, 15), types.withIndex().filter { it.value == Ad }.map { it.index })
        // The LiveGame block of type wmt carries team1Code only once live stats have been merged
        // into it.
        val wmt = blocks(c).filterIsInstance<LiveGameSBBlock>().first { it.liveGame?.type == "wmt" }.liveGame!!
        assertEquals("GDS", wmt.team1Code)
    }

    @Test
    fun myTeamsAndTheHomeFilterFromSettingsChangeWhatHomeListsAndSwipeToRefreshReloads() {
        val c = startHome()
        // Null while no RecentScores block is shown; otherwise it is the set of sport ids across
        // all of that block's entries.
        val scoreSports = { blocks(c).filterIsInstance<RecentScoresBlock>().firstOrNull()?.data?.flatMap { e -> e.sports.orEmpty().map { it.id } }?.toSet() }
        // The cast is safe because only News blocks pass the filter; the set is of Long? because
        // sportId may be null.
        val newsSports = { blocks(c).filter { it.type == News }.flatMap { (it as NewsBlock).data.map { n -> n.sportId } }.toSet() }
        // Opens Settings through the global action, applies the change there and pops back, so
        // Home loads again with the new settings.
        val viaSettings = { change: () -> Unit ->
            StartApp.navController(c).navigate(R.id.action_global_navigation_settings)
            assertTrue(StartApp.waitUntil { StartApp.destination(c) == R.id.settingsFragment })
            change()
            backTo(c)
        }
        // My Teams: Baseball only, with the filter "my teams only"
        viaSettings {
            // The repository calls run inside runBlocking, so sport 12 is stored as a favourite
            // before the lambda returns.
            runBlocking {
                val repo = ConfigRepository(ctx)
                repo.updateSport(repo.getSportItems().first { it.id == 12L }.apply { isFavorite = true })
            }
        }
        // Both the scores and the news narrow to sport 12 alone.
        assertTrue(StartApp.waitUntil { scoreSports() == setOf(12L) && newsSports() == setOf<Long?>(12L) })
        // "my teams on top" lists every sport again
        viaSettings { Prefs.setHomeFilter(Prefs.FILTER_TEAMS_TOP, ctx) }
        // Only 10 and 11 are required, not an exact set, because the favourite sport may also be
        // listed.
        assertTrue(StartApp.waitUntil { scoreSports()?.containsAll(listOf(10L, 11L)) == true })

        // Swipe to refresh reloads Home with what is set now
        Prefs.setHomeFilter(Prefs.FILTER_MY_TEAMS, ctx)
        val srl = homeBinding(c).swipeRefreshLayout
        // Set before invoking the listener, as a real swipe would, so the final check can see
        // refreshing end.
        srl.isRefreshing = true
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(srl) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // Both must hold: the reload applies the my-teams-only filter set just above, and it
        // clears isRefreshing when finished.
        assertTrue(StartApp.waitUntil { scoreSports() == setOf(12L) && !homeBinding(c).swipeRefreshLayout.isRefreshing })
    }

    @Test
    fun gamedayToggleSwitchesHomeToTheInVenueConfigAndBack() {
        val c = startHome()
        // Each toggle flips the mode, so the second one restores the normal config.
        toggleGameday(c)
        waitForBlocks(c, venueOrder)
        toggleGameday(c)
        waitForBlocks(c, homeOrder)
    }

    @Test
    fun homeTapsOpenTheirScreens() {
        val c = startHome()
        // After each tap, backTo pops the screen and waits for Home to reload before the next tap
        // looks up its block.
        tap(c, Events)
        assertTrue(opened(c, R.id.eventFragment).getLong("eventId") > 0)
        backTo(c)
        tap(c, RecentScores)
        // The ids 2017 and 2100 come from the data ApiReplacement serves for the first
        // RecentScores and first LiveGame blocks.
        assertEquals(2017L, opened(c, R.id.eventFragment).getLong("eventId"))
        backTo(c)
        tap(c, LiveGame)
        assertEquals(2100L, opened(c, R.id.eventFragment).getLong("eventId"))
        backTo(c)
        tap(c, Schedules)
        assertTrue(opened(c, R.id.scheduleSportFragment).getLong("sportId") > 0)
        backTo(c)
        // News items whose postFormat is video are skipped, so this tap is expected to open the
        // web page.
        val article = (blocks(c).first { it.type == News } as NewsBlock).data.indexOfFirst { it.postFormat != "video" }
        tap(c, News, article)
        assertTrue(opened(c, R.id.webPageFragment).getString("url")!!.startsWith("http"))
        backTo(c)
        tap(c, Videos)
        assertTrue(opened(c, R.id.videoFragment).getLong("newsId") > 0)
        backTo(c)
        tap(c, Podcasts)
        opened(c, R.id.podcastFragment)
        backTo(c)
        tap(c, Links)
        assertEquals("https://tickets.example/season", opened(c, R.id.webPageFragment).getString("url"))
        backTo(c)
        // Item 1 of Shop opens a web page; item 0 starts another activity, which the next test
        // covers.
        tap(c, Shop, 1)
        assertEquals("https://store.example/", opened(c, R.id.webPageFragment).getString("url"))
    }

    @Test
    fun shopAndVenueTapsStartHogsPlusAndOpenDownloadedFiles() {
        val c = startHome()
        tap(c, Shop, 0)
        val hogs = startedActivity(c)
        assertEquals(HogsPlusMainActivity::class.java.name, hogs.component!!.className)
        assertEquals("originals", hogs.getStringExtra("dl_slug"))
        assertEquals("openHogsPage", hogs.getStringExtra("dl_action"))

        // In the normal config, Venue item 0 is an image, saved as TempFile.png in filesDir and
        // shared through the app's FileProvider authority.
        tap(c, Venue, 0)
        val image = startedActivity(c)
        assertEquals("image/*", image.type)
        assertEquals("com.quarivik.gameday.fileprovider", image.data!!.authority)
        assertTrue(java.io.File(ctx.filesDir, "TempFile.png").length() > 0)

        // In venue mode, item 0 starts the CUEActivity and item 2 is a PDF saved as PdfFile.pdf.
        toggleGameday(c)
        waitForBlocks(c, venueOrder)
        tap(c, Venue, 0)
        val cue = startedActivity(c)
        assertEquals(CUEActivity::class.java.name, cue.component!!.className)
        assertTrue(cue.getBooleanExtra("arg:enable_navigation_menu", false))
        tap(c, Venue, 2)
        val pdf = startedActivity(c)
        assertEquals("application/pdf", pdf.type)
        // Only the first four bytes are compared, which are the PDF header.
        assertEquals("%PDF", String(java.io.File(ctx.filesDir, "PdfFile.pdf").readBytes(), 0, 4))

        // leaving the app while a download is still running is no crash, whether it ends or fails
        val crashes = mutableListOf<Throwable>()
        // Collects uncaught exceptions on this thread, so the final assert can list any of them.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }
        val home = StartApp.currentFragment(c)!!
        // Reads private fields by reflection from the fragment captured before the activity is
        // destroyed.
        fun field(name: String) = HomeFragment::class.java.getDeclaredField(name).apply { isAccessible = true }.get(home)
        val files = field("fileMutex") as Mutex
        // Holding fileMutex keeps the download started by the next tap from finishing, so it is
        // still running when the activity goes.
        runBlocking { files.lock() }
        tap(c, Venue, 2)
        // The order matters: the activity is destroyed, then the API closes so pending requests
        // fail, then the lock is released and the download resumes after the screen is gone.
        c.pause().stop().destroy()
        api.close()
        files.unlock()
        // The ioScope's Job; once it has no children, every download in that scope has completed
        // or been cancelled.
        val downloads = (field("ioScope") as CoroutineScope).coroutineContext[Job]!!
        assertTrue(StartApp.waitUntil { downloads.children.none() })
        // Runs pending main-thread work, so anything a download posted is handled before the
        // handler is removed.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        Thread.currentThread().uncaughtExceptionHandler = null
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun eventScreenShowsTheEventItsLinksAndBuyTickets() {
        val c = startHome()
        // Opens event 2018 directly, with null for the second argument.
        StartApp.navController(c).navigate(HomeFragmentDirections.actionGlobalEventFragment(2018L, null))
        assertTrue(StartApp.waitUntil { StartApp.screenTexts(c).any { it.contains("Mesa Tech Coyotes") } })
        val event = FragmentEventBinding.bind(StartApp.currentFragment(c)!!.requireView())
        assertEquals("Mesa", event.tvLocation.text.toString())
        // The result is ignored; the texts check below fails if the two links never appear.
        StartApp.waitUntil { event.listLinks.childCount == 2 }
        val texts = StartApp.screenTexts(c)
        assertTrue(texts.toString(), texts.containsAll(listOf("GDN", "Game Notes")))
        // a tap between a refresh of the links and the next layout is dropped, not a crash
        val links = event.listLinks.adapter as EventLinkAdapter
        // Feeding the same data back refreshes the adapter, so the click below lands before the
        // next layout, and the test only requires that it does not crash.
        links.setupData(links.data.toList())
        event.listLinks.getChildAt(0).performClick()
        // Waits for the next layout to give position 0 a holder again.
        assertTrue(StartApp.waitUntil { event.listLinks.findViewHolderForAdapterPosition(0) != null })

        (0 until event.listLinks.childCount).map { event.listLinks.getChildAt(it) }
            .first { StartApp.texts(it, false) == listOf("Game Notes") }.performClick()
        val pdf = startedActivity(c)
        assertEquals("application/pdf", pdf.type)

        event.btnBuyTickets.performClick()
        assertEquals("https://tickets.example/events/2018", opened(c, R.id.webPageFragment).getString("url"))
    }

    @Test
    fun webPageScreenLoadsItsUrlAndIsTheOpenUrlDeepLinkTarget() {
        val url = "https://gameday.example/page?x=1"
        // The page address is encoded into the url parameter, so its own ? and = survive inside
        // the openURL link.
        val c = Robolectric.buildActivity(MainActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("sampleapp://openURL?url=${Uri.encode(url)}"))).setup()
        assertTrue(StartApp.waitUntil { StartApp.destination(c) == R.id.webPageFragment })
        val web = StartApp.currentFragment(c)!!.requireView().findViewById<WebView>(R.id.webview)
        // lastLoadedUrl shows the WebView was given the decoded address unchanged.
        assertEquals(url, shadowOf(web).lastLoadedUrl)
    }
}

/*
 * Drives the whole app under Robolectric from its start. Each test starts a local API replacement
 * and points the app at it through the gameday.api.url system property. It then launches with the
 * StartApp helpers and polls until navigation reaches the expected destination. The tests cover
 * the first launch through splash and team picking, a saved favourite that sends later launches
 * straight home, the bottom bar and its Hogs+ button, the avatar, a separate test activity's bar,
 * and the gameday toggle. Tests that expect home turn the first-launch flag off before launching.
 */
package com.quarivik.gameday

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.quarivik.gameday.data.config.ConfigRepository
import com.quarivik.gameday.hogsplus.HogsPlusMainActivity
import com.quarivik.gameday.model.HOME_PAGE_MODE
import com.quarivik.gameday.stubs.ApiReplacement
import com.quarivik.gameday.stubs.StartApp
import com.quarivik.gameday.utils.GamedayToggle
import com.quarivik.gameday.utils.Prefs
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The jobs of the app's start, through MainActivity against the API replacement. */
@RunWith(RobolectricTestRunner::class)
class StartJobsTest {
    private lateinit var api: ApiReplacement
    private val app = RuntimeEnvironment.getApplication() as App

    @Before
    fun startApi() {
        api = ApiReplacement.start()
        // Set before any launch so that the launched app talks to the replacement; stopApi only
        // closes the server.
        System.setProperty("gameday.api.url", api.baseUrl)
    }

    @After
    fun stopApi() = api.close()

    /**
     * Fails the test unless home is reached within StartApp.waitUntil's wait; only tests that
     * turned the first-launch flag off use it.
     */
    private fun launchToHome() = StartApp.launch().also {
        assertTrue(StartApp.waitUntil { StartApp.destination(it) == R.id.tab_home })
    }

    @Test
    fun firstLaunchShowsSplashFullScreenThenPickTeams() {
        val seen = mutableListOf<Pair<Int, Boolean>>()
        // The listener is added in the launch callback, so it also records the first destination,
        // the splash, together with whether the toolbar or the bottom bar was visible at that
        // moment.
        val controller = StartApp.launch { c ->
            val b = StartApp.binding(c)
            StartApp.navController(c).addOnDestinationChangedListener { _, d, _ ->
                seen += d.id to (b.toolbar.isVisible || b.bottomNavigation.isVisible)
            }
        }
        val b = StartApp.binding(controller)

        assertTrue(StartApp.waitUntil { StartApp.destination(controller) == R.id.pickTeamsFragment })
        assertEquals(R.id.splashFragment to false, seen.first())
        assertEquals(app.getString(R.string.pick_teams), b.toolbar.title)
        // the sports of the config loaded by the splash are offered
        assertTrue(StartApp.waitUntil { "Football" in StartApp.screenTexts(controller) })
    }

    @Test
    fun picksAreSavedAndALaterLaunchGoesStraightHome() {
        val first = StartApp.launch()
        assertTrue(StartApp.waitUntil { "Baseball" in StartApp.screenTexts(first) })
        val list = StartApp.currentFragment(first)!!.requireView().findViewById<RecyclerView>(R.id.list_my_teams)!!
        // Takes the rows that are currently laid out, treats each as a SwitchCompat and picks the
        // one labelled Baseball.
        val switch = (0 until list.childCount).map { list.getChildAt(it) as SwitchCompat }.first { it.text == "Baseball" }
        // Clicks only when the switch is unchecked, so Baseball ends up favourite whatever its
        // starting state.
        if (!switch.isChecked) switch.performClick()
        assertTrue(StartApp.waitUntil {
            // Polls the stored sport items until Baseball is saved as favourite, which shows the
            // flip is written at once and not on Continue.
            runBlocking { ConfigRepository(app).getSportItems() }.any { it.name == "Baseball" && it.isFavorite == true }
        })
        StartApp.currentFragment(first)!!.requireView().findViewById<android.view.View>(R.id.btn_continue)!!.performClick()
        assertTrue(StartApp.waitUntil { StartApp.destination(first) == R.id.tab_home })
        // The first activity is torn down fully, so the second launch starts from whatever state
        // the first run saved.
        first.pause().stop().destroy()

        val seen = mutableListOf<Int>()
        val later = StartApp.launch { c -> StartApp.navController(c).addOnDestinationChangedListener { _, d, _ -> seen += d.id } }
        assertTrue(StartApp.waitUntil { StartApp.destination(later) == R.id.tab_home })
        assertEquals(listOf(R.id.splashFragment, R.id.tab_home), seen)
    }

    @Test
    fun bottomBarTabsShowTheirScreensAndHogsPlusStartsItsActivity() {
        Prefs.setFirstLaunch(false, app)
        val controller = launchToHome()
        val b = StartApp.binding(controller)
        assertEquals(
            listOf(R.string.home, R.string.live, R.string.hogs_plus, R.string.tickets_tab_label, R.string.more).map { app.getString(it) },
            StartApp.texts(b.bottomNavigation, false)
        )
        assertTrue(b.toolbarContent.isShown)
        val items = b.bottomNavigation.getChildAt(0) as ViewGroup
        // Each pair maps a bar item position to its destination. Position 2, the middle Hogs+
        // item, is skipped, and the loop ends on 0 so home is current for the touch check below.
        for ((index, tab) in listOf(1 to R.id.tab_content, 3 to R.id.tab_paciolan_tickets, 4 to R.id.tab_more, 0 to R.id.tab_home)) {
            items.getChildAt(index).performClick()
            assertTrue(StartApp.waitUntil { StartApp.destination(controller) == tab && StartApp.currentFragment(controller)?.view != null })
            // Home shows the tab toolbar (logo, toggle, avatar); the other tabs a plain red one
            assertEquals(tab == R.id.tab_home, b.toolbarContent.isShown)
            assertTrue(b.bottomNavigation.isShown)
        }

        // a tap on the middle circle starts Hogs+ and leaves the tab's item checked
        val middle = app.resources.getDimensionPixelSize(R.dimen.wmt_bottom_bar_middle_btn_size) / 2f
        // An ACTION_DOWN at the bar's horizontal centre, half the middle button's size down from
        // the bar's top, is enough to start Hogs+.
        b.bottomNavigation.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, b.bottomNavigation.width / 2f, middle, 0))
        assertEquals(HogsPlusMainActivity::class.java.name, shadowOf(controller.get()).nextStartedActivity.component?.className)
        assertEquals(1f, (items.getChildAt(0) as ViewGroup).getChildAt(1).alpha)
    }

    @Test
    fun avatarOpensSettings() {
        Prefs.setFirstLaunch(false, app)
        val controller = launchToHome()
        val b = StartApp.binding(controller)
        b.ivActionProfile.performClick()
        assertTrue(StartApp.waitUntil { StartApp.destination(controller) == R.id.settingsFragment })
        assertEquals(app.getString(R.string.settings), b.toolbar.title)
        assertFalse(b.bottomNavigation.isShown)
    }

    @Test
    fun testActivityShowsItsBottomBarItems() {
        // Built directly with Robolectric, outside StartApp, only to read the labels of its bottom
        // menu.
        val activity = Robolectric.buildActivity(TestActivity::class.java).setup().get()
        assertEquals(
            listOf(R.string.home, R.string.tab_tickets, R.string.live, R.string.content, R.string.shop).map { app.getString(it) },
            StartApp.texts(activity.findViewById(R.id.bottom_menu)!!, false)
        )
    }

    @Test
    fun gamedayToggleShownFromConfigAndSwitchingModeReachesHome() {
        Prefs.setFirstLaunch(false, app)
        val controller = launchToHome()
        StartApp.settle(controller)
        val toggle = controller.get().findViewById<GamedayToggle>(R.id.gameday_toggle)!!
        // the replacement's config enables gameday with the label GAMEDAY
        assertTrue(toggle.isShown)
        // The toggle draws its label itself, so the text is checked through Robolectric's record
        // of drawText calls on the canvas.
        val canvas = Canvas(Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888))
        toggle.draw(canvas)
        assertEquals("GAMEDAY", shadowOf(canvas).getDrawnTextEvent(0).text)
        assertEquals("Quick Links", StartApp.screenTexts(controller).first())

        // A single ACTION_DOWN near the toggle's top-left corner switches the mode.
        toggle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        assertEquals(HOME_PAGE_MODE.GAMEDAY, toggle.getMode())
        // Home now shows the in-venue page, which begins with its live game block
        assertTrue(StartApp.waitUntil { StartApp.screenTexts(controller).firstOrNull() == "Live Now" })
    }
}

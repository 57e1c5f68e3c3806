/*
 * Drives the browsing screens of HogsPlusMainActivity under Robolectric, with a signed-in account
 * and HogsApiReplacement as the server. The tests cover the home blocks and sponsor logo, the More
 * tab and its pages, a deep-link intent to a page, search with paging and superseded queries,
 * paged new releases, and a home category row that pages sideways. Every test starts with
 * launchTo, which waits until the start screen reaches the expected destination. After that, each
 * check polls with StartApp.waitUntil because loads finish asynchronously. The paged lists hold 25
 * items until they are scrolled to the end, when a second page brings them to 30.
 */
package com.quarivik.gameday.hogsplus

import android.content.Intent
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.quarivik.gameday.R
import com.quarivik.gameday.stubs.StartApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Hogs+ browsing for a signed-in account: home, pages, new releases, search, the More tab. */
@RunWith(RobolectricTestRunner::class)
class HogsBrowseTest {
    private val api = HogsApp.startApi()

    @Before
    fun signIn() {
        // A stored token lets launchTo land on the home tab instead of the login screen.
        HogsApp.signIn()
    }

    @After
    fun stop() {
        api.close()
        // Releases the download manager and cache tied to this test's app, so the next test builds
        // fresh ones.
        HogsApp.resetDownloads()
    }

    /**
     * The list is looked up in the current fragment's view and fails if that fragment lacks the
     * id.
     */
    private fun list(c: ActivityController<HogsPlusMainActivity>, id: Int) = HogsApp.view<RecyclerView>(c, id)

    /** Scrolls the list to its end, as a user's fling does, so its scroll listeners fire. */
    private fun scrollToEnd(list: RecyclerView) {
        list.smoothScrollToPosition(list.adapter!!.itemCount - 1)
        // The condition is never true, so waitUntil waits out its full 3000 timeout with its
        // result ignored. This gives the scroll, and any page load it sets off, time to run.
        StartApp.waitUntil(3000) { false }
    }

    /**
     * Counts the bottom navigation items from 0; the tests use 1 for new releases and 4 for More.
     */
    private fun tab(c: ActivityController<HogsPlusMainActivity>, index: Int) =
        (c.get().findViewById<ViewGroup>(R.id.hogs_bottom_navigation)!!.getChildAt(0) as ViewGroup).getChildAt(index).performClick()

    @Test
    fun homeShowsTheBlocksOfPagesHomeAndTheSponsor() {
        val c = HogsApp.launchTo(R.id.homeHogsFragment)
        val home = list(c, R.id.list_home)
        // Waits for the basketball block to render, then reads all rows once for the checks below.
        assertTrue(StartApp.waitUntil { "Basketball story 1" in HogsApp.rows(home).flatten() })
        val rows = HogsApp.rows(home)
        val all = rows.toString()
        // cover, then the category rows and the single video in the blocks' sort order
        assertTrue(StartApp.waitUntil { "Football story 30" in HogsApp.rows(home)[0] })
        // Passing the rows as the assertion message makes a failure print every row.
        assertTrue(all, rows[1].containsAll(listOf("Football", "All the latest from the field")))
        assertTrue(all, "Basketball" in rows[2])
        assertTrue("Basketball story 1" in rows[3])
        assertTrue(all, rows[4].containsAll(listOf("Originals", "Only on Hogs+")))

        // the sponsor logo comes from settings/website_settings and media/{id}, and opens its link
        val logo = c.get().findViewById<android.view.View>(R.id.sponsor_logo)!!
        assertTrue(StartApp.waitUntil { logo.isShown })
        logo.performClick()
        // nextStartedActivity is the intent that the click fired, and its data must be the
        // sponsor's link.
        assertEquals("https://sponsor.example/hogs", shadowOf(c.get()).nextStartedActivity.dataString)
    }

    @Test
    fun moreTabListsTheHeaderMenuAndOpensItsPages() {
        val c = HogsApp.launchTo(R.id.homeHogsFragment)
        tab(c, 4)
        assertTrue(StartApp.waitUntil { HogsApp.destination(c) == R.id.hogsMoreFragment })
        val menu = list(c, R.id.list_menu)
        // Requires exactly these two entries in this order, so an extra or reordered entry fails
        // the test.
        assertTrue(StartApp.waitUntil { HogsApp.rows(menu).flatten() == listOf("Originals", "Football") })

        HogsApp.click(c, "Originals")
        assertTrue(StartApp.waitUntil { HogsApp.destination(c) == R.id.hogsMorePageFragment })
        // The page's toolbar takes the title of the menu entry that opened it.
        assertEquals("Originals", c.get().findViewById<androidx.appcompat.widget.Toolbar>(R.id.hogs_toolbar)!!.title)
        assertTrue(StartApp.waitUntil { "Originals story 2" in HogsApp.rows(list(c, R.id.list_home)).flatten() })
    }

    @Test
    fun shopLinkOpensItsPage() {
        // The extras shape the intent like a deep link (action, slug, title), and the start screen
        // must open that page directly.
        val intent = Intent(HogsApp.app, HogsPlusMainActivity::class.java)
            .putExtra("dl_action", "openHogsPage").putExtra("dl_slug", "football").putExtra("dl_title", "Football")
        val c = HogsApp.launchTo(R.id.hogsMorePageFragment, intent)
        assertTrue(StartApp.waitUntil { "Football story 3" in HogsApp.rows(list(c, R.id.list_home)).flatten() })
    }

    @Test
    fun searchFindsByQueryAndPages() {
        val c = HogsApp.launchTo(R.id.homeHogsFragment)
        // Search opens through the toolbar menu's action id rather than a click on a view.
        c.get().findViewById<androidx.appcompat.widget.Toolbar>(R.id.hogs_toolbar)!!.menu
            .performIdentifierAction(BaseTabFragment.ACTION_SEARCH, 0)
        assertTrue(StartApp.waitUntil { HogsApp.destination(c) == R.id.hogsSearchFragment })
        val field = HogsApp.view<EditText>(c, R.id.et_search)
        val results = list(c, R.id.list_search)

        field.setText("basketball")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // basketball matches 10 videos, which is less than one page.
        assertTrue(StartApp.waitUntil { results.adapter?.itemCount == 10 })

        field.setText("story")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // story matches more than a page: 25 at first, then 30 after the scroll.
        assertTrue(StartApp.waitUntil { results.adapter?.itemCount == 25 })
        scrollToEnd(results)
        assertTrue(StartApp.waitUntil { results.adapter!!.itemCount == 30 })

        // a search started before the last one answered leaves none of its results
        field.setText("basketball")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        field.setText("story")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The exact 25-then-30 sequence shows that only the story query's pages reached the
        // adapter.
        assertTrue(StartApp.waitUntil { results.adapter?.itemCount == 25 })
        scrollToEnd(results)
        assertTrue(StartApp.waitUntil { results.adapter!!.itemCount == 30 })
    }

    @Test
    fun newReleasesArePaged() {
        val c = HogsApp.launchTo(R.id.homeHogsFragment)
        tab(c, 1)
        assertTrue(StartApp.waitUntil { HogsApp.destination(c) == R.id.newReleasesFragment })
        val videos = list(c, R.id.list_videos)
        // New releases load one page of 25 before the scroll.
        assertTrue(StartApp.waitUntil { videos.adapter?.itemCount == 25 })
        scrollToEnd(videos)
        assertTrue(StartApp.waitUntil { videos.adapter!!.itemCount == 30 })
    }

    @Test
    fun categoryRowsPageSideways() {
        val c = HogsApp.launchTo(R.id.homeHogsFragment)
        val home = list(c, R.id.list_home)
        // Position 4 is the Originals category row, as in the home test.
        assertTrue(StartApp.waitUntil { HogsApp.rows(home).getOrNull(4)?.contains("Originals") == true })
        home.scrollToPosition(4)
        // findViewHolderForAdapterPosition returns null until that position is bound, so the test
        // waits for the scroll to bind it.
        assertTrue(StartApp.waitUntil { home.findViewHolderForAdapterPosition(4) != null })
        // the Originals row holds 30 videos, 25 a page
        val row = home.findViewHolderForAdapterPosition(4)!!.itemView.findViewById<RecyclerView>(R.id.list_videos)!!
        assertTrue(StartApp.waitUntil { row.adapter?.itemCount == 25 })
        scrollToEnd(row)
        assertTrue(StartApp.waitUntil { row.adapter!!.itemCount == 30 })
    }
}

/*
 * Checks the episode screen and the access gate on Watch now against HogsApiReplacement. A fan
 * account sees the description and the recommendations, then reaches the player with the episode's
 * slug. A guest account gets the join message on a paid episode but can still play a free one.
 * Both tests reach the episode through new releases and differ only in the account that signs in.
 */
package com.quarivik.gameday.hogsplus

import androidx.recyclerview.widget.RecyclerView
import com.quarivik.gameday.R
import com.quarivik.gameday.stubs.StartApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The episode screen and the access gate of Watch: only videos the account may watch open the player. */
@RunWith(RobolectricTestRunner::class)
class HogsEpisodeTest {
    private val api = HogsApp.startApi()

    @After
    fun stop() {
        api.close()
        HogsApp.resetDownloads()
    }

    @Test
    fun episodeShowsTheVideoAndItsRecommendationsAndWatchOpensThePlayer() {
        HogsApp.signIn(HogsApp.FAN, HogsApp.FAN_PASSWORD)
        val c = HogsApp.openEpisodeFromNewReleases("Football story 27")
        assertEquals("Football story 27", c.get().findViewById<androidx.appcompat.widget.Toolbar>(R.id.hogs_toolbar)!!.title)
        assertTrue("Episode 27 of the Football series." in HogsApp.texts(c))
        val recs = HogsApp.view<RecyclerView>(c, R.id.list_recs)
        assertTrue(StartApp.waitUntil { (recs.adapter?.itemCount ?: 0) > 0 })
        val recTitles = HogsApp.rows(recs).flatten()
        // The recommendations must leave out the episode being shown.
        assertFalse("Football story 27" in recTitles)
        assertTrue("Football story 24" in recTitles)

        HogsApp.click(c, "Watch now")
        assertTrue(StartApp.waitUntil { HogsApp.destination(c) == R.id.hogsPlayerFragment })
        // The player destination receives the episode's slug as its argument, not its title.
        assertEquals("football-story-27", HogsApp.nav(c).currentBackStackEntry?.arguments?.getString("slug"))
    }

    @Test
    fun withoutAccessWatchShowsTheJoinMessage() {
        HogsApp.signIn(HogsApp.GUEST, HogsApp.GUEST_PASSWORD)
        val c = HogsApp.openEpisodeFromNewReleases("Football story 27")
        HogsApp.click(c, "Watch now")
        // The message is searched in the whole window because it shows outside the fragment.
        assertTrue(StartApp.waitUntil { "Join Hogs+ to access this awesome content!" in HogsApp.windowTexts(c) })
        // The guest stays on the episode screen instead of reaching the player.
        assertEquals(R.id.episodeFragment, HogsApp.destination(c))

        // a free video is open to the same account
        HogsApp.nav(c).popBackStack()
        // view() throws while the list is absent, so runCatching turns it into a poll until new
        // releases is back.
        assertTrue(StartApp.waitUntil { runCatching { HogsApp.view<RecyclerView>(c, R.id.list_videos) }.isSuccess })
        val videos = HogsApp.view<RecyclerView>(c, R.id.list_videos)
        videos.scrollToPosition(9)
        assertTrue(StartApp.waitUntil { "Football story 21" in HogsApp.rows(videos).flatten() })
        HogsApp.click(c, "Football story 21")
        // The description confirms that story 21's episode has loaded before Watch now is pressed.
        assertTrue(StartApp.waitUntil { "Episode 21 of the Football series." in HogsApp.texts(c) })
        HogsApp.click(c, "Watch now")
        assertTrue(StartApp.waitUntil { HogsApp.destination(c) == R.id.hogsPlayerFragment })
    }
}

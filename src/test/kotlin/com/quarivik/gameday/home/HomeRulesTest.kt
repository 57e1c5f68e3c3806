/*
 * Checks two rules without launching an activity. First, HomeBlockDiff treats a venue block whose
 * items changed as changed content. Second, HomeViewModel2.updateLiveGameSB keeps a game's
 * liveGame only while the current time lies between dateFrom and dateTo.
 */
package com.quarivik.gameday.home

import com.quarivik.gameday.model.HomeBlockDiff
import com.quarivik.gameday.model.InVenueBlock
import com.quarivik.gameday.model.LiveGame
import com.quarivik.gameday.model.LiveGameSBBlock
import com.quarivik.gameday.model.SimpleBlockItem
import com.quarivik.gameday.stubs.ApiReplacement
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId

/** Rules the Home list rests on. */
@RunWith(RobolectricTestRunner::class)
class HomeRulesTest {

    @Test
    fun aVenueBlockWhoseItemsChangedIsRebound() {
        // The two blocks differ only in the item's url, so equal titles alone must not make the
        // contents the same.
        fun venue(url: String) = InVenueBlock(3f, "Gameday").apply { setupData(listOf(SimpleBlockItem("Map", null, url))) }
        val diff = HomeBlockDiff(listOf(venue("a.png")), listOf(venue("b.pdf")))
        assertFalse(diff.areContentsTheSame(0, 0))
    }

    @Test
    fun aLiveGameIsKeptOnlyInsideItsWindowOnTheServerClock() {
        ApiReplacement.start().use { api ->
            System.setProperty("gameday.api.url", api.baseUrl)
            val vm = HomeViewModel2(RuntimeEnvironment.getApplication())
            // The current time in America/Chicago, the zone these tests build game times in, so
            // the windows do not depend on the machine's zone.
            val now = LocalDateTime.now(ZoneId.of("America/Chicago"))
            // A two-hour window from the given start: a start 3h ago ends 1h ago, a start 1h ahead
            // has not begun, and a start 1h ago contains now.
            fun game(from: LocalDateTime) = LiveGameSBBlock(2f, LiveGame(eventId = 2100, dateFrom = from,
                dateTo = from.plusHours(2), type = "wmt", streamId = "mbb-2100"))
            runBlocking {
                assertNull(vm.updateLiveGameSB(game(now.minusHours(3))).liveGame)
                assertNull(vm.updateLiveGameSB(game(now.plusHours(1))).liveGame)
                // a game with only one bound set is not live
                assertNull(vm.updateLiveGameSB(LiveGameSBBlock(2f, LiveGame(eventId = 2100, dateFrom = now.minusHours(1), type = "wmt"))).liveGame)
                // Inside the window the block comes back with score and opponent filled from the
                // served data.
                val live = vm.updateLiveGameSB(game(now.minusHours(1))).liveGame!!
                assertEquals("41", live.ourScore)
                assertEquals("Northfield State Lakers", live.opponentName)
            }
        }
    }
}

package com.quarivik.gameday.hogsplus

import android.widget.ImageView
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.quarivik.gameday.R
import com.quarivik.gameday.hogsplus.player.PlayerViewModel
import com.quarivik.gameday.stubs.StartApp
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The player: HLS with the captions merged in, mute, and the next-video countdown of the queue. */
@RunWith(RobolectricTestRunner::class)
class HogsPlayerTest {
    private val api = HogsApp.startApi()

    @After
    fun stop() {
        api.close()
        HogsApp.resetDownloads()
    }

    @Test
    fun playsTheVideoWithCaptionsAndQueuesTheNextOne() {
        HogsApp.signIn()
        val c = HogsApp.openEpisodeFromNewReleases("Football story 27")
        HogsApp.click(c, "Watch now")
        assertTrue(StartApp.waitUntil { HogsApp.destination(c) == R.id.hogsPlayerFragment })
        // full screen: no toolbar, no bottom bar
        assertTrue(!c.get().findViewById<android.view.View>(R.id.hogs_toolbar)!!.isShown)

        val playerView = HogsApp.view<PlayerView>(c, R.id.player_view)
        val player = playerView.player!!
        assertTrue(StartApp.waitUntil { "Episode 27 of the Football series." in HogsApp.texts(c) })
        val stream = api.baseUrl + "files/media/master.m3u8"
        assertTrue(StartApp.waitUntil { player.currentMediaItem?.localConfiguration?.uri.toString() == stream })
        // the WebVTT captions are a text track beside the HLS stream
        assertTrue(StartApp.waitUntil { player.currentTracks.groups.any { it.type == C.TRACK_TYPE_TEXT } })
        assertTrue(player.currentTracks.groups.any { it.type == C.TRACK_TYPE_VIDEO && it.mediaTrackGroup.getFormat(0).height in listOf(360, 720) })

        val mute = playerView.findViewById<ImageView>(R.id.btn_mute)!!
        mute.performClick()
        assertEquals(0f, player.volume)
        mute.performClick()
        assertEquals(1f, player.volume)

        // at the end the next video of the queue (its recommendations) is offered, and Play now plays it
        assertTrue(StartApp.waitUntil(30000) { player.playbackState == Player.STATE_ENDED })
        val next = c.get().findViewById<android.view.View>(R.id.layout_next_video)!!
        assertTrue(StartApp.waitUntil { next.isShown })
        val nextTitle = StartApp.texts(next, true)
        assertTrue(nextTitle.toString(), "Basketball story 1" in nextTitle)
        HogsApp.click(c, "Play now")
        assertTrue(StartApp.waitUntil { "Episode 1 of the Basketball series." in HogsApp.texts(c) })
        assertTrue(!next.isShown)
    }

    @Test
    fun theQueueEndsAfterItsLastVideo() {
        HogsApp.signIn()
        val vm = PlayerViewModel("football-story-27", RuntimeEnvironment.getApplication())
        assertTrue(StartApp.waitUntil { vm.nextVideoEntity != null })
        // each step plays the preloaded video and preloads the one after it, as the player screen does
        assertTrue(StartApp.waitUntil {
            runBlocking { vm.handleNextVideo(); vm.preloadNextVideoEntity() }
            vm.endOfQueueEvent.value == 1
        })
    }
}

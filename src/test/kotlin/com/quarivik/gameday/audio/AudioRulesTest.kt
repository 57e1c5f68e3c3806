/*
 * Checks the service's playback state rules with no UI: AudioService creates the service and a
 * controller on its session, and a callback registered in setUp records every playback state in
 * order. Tests send transport controls, advance the main looper with audio.play, and assert on the
 * recorded states, the player, the notification and the service's foreground and self-stop flags.
 */
package com.quarivik.gameday.audio

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.support.v4.media.session.PlaybackStateCompat.STATE_CONNECTING
import android.support.v4.media.session.PlaybackStateCompat.STATE_ERROR
import android.support.v4.media.session.PlaybackStateCompat.STATE_PAUSED
import android.support.v4.media.session.PlaybackStateCompat.STATE_PLAYING
import android.support.v4.media.session.PlaybackStateCompat.STATE_STOPPED
import com.quarivik.gameday.audioplayer.SwipeMediaNotifReceiver
import com.quarivik.gameday.model.LiveAudio
import com.quarivik.gameday.model.PodcastHomeBlock
import com.quarivik.gameday.stubs.StartApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.util.DataSource

/** The state rules of MediaPlaybackService (play, pause, stop, error), driven through a controller on its session. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RoutedMediaController::class])
class AudioRulesTest {
    private lateinit var audio: AudioService
    private lateinit var controller: MediaControllerCompat
    /**
     * Appended in arrival order by the callback from setUp; tests read its first and last entries,
     * so a step is examined after clearing it or from a counted baseline.
     */
    private val states = mutableListOf<PlaybackStateCompat>()
    private val ctx get() = RuntimeEnvironment.getApplication()

    private val podcast = PodcastHomeBlock(701, "Football", null, "https://audio.example/podcasts/701.mp3",
        "Coach's Corner, episode 27", "This week on Coach's Corner.", "Coach's Corner", 1)
    /**
     * Built on BROKEN_URL so the error test has a stream that fails.
     */
    private val live = LiveAudio(1, AudioService.BROKEN_URL, true, "Gameday Radio Network")

    @Before
    fun setUp() {
        audio = AudioService.start()
        controller = audio.controller
        controller.registerCallback(object : MediaControllerCompat.Callback() {
            override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
                state?.let { states += it }
            }
        })
    }

    @After
    fun tearDown() {
        audio.service.destroy()
    }

    private fun playPodcast() {
        controller.transportControls.playFromMediaId(podcast.mediaId, Bundle().apply { putParcelable("podcast", podcast) })
        started()
    }

    /** Lets the player prepare and start, and waits for its first progress report (its timer runs on real time). */
    private fun started() {
        // Counts PLAYING states before the request; 500 ms of looper time covers the 300 ms
        // preparation delay, and two more PLAYING states, the start and the first progress report,
        // mean playback is under way.
        val before = states.count { it.state == STATE_PLAYING }
        audio.play(500)
        assertTrue(StartApp.waitUntil { states.count { it.state == STATE_PLAYING } >= before + 2 })
    }

    /**
     * Throws NoSuchElementException if no state has been recorded yet.
     */
    private fun state() = states.last().state
    private fun service() = shadowOf(audio.service.get())
    /**
     * Null when nothing is posted under that id.
     */
    private fun notification(): Notification? =
        shadowOf(ctx.getSystemService(NotificationManager::class.java)!!).getNotification(43653)

    @Test
    fun playConnectsThenPlaysAndPauseAndResumeKeepThePosition() {
        playPodcast()
        // distinct then take(2) skips repeats, so the sequence must begin with CONNECTING followed
        // by PLAYING.
        assertEquals(listOf(STATE_CONNECTING, STATE_PLAYING), states.map { it.state }.distinct().take(2))
        // The CONNECTING state reports position -1 rather than a real position.
        assertEquals(-1L, states.first().position)
        assertEquals("podcast_701", controller.metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID))
        assertEquals(AudioService.DURATION.toLong(), controller.metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION))
        assertEquals(DataSource.toDataSource(podcast.podcastUrl), audio.sources.single())
        assertTrue(audio.player().isPlaying)
        assertTrue(audio.session.isActive)
        assertEquals(podcast.podcastTitle, service().lastForegroundNotification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())

        // Five seconds of player clock pass, so the paused position is at least 5000 ms; play(0)
        // only runs tasks already due.
        audio.play(5000)
        controller.transportControls.pause()
        audio.play(0)
        val paused = states.last()
        assertEquals(STATE_PAUSED, paused.state)
        assertTrue(paused.position >= 5000)
        assertFalse(audio.player().isPlaying)

        controller.transportControls.play()
        audio.play(0)
        assertTrue(audio.player().isPlaying)
        // every PLAYING state tells the real position: the resumed one the position it paused at
        assertTrue(states.filter { it.state == STATE_PLAYING }.all { it.position >= 0 })
        // The first PLAYING state after the pause must report exactly the paused position.
        assertEquals(paused.position, states.drop(states.indexOf(paused)).first { it.state == STATE_PLAYING }.position)
    }

    @Test
    fun otherMediaChosenWhileOneIsPreparedConnectsFirst() {
        playPodcast()
        audio.play(5000)
        // Clearing makes states.first() the first state of the second request.
        states.clear()
        val next = podcast.copy(podcastId = 702, podcastUrl = "https://audio.example/podcasts/702.mp3")
        controller.transportControls.playFromMediaId(next.mediaId, Bundle().apply { putParcelable("podcast", next) })
        audio.play(0)
        assertEquals(STATE_CONNECTING, states.first().state)
        assertEquals(-1L, states.first().position)
    }

    @Test
    fun pauseLeavesADismissableNotificationAndDismissingOrSwipingItStops() {
        playPodcast()
        controller.transportControls.pause()
        audio.play(0)
        // Pausing leaves the foreground but keeps a notification whose first action is Play;
        // sending its delete intent acts as dismissing it.
        assertTrue(service().isForegroundStopped)
        val paused = notification()!!
        assertEquals("Play", paused.actions[0].title.toString())
        paused.deleteIntent.send()
        audio.play(0)
        assertEquals(STATE_STOPPED, state())
        assertFalse(audio.player().isPlaying)

        playPodcast()
        assertEquals(STATE_PLAYING, state())
        // Sends the mediaNotificationSwipedAway action straight to SwipeMediaNotifReceiver, which
        // must stop playback.
        ctx.sendBroadcast(Intent(ctx, SwipeMediaNotifReceiver::class.java).setAction("mediaNotificationSwipedAway"))
        audio.play(0)
        assertEquals(STATE_STOPPED, state())
    }

    @Test
    fun closeOrTheEndStopsAndTheSameItemThenPlaysFromItsStart() {
        playPodcast()
        audio.play(5000)
        // Fires the foreground notification's Close action; stopping must also stop the service
        // itself and cancel the notification.
        service().lastForegroundNotification.actions.single { it.title.toString() == "Close" }.actionIntent.send()
        audio.play(0)
        assertEquals(STATE_STOPPED, state())
        assertTrue(service().isStoppedBySelf)
        assertNull(notification())
        assertFalse(audio.player().isPlaying)

        playPodcast()
        assertEquals(STATE_PLAYING, state())
        // A second prepare records a second source, and the position restarts below the 5000 ms
        // reached before.
        assertEquals(2, audio.sources.size)
        assertTrue(audio.player().currentPosition < 5000)

        // Seeking to 1000 ms before the end and running 2000 ms passes the end, so completion must
        // leave STOPPED.
        controller.transportControls.seekTo(AudioService.DURATION - 1000L)
        audio.play(2000)
        assertEquals(STATE_STOPPED, state())
    }

    @Test
    fun anErrorStopsWithErrorAndPlayingAgainStartsOver() {
        controller.transportControls.playFromMediaId(live.mediaId, Bundle().apply { putParcelable("liveaudio", live) })
        started()
        assertEquals(STATE_PLAYING, state())
        // One second into playback the error scheduled for BROKEN_URL fires, giving STATE_ERROR, a
        // self-stop and no notification.
        audio.play(1000)
        assertEquals(STATE_ERROR, state())
        assertTrue(service().isStoppedBySelf)
        assertNull(notification())

        // Playing the same stream again prepares it anew, so sources grows to 2.
        controller.transportControls.playFromMediaId(live.mediaId, Bundle().apply { putParcelable("liveaudio", live) })
        started()
        assertEquals(STATE_PLAYING, state())
        assertEquals(2, audio.sources.size)
        assertTrue(audio.player().isPlaying)
    }
}

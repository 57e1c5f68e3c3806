/*
 * Streams one item by URL through a single MediaPlayer and reports progress each second, the
 * duration once prepared, completion and errors through four callbacks. start prepares
 * asynchronously when the uuid is new, and playback begins in onPrepared, which sets wasPrepared
 * and starts the timer; the position and seek calls check that flag. startTimer, pause, stop and
 * release share the Timer and the current TimerTask, and release ends both the player and the
 * timer thread.
 */
package com.quarivik.gameday.audioplayer

import android.media.AudioAttributes
import android.media.MediaPlayer
import android.util.Log
import java.util.Timer
import java.util.TimerTask
import kotlin.math.max
import kotlin.math.min

class AudioPlayer(
    val onProgressUpdate: (Int, Int) -> Unit,
    val onPrepared: (Int) -> Unit,
    val onCompleted: () -> Unit,
    val onError: () -> Unit
) : MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
    MediaPlayer.OnErrorListener, MediaPlayer.OnBufferingUpdateListener {

    companion object {
        const val LOG_TAG = "arkansas_media_player"
    }

    private val mediaPlayer: MediaPlayer = MediaPlayer()
    private var timer = Timer()
    /**
     * Replaced on every startTimer call, since a cancelled TimerTask cannot be scheduled again;
     * the task built in init is never scheduled.
     */
    private var timerTask: TimerTask
    private var podcastUrl: String? = null
    private var podcastUuid: String? = null
    private var wasPrepared: Boolean = false

    init {
        timerTask = object : TimerTask() {
            override fun run() {
                onProgressUpdate.invoke(mediaPlayer.currentPosition, mediaPlayer.duration)
            }
        }

        mediaPlayer.setAudioAttributes(
            AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build()
        )
        mediaPlayer.setOnPreparedListener(this)
        mediaPlayer.setOnCompletionListener(this)
        mediaPlayer.setOnErrorListener(this)
        mediaPlayer.setOnBufferingUpdateListener(this)
    }


    fun isPrepared(): Boolean {
        return wasPrepared
    }

    fun getPosition(): Int {
        return try {
            // Returns -1 before preparation or when the player throws, so callers test for a
            // negative value instead of catching.
            if (wasPrepared) mediaPlayer.currentPosition else -1
        } catch (ex: Exception) {
            ex.printStackTrace()
            -1
        }
    }

    fun getDuration(): Int {
        return mediaPlayer.duration
    }

    fun seekTo(positionMs: Int) {
        try {
            if (wasPrepared) {
                mediaPlayer.seekTo(positionMs)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun start(url: String, uuid: String?) {
        Log.d(
            "AudioPlayer",
            "start: $url/$uuid [$podcastUrl] $wasPrepared"
        )
        try {
            // A new uuid means a new item: it remembers the url and uuid, stops the old item, then
            // resets and prepares asynchronously. Two calls with the same null uuid count as the
            // same item.
            if (uuid != podcastUuid) {
                podcastUrl = url
                podcastUuid = uuid
                stop()

                mediaPlayer.reset()
                mediaPlayer.setDataSource(url)
                mediaPlayer.prepareAsync()
            } else {
                // For the same item it resumes at once if prepared, otherwise it prepares the
                // remembered URL again, as after stop cleared wasPrepared; the url argument is
                // ignored on this path.
                if (wasPrepared) {
                    mediaPlayer.start()
                    startTimer()
                } else if (podcastUrl != null) {
                    mediaPlayer.reset()
                    mediaPlayer.setDataSource(podcastUrl!!)
                    mediaPlayer.prepareAsync()

                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun pause() {
        try {
            if (mediaPlayer.isPlaying) {
                mediaPlayer.pause()
                timerTask.cancel()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun stop() {
        try {
            mediaPlayer.stop()
            timerTask.cancel()
            wasPrepared = false
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Only clears state and leaves the MediaPlayer as it is. After this, a start with a non-null
     * uuid prepares from scratch, while a start with a null uuid does nothing because podcastUrl
     * is also null.
     */
    fun errorStop() {
        timerTask.cancel()
        wasPrepared = false
        podcastUrl = null
        podcastUuid = null
    }

    fun release() {
        try {
            podcastUrl = null
            podcastUuid = null

            mediaPlayer.release()
            timerTask.cancel()
            timer.cancel()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun startTimer() {
        timerTask.cancel()
        timerTask = object : TimerTask() {
            override fun run() {
                try {
                    onProgressUpdate.invoke(mediaPlayer.currentPosition, mediaPlayer.duration)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
        // Runs on the Timer's own background thread with no delay and then every 1000 ms, so
        // onProgressUpdate is not called on the main thread.
        timer.schedule(timerTask, 0, 1000)
    }

    override fun onPrepared(mp: MediaPlayer?) {
        try {
            wasPrepared = true
            mediaPlayer.start()

            Log.d(LOG_TAG, "Playing ${podcastUrl}")
            onPrepared.invoke(mediaPlayer.duration)
            startTimer()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onCompletion(mp: MediaPlayer?) {
        Log.d(LOG_TAG, "Completed current track")
        onCompleted.invoke()
    }

    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        Log.e(LOG_TAG, "onError: $what $extra")
        onError.invoke()
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true
    }

    override fun onBufferingUpdate(mp: MediaPlayer?, percent: Int) {
        Log.d(LOG_TAG, "Buffering: $percent")
    }

    fun fastForward() {
        if (mediaPlayer.isPlaying) {
            // Skips 15000 ms ahead, capped at duration: at 50000 of 60000 it seeks to 60000, not
            // 65000.
            val seekTo = min(
                mediaPlayer.currentPosition + 15000,
                mediaPlayer.duration
            )
            mediaPlayer.seekTo(
                seekTo
            )
        }
    }

    fun rewind() {
        if (mediaPlayer.isPlaying) {
            // Goes back 15000 ms with a floor of 0: at 9000 it seeks to 0.
            val seekTo = max(
                0,
                mediaPlayer.currentPosition - 15000
            )
            mediaPlayer.seekTo(
                seekTo
            )
        }
    }
}

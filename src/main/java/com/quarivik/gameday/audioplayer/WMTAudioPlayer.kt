package com.quarivik.gameday.audioplayer

import android.os.Handler
import android.os.Looper
import android.support.v4.media.session.PlaybackStateCompat

/**
 * The player MediaPlaybackService drives: AudioPlayer (one MediaPlayer) with its state read as
 * properties. Progress is reported only by AudioPlayer's timer, which runs only while playing, so
 * it is reported as STATE_PLAYING. The timer runs on its own thread: each report is posted to the
 * main thread, where the service's callbacks run, and dropped once a pause or stop came first.
 */
class WMTAudioPlayer(
    onProgress: (position: Int, duration: Int, playerState: Int) -> Unit,
    onPrepared: (Int) -> Unit,
    onCompleted: () -> Unit,
    onError: () -> Unit
) {
    private lateinit var player: AudioPlayer
    private val mainThread = Handler(Looper.getMainLooper())
    private var playing = false

    init {
        player = AudioPlayer(
            { position, duration ->
                mainThread.post { if (playing) onProgress(position, duration, PlaybackStateCompat.STATE_PLAYING) }
            },
            onPrepared,
            onCompleted,
            {
                playing = false
                player.errorStop()
                onError()
            })
    }

    val isPrepared: Boolean get() = player.isPrepared()
    val duration: Int get() = player.getDuration()
    val position: Int get() = player.getPosition()

    fun start(url: String, mediaId: String?) {
        playing = true
        player.start(url, mediaId)
    }

    fun pause() {
        playing = false
        player.pause()
    }

    fun stop() {
        playing = false
        player.stop()
    }

    fun release() {
        playing = false
        player.release()
    }
    fun seekTo(positionMs: Int) = player.seekTo(positionMs)
    fun fastForward() = player.fastForward()
    fun rewind() = player.rewind()
}

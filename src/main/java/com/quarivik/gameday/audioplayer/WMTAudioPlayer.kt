package com.quarivik.gameday.audioplayer

import android.support.v4.media.session.PlaybackStateCompat

/**
 * The player MediaPlaybackService drives: AudioPlayer (one MediaPlayer) with its state read as
 * properties. Progress is reported only by AudioPlayer's timer, which runs only while playing, so
 * it is reported as STATE_PLAYING.
 */
class WMTAudioPlayer(
    onProgress: (position: Int, duration: Int, playerState: Int) -> Unit,
    onPrepared: (Int) -> Unit,
    onCompleted: () -> Unit,
    onError: () -> Unit
) {
    private lateinit var player: AudioPlayer

    init {
        player = AudioPlayer(
            { position, duration -> onProgress(position, duration, PlaybackStateCompat.STATE_PLAYING) },
            onPrepared,
            onCompleted,
            {
                player.errorStop()
                onError()
            })
    }

    val isPrepared: Boolean get() = player.isPrepared()
    val duration: Int get() = player.getDuration()
    val position: Int get() = player.getPosition()

    fun start(url: String, mediaId: String?) = player.start(url, mediaId)
    fun pause() = player.pause()
    fun stop() = player.stop()
    fun release() = player.release()
    fun seekTo(positionMs: Int) = player.seekTo(positionMs)
    fun fastForward() = player.fastForward()
    fun rewind() = player.rewind()
}

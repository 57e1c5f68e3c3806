/*
 * A click listener that toggles playback through the media controller: playing pauses and paused
 * plays.
 */
package com.quarivik.gameday

import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View

class TransportPlayPauseListener(
    private val mediaController: MediaControllerCompat?
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Any other state, or a null controller or playback state, means the click does nothing.
        if (mediaController?.playbackState?.state == PlaybackStateCompat.STATE_PLAYING) {
            mediaController.transportControls.pause()
        } else if (mediaController?.playbackState?.state == PlaybackStateCompat.STATE_PAUSED) {
            mediaController.transportControls.play()
        }
    }
}

/*
 * A click listener that stops playback through the controller's transport controls. If the
 * controller is null, clicks do nothing.
 */
package com.quarivik.gameday

import android.support.v4.media.session.MediaControllerCompat
import android.view.View

class TransportStopListener(
    private val mediaController: MediaControllerCompat?
) : View.OnClickListener {
    override fun onClick(v: View) {
        mediaController?.transportControls?.stop()
    }
}

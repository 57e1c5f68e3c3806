package com.quarivik.gameday.audioplayer

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.support.v4.media.session.PlaybackStateCompat
import androidx.media.session.MediaButtonReceiver

/**
 * Receives "mediaNotificationSwipedAway" when the player notification is swiped away and stops
 * playback the way the notification's Close action does.
 */
class SwipeMediaNotifReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == "mediaNotificationSwipedAway") {
            MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_STOP).send()
        }
    }
}

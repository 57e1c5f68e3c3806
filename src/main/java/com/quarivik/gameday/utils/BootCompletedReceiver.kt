package com.quarivik.gameday.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat

/**
 * Starts BackgroundGeofenceService after the device boots, so the geofences are registered again.
 */
class BootCompletedReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        ContextCompat.startForegroundService(context, Intent(context, BackgroundGeofenceService::class.java))
    }
}

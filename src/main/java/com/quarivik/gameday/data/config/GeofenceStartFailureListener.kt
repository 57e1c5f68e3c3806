/*
 * Logs an error under tag "Geofence" and prints the stack trace when starting geofence tracking
 * fails.
 */
package com.quarivik.gameday.data.config

import android.util.Log

import com.google.android.gms.tasks.OnFailureListener

internal object GeofenceStartFailureListener: OnFailureListener {
    override fun onFailure(exc: Exception) {
        Log.e("Geofence", "failed start tracking geofences during new config loading")
        exc.printStackTrace()
    }
}

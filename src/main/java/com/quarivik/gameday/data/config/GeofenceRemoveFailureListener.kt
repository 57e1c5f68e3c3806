/*
 * Logs an error under tag "Geofences" and prints the stack trace when geofence removal fails
 * during config loading.
 */
package com.quarivik.gameday.data.config

import android.util.Log

import com.google.android.gms.tasks.OnFailureListener

internal object GeofenceRemoveFailureListener: OnFailureListener {
    override fun onFailure(exc: Exception) {
        Log.e("Geofences", "Failed removing geofences during new config loading")
        exc.printStackTrace()
    }
}

/*
 * Logs a debug line under tag "Geofence" once geofence tracking starts; the Void result goes
 * unused.
 */
package com.quarivik.gameday.data.config

import android.util.Log

import com.google.android.gms.tasks.OnSuccessListener

internal object GeofenceStartSuccessListener: OnSuccessListener<Void> {
    override fun onSuccess(result: Void?) {
        Log.d("Geofence", "start tracking geofences during new config loading")
    }
}

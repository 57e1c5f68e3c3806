/*
 * Logs a debug line under tag "Geofences" when geofence removal succeeds; the Void result is
 * ignored.
 */
package com.quarivik.gameday.data.config

import android.util.Log

import com.google.android.gms.tasks.OnSuccessListener

internal object GeofenceRemoveSuccessListener: OnSuccessListener<Void> {
    override fun onSuccess(result: Void?) {
        Log.d("Geofences", "Removed geofences during new config loading")
    }
}

/*
 * Handles geofence transition broadcasts by subscribing to or unsubscribing from a channel named
 * by each triggering geofence's request id. An enter transition subscribes and an exit transition
 * unsubscribes. Errored events are logged and dropped, and any other transition type is logged as
 * invalid.
 */
package com.quarivik.gameday.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofenceStatusCodes
import com.google.android.gms.location.GeofencingEvent

class GeofenceBroadcastReceiver : BroadcastReceiver() {

    private val TAG = "Geofence"

    override fun onReceive(context: Context, intent: Intent) {

        Log.d(TAG, "GeofenceBroadcastReceiver -> onReceive")

        val geofencingEvent = GeofencingEvent.fromIntent(intent)
        // On error the status code is turned into readable text for the log, and the event is
        // dropped before its transition is read.
        if (geofencingEvent.hasError()) {
            val errorMessage = GeofenceStatusCodes.getStatusCodeString(geofencingEvent.errorCode)
            Log.e(TAG, "Event has error: $errorMessage")
            return
        }

        // Get the transition type.
        val geofenceTransition = geofencingEvent.geofenceTransition

        // Test that the reported transition was of interest.
        if (geofenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER || geofenceTransition == Geofence.GEOFENCE_TRANSITION_EXIT) {

            val transitionString = if (geofenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER) "ENTER" else "EXIT"

            // Each triggering geofence is handled on its own, and its request id doubles as the
            // channel topic.
            for (geofence in geofencingEvent.triggeringGeofences) {
                Log.d(TAG, "Triggered ${geofence.requestId} -> $transitionString")
                // The try sits inside the loop, so an exception from one geofence is printed and
                // the remaining geofences are still processed.
                try {

                    // An empty request id names no topic, so that geofence is only logged.
                    if(geofence.requestId != ""){
                        if (geofenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER) {

                            Utils.subscribeToChannel(geofence.requestId)

                            Log.d(TAG, "Subscribed to location topic: ${geofence.requestId}")

                        }else{

                            Utils.unsubscribeFromChannel(geofence.requestId)

                            Log.d(TAG, "Unsubscribed from location topic: ${geofence.requestId}")

                        }
                    }else{
                        Log.d(TAG, "Cannot subscribe/unsubscribe because topic is empty")
                    }

                } catch (e: Exception) {
                    e.printStackTrace()

                }

            }

        } else{
            // Log the error.
            Log.e(TAG, "Invalid transition type")

        }

    }

}

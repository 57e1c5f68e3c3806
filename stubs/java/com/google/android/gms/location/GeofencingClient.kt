// Stand-in for play-services-location's GeofencingClient (a device service): keeps the geofences
// the app adds and removes; reportTransition plays the device seeing a transition and sends the
// registered PendingIntent with the event that GeofencingEvent.fromIntent reads.
package com.google.android.gms.location

import android.app.PendingIntent
import android.content.Context
import android.location.LocationManager
import androidx.core.location.LocationManagerCompat
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.quarivik.gameday.stubs.AppScoped

class GeofencingClient internal constructor(private val context: Context) {

    /** The geofences added and not removed since, in the order they were added. */
    val geofences: List<Geofence>
        get() = synchronized(registered) { registered.values.map { it.geofence } }

    /** Fails with GEOFENCE_NOT_AVAILABLE while the device's location is off. */
    fun addGeofences(request: GeofencingRequest, pendingIntent: PendingIntent): Task<Void> {
        val lm = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        if (lm == null || !LocationManagerCompat.isLocationEnabled(lm)) {
            return Tasks.forException(ApiException(Status(GeofenceStatusCodes.GEOFENCE_NOT_AVAILABLE)))
        }
        synchronized(registered) {
            // A geofence with an id already held replaces the old one.
            request.geofences.forEach { registered[it.requestId] = Registered(it, pendingIntent) }
        }
        return Tasks.forResult(null)
    }

    /** Removes every geofence that was added with this PendingIntent. */
    fun removeGeofences(pendingIntent: PendingIntent): Task<Void> {
        synchronized(registered) { registered.values.removeAll { it.pendingIntent == pendingIntent } }
        return Tasks.forResult(null)
    }

    /**
     * Reports [transition] for the held geofences among [requestIds] that watch that transition;
     * ids not held are ignored, as the device knows only registered geofences.
     */
    fun reportTransition(transition: Int, vararg requestIds: String) {
        val hits = synchronized(registered) {
            requestIds.mapNotNull { registered[it] }.filter { it.geofence.transitionTypes and transition != 0 }
        }
        hits.groupBy { it.pendingIntent }.forEach { (pendingIntent, fences) ->
            pendingIntent.send(context, 0, GeofencingEvent.toIntent(transition, fences.map { it.geofence }))
        }
    }

    private class Registered(val geofence: Geofence, val pendingIntent: PendingIntent)

    private class Registry : LinkedHashMap<String, Registered>()

    companion object {
        /** The device's geofences, by request id: one set for the app, whichever client added them. */
        private val registered: Registry
            get() = AppScoped.get(Registry::class.java) { Registry() }

        internal fun held(requestId: String): Geofence? = synchronized(registered) { registered[requestId]?.geofence }
    }
}

// Stand-in for play-services-location's GeofencingEvent: the transition the device reports, read
// from the extras of the Intent that GeofencingClient.reportTransition sends (or a run builds with
// toIntent).
package com.google.android.gms.location

import android.content.Intent

class GeofencingEvent private constructor(
    val errorCode: Int,
    val geofenceTransition: Int,
    val triggeringGeofences: List<Geofence>
) {
    fun hasError() = errorCode != NO_ERROR

    companion object {
        private const val NO_ERROR = -1
        private const val EXTRA_ERROR_CODE = "com.google.android.gms.location.EXTRA_ERROR_CODE"
        private const val EXTRA_TRANSITION = "com.google.android.gms.location.EXTRA_TRANSITION"
        private const val EXTRA_REQUEST_IDS = "com.google.android.gms.location.EXTRA_REQUEST_IDS"

        @JvmStatic
        fun fromIntent(intent: Intent): GeofencingEvent {
            val ids = intent.getStringArrayListExtra(EXTRA_REQUEST_IDS) ?: arrayListOf()
            // A geofence no longer held is rebuilt from its id, the only part the event needs.
            val fences = ids.map { id ->
                GeofencingClient.held(id) ?: Geofence.Builder().setRequestId(id).build()
            }
            return GeofencingEvent(
                intent.getIntExtra(EXTRA_ERROR_CODE, NO_ERROR),
                intent.getIntExtra(EXTRA_TRANSITION, -1),
                fences
            )
        }

        /** The Intent extras of an event: a transition of [geofences], or an error when [errorCode] is set. */
        @JvmStatic
        fun toIntent(transition: Int, geofences: List<Geofence>, errorCode: Int = NO_ERROR): Intent =
            Intent()
                .putExtra(EXTRA_TRANSITION, transition)
                .putStringArrayListExtra(EXTRA_REQUEST_IDS, ArrayList(geofences.map { it.requestId }))
                .putExtra(EXTRA_ERROR_CODE, errorCode)
    }
}

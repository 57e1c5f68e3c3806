// Stand-in for play-services-location's geofence status codes and their names.
package com.google.android.gms.location

object GeofenceStatusCodes {
    const val GEOFENCE_NOT_AVAILABLE = 1000

    @JvmStatic
    fun getStatusCodeString(statusCode: Int): String = when (statusCode) {
        GEOFENCE_NOT_AVAILABLE -> "GEOFENCE_NOT_AVAILABLE"
        else -> "unknown status code: $statusCode"
    }
}

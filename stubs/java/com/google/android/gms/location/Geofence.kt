// Stand-in for play-services-location's Geofence (a device service's data): a circular region
// with the transitions it reports, made by Geofence.Builder.
package com.google.android.gms.location

class Geofence private constructor(
    val requestId: String,
    val latitude: Double,
    val longitude: Double,
    val radius: Float,
    val expirationDuration: Long,
    val transitionTypes: Int,
    val notificationResponsiveness: Int
) {
    class Builder {
        private var requestId: String? = null
        private var latitude = 0.0
        private var longitude = 0.0
        private var radius = 0f
        private var expirationDuration = 0L
        private var transitionTypes = 0
        private var notificationResponsiveness = 0

        fun setRequestId(requestId: String) = apply { this.requestId = requestId }

        fun setCircularRegion(latitude: Double, longitude: Double, radius: Float) = apply {
            this.latitude = latitude
            this.longitude = longitude
            this.radius = radius
        }

        fun setExpirationDuration(durationMillis: Long) = apply { expirationDuration = durationMillis }

        fun setTransitionTypes(transitionTypes: Int) = apply { this.transitionTypes = transitionTypes }

        fun setNotificationResponsiveness(millis: Int) = apply { notificationResponsiveness = millis }

        /**
         * Only the request id is checked in this stub; the library's build also throws
         * IllegalArgumentException when no circular region or no transition types were set.
         */
        fun build(): Geofence {
            val id = requireNotNull(requestId) { "Request ID not set." }
            return Geofence(id, latitude, longitude, radius, expirationDuration, transitionTypes,
                notificationResponsiveness)
        }
    }

    companion object {
        const val GEOFENCE_TRANSITION_ENTER = 1
        const val GEOFENCE_TRANSITION_EXIT = 2
        const val NEVER_EXPIRE = -1L
    }
}

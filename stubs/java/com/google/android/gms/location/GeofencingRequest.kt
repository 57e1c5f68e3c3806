// Stand-in for play-services-location's GeofencingRequest: the geofences to add and the initial
// trigger, made by GeofencingRequest.Builder.
package com.google.android.gms.location

class GeofencingRequest private constructor(val geofences: List<Geofence>, val initialTrigger: Int) {

    class Builder {
        private val geofences = ArrayList<Geofence>()
        private var initialTrigger = INITIAL_TRIGGER_ENTER

        fun setInitialTrigger(initialTrigger: Int) = apply { this.initialTrigger = initialTrigger }

        fun addGeofences(geofences: List<Geofence>) = apply { this.geofences.addAll(geofences) }

        fun build() = GeofencingRequest(geofences.toList(), initialTrigger)
    }

    companion object {
        const val INITIAL_TRIGGER_ENTER = 1
    }
}

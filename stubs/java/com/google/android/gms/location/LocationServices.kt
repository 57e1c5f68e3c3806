// Stand-in for play-services-location's entry point: hands out the geofencing stand-in.
package com.google.android.gms.location

import android.content.Context

object LocationServices {
    @JvmStatic
    fun getGeofencingClient(context: Context): GeofencingClient = GeofencingClient(context)
}

/*
 * Holds an address string plus nullable lat and long doubles.
 */
package com.quarivik.gameday.data.rest

class LocationAddressGson {
    var address: String? = null
    var lat: Double? = null
    var long: Double? = null
}

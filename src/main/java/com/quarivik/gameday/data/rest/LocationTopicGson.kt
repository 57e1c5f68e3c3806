/*
 * A named topic tied to a location, with its address and a radius.
 */
package com.quarivik.gameday.data.rest

class LocationTopicGson {
    var id: Long? = null
    var topic_name: String? = null
    var location_name: String? = null
    var location_address: LocationAddressGson? = null
    var radius: Double? = null
}

/*
 * Room entity for the push_locations table, with one row per location push topic keyed by id.
 */
package com.quarivik.gameday.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.quarivik.gameday.data.rest.LocationTopicGson

@Entity(tableName = "push_locations")
data class PushLocation(
    @PrimaryKey var id: Long? = null,
    var topicName: String? = null,
    var locationName: String? = null,
    var locationAddress: String? = null,
    var lat: Double? = null,
    var lon: Double? = null,
    var radius: Double? = null

) {
    companion object {

        /**
         * A missing location_address gives an empty address and 0.0 coordinates, and a null radius
         * becomes 0.0. After this, only id, topicName and locationName can still be null.
         */
        fun fromGson(gson: LocationTopicGson): PushLocation {
            return PushLocation(
                id = gson.id,
                topicName = gson.topic_name,
                locationName = gson.location_name,
                locationAddress = gson.location_address?.address ?: "",
                lat = gson.location_address?.lat ?: 0.0,
                lon = gson.location_address?.`long` ?: 0.0,
                radius = gson.radius ?: 0.0
            )
        }
    }
}

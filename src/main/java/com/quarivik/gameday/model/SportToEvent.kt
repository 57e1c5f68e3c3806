/*
 * Room join entity that links a sport id to an event id, with the pair as composite primary key.
 * Its factories flatten event payloads into one link for each event and sport category.
 */
package com.quarivik.gameday.model

import androidx.room.Entity
import com.quarivik.gameday.data.rest.EventDataGson
import com.quarivik.gameday.data.rest.EventsDataGson

/**
 * Has [sportId] and [eventId]
 */
@Entity(tableName = "sportToEvent", primaryKeys = ["sportId", "eventId"])
data class SportToEvent(
    var sportId: Long,
    var eventId: Long
) {
    companion object {

        fun fromEventGson(eventDataGson: EventDataGson?) : MutableList<SportToEvent> {
            val list = mutableListOf<SportToEvent>()

            // Returns an empty list when the payload, its data or the event id is null. Categories
            // with a null id are skipped, so categories with ids 5 and null give only one link,
            // (5, eventId).
            eventDataGson?.data?.let {
                it.id?.let { eventId ->
                    it.sport_categories?.forEach { sportGson ->
                        sportGson.id?.let { sportId ->
                            list.add(SportToEvent(sportId, eventId))
                        }
                    }
                }
            }
            return list
        }

        fun fromEventsGson(eventsDataGson: EventsDataGson?) : MutableList<SportToEvent> {
            val list = mutableListOf<SportToEvent>()

            // Does the same for a list of events: two events with two sport ids each give four
            // links. Repeated pairs stay in the list.
            eventsDataGson?.data?.forEach { eventGson ->
                eventGson.id?.let { eventId ->
                    eventGson.sport_categories?.forEach { sportGson ->
                        sportGson.id?.let { sportId ->
                            list.add(SportToEvent(sportId, eventId))
                        }
                    }
                }
            }

            return list
        }
    }
}

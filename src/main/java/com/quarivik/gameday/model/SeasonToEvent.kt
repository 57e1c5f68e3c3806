/*
 * Turns parsed event responses into season-to-event link rows for Room. Both builders skip any
 * event that lacks an event id or a season id, so the lists they return hold only complete pairs
 * and may be empty.
 */
package com.quarivik.gameday.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.quarivik.gameday.data.rest.EventDataGson
import com.quarivik.gameday.data.rest.EventsDataGson

/**
 * The pair is the primary key, so a season links to each of its events once.
 */
@Entity(tableName = "seasonToEvent", primaryKeys = ["seasonId", "eventId"])
data class SeasonToEvent(
    var seasonId: Long,
    @ColumnInfo var eventId: Long
) {
    companion object {
        /**
         * A single event gives at most one link, and a null response or a missing id gives an
         * empty list.
         */
        fun fromEventGson(eventDataGson: EventDataGson?): List<SeasonToEvent> {
            val result = mutableListOf<SeasonToEvent>()
            val eventId = eventDataGson?.data?.id
            val seasonId = eventDataGson?.data?.season?.id
            if (eventId != null && seasonId != null)
                result.add(SeasonToEvent(eventId = eventId, seasonId = seasonId))
            return result
        }

        fun fromEventsGson(
            eventsDataGson: EventsDataGson?
        ): List<SeasonToEvent> {
            val result = mutableListOf<SeasonToEvent>()
            // Each complete event adds one link in list order. Repeated pairs stay in the list,
            // but the composite key allows only one stored row per pair.
            eventsDataGson?.data?.forEach {
                it.id?.let { eventId ->
                    it.season?.id?.let { seasonId ->
                        result.add(SeasonToEvent(seasonId = seasonId, eventId = eventId))
                    }
                }
            }
            return result
        }
    }
}

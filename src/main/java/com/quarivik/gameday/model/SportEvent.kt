/*
 * Defines the Room row for one sports event and builds it from a REST EventGson. fromGson copies
 * each field and parses the date and time through Utils into threeten LocalDate and LocalTime
 * values. It keeps the three link collections as lists, or null when the source has none. Room
 * needs type converters to store the date, time and EventLink list columns.
 */
package com.quarivik.gameday.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.quarivik.gameday.data.rest.EventGson
import com.quarivik.gameday.utils.Utils
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime

/**
 * The snake_case property names serve as the column names. Since eventId is the primary key and
 * fromGson maps a missing id to 0, every event parsed without an id gets the same key 0.
 */
@Entity(tableName = "events")
data class SportEvent(
    @PrimaryKey var eventId: Long,
    var name: String?,
    var date: LocalDate?,
    var time: LocalTime?,
    var is_all_day: Boolean = false,
    var location: String?,
    var status: String?,
    var status_short: String?,
    var result: String?,
    var result_text: String?,
    var home_result: String?,
    var opponent_result: String?,
    var game_state: String?,
    var is_upcoming_event: Boolean = false,
    var is_tba: Boolean = false,
    var is_conference_event: Boolean = false,
    var is_exhibition_event: Boolean = false,
    var result_url: String?,
    var note_url: String?,
    var tickets_url: String?,
    var opponent_team_name: String?,
    var opponent_school_name: String?,
    var opponent_team_logo: String?,
    var has_stats: Boolean = false,
    var stats_url: String?,
    var broadcasts: List<EventLink>?,
    var event_links: List<EventLink>?,
    var mobile_links: List<EventLink>?
) {
    /**
     * toList copies each link collection into a new list, so later changes to the Gson object do
     * not reach this event. A null collection stays null rather than becoming an empty list.
     */
    companion object {
        // Missing ids become 0 and missing flags become false.
        fun fromGson(gson: EventGson) = SportEvent(
            eventId = gson.id ?: 0L,
            name = gson.name,
            date = Utils.getLocalDate(gson.date),
            time = Utils.getLocalTime(gson.time),
            is_all_day = gson.is_all_day,
            location = gson.location,
            status = gson.status,
            status_short = gson.status_short,
            result = gson.result,
            result_text = gson.result_text,
            home_result = gson.home_result,
            opponent_result = gson.opponent_result,
            game_state = gson.game_state,
            is_upcoming_event = gson.is_upcoming_event ?: false,
            is_tba = gson.is_tba ?: false,
            is_conference_event = gson.is_conference_event ?: false,
            is_exhibition_event = gson.is_exhibition_event ?: false,
            result_url = gson.result_url,
            note_url = gson.note_url,
            tickets_url = gson.tickets_url,
            opponent_team_name = gson.opponent_team_name,
            opponent_school_name = gson.opponent_school_name,
            opponent_team_logo = gson.opponent_team_logo,
            has_stats = gson.has_stats ?: false,
            stats_url = gson.stats_url,
            broadcasts = gson.broadcasts?.toList(),
            event_links = gson.event_links?.toList(),
            mobile_links = gson.mobile_links?.toList(),
        )
    }
}

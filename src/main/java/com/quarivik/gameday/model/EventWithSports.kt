/*
 * Room relation result that pairs a stored event with its sports, linked through SportToEvent
 * rows, plus an equality check over selected fields.
 */
package com.quarivik.gameday.model

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation

data class EventWithSports(
    @Embedded val event: SportEvent,
    @Relation(parentColumn = "eventId", entityColumn = "sportId", associateBy = Junction(SportToEvent::class))
    val sports: List<SportItem>?
) {
    /**
     * Compares event id, opponent names, results, game state and short status, plus only the first
     * sport's id, short title and name. Later sports are never compared, and two null or empty
     * sport lists match.
     */
    fun isEqual(other: EventWithSports): Boolean {
        val firstSport = sports?.firstOrNull()
        val firstOtherSport = other.sports?.firstOrNull()

        return event.eventId == other.event.eventId &&
                event.opponent_school_name == other.event.opponent_school_name &&
                event.opponent_team_name == other.event.opponent_team_name &&
                event.result == other.event.result &&
                event.result_text == other.event.result_text &&
                event.home_result == other.event.home_result &&
                event.opponent_result == other.event.opponent_result &&
                event.game_state == other.event.game_state &&
                event.status_short == other.event.status_short &&
                firstSport?.id == firstOtherSport?.id &&
                firstSport?.short_title == firstOtherSport?.short_title &&
                firstSport?.name == firstOtherSport?.name
    }
}

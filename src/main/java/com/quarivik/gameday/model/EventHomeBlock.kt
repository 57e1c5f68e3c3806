/*
 * Event row for the home screen with all-nullable fields, plus a comparison that checks only some
 * of them.
 */
package com.quarivik.gameday.model

import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime

data class EventHomeBlock(var eventId: Long?,
                          var opponentLogoUrl: String?,
                          var opponentName: String?,
                          var sportId: Long?,
                          var sportName: String?,
                          var eventDate: LocalDate?,
                          var eventTime: LocalTime?,
                          var sportShortName: String?,
                          var gameStatus: String?,
                          var channelName: String?,
                          var sportIconUrl: String?,
                          var page: Long?) {
    /**
     * Compares only id, opponent, sport and date/time, ignoring status, channel, icon, short name
     * and page, so rows differing only there count as equal. A null other matches only when every
     * compared field here is null.
     */
    fun isEqual(other: EventHomeBlock?): Boolean {
        return (eventId == other?.eventId &&
                opponentLogoUrl == other?.opponentLogoUrl &&
                opponentName == other?.opponentName &&
                sportId == other?.sportId &&
                sportName == other?.sportName &&
                eventDate == other?.eventDate &&
                eventTime == other?.eventTime)
    }
}

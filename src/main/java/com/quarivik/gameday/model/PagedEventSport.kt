/*
 * Pairs a sport event with its sport name, page bounds and flags for a header, ad or footer row.
 */
package com.quarivik.gameday.model

import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime

data class PagedEventSport(
    val event: SportEvent,
    val sportName: String?,
    val pageTo: Int? = null,
    val pageFrom: Int? = null,
    var hasHeader: Boolean = false,
    var hasAdView: Boolean = false,
    var hasFooter: Boolean = false
) {
    /**
     * Returns null when the event has no date. When only the time is missing, the result is that
     * date at 00:00.
     */
    fun getEventDateTime(): LocalDateTime? {
        val eventDate = event.date
        val eventTime = event.time ?: LocalTime.of(0, 0)

        return when {
            eventDate != null -> LocalDateTime.of(eventDate, eventTime)
            else -> null
        }
    }
}

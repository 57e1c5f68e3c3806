/*
 * Groups event rows under their date; the list may be null.
 */
package com.quarivik.gameday.model

import org.threeten.bp.LocalDate

data class EventsScheduleBlock(var date: LocalDate, var events: List<EventHomeBlock>?)

// Stand-in for the kizitonwose calendar's day model (library not served by any registry): a date
// and the month whose grid it sits in.
package com.kizitonwose.calendarview.model

import org.threeten.bp.LocalDate

data class CalendarDay(val date: LocalDate, val owner: DayOwner)

/** Which month a cell's date belongs to, seen from the month whose grid holds the cell. */
enum class DayOwner { PREVIOUS_MONTH, THIS_MONTH, NEXT_MONTH }

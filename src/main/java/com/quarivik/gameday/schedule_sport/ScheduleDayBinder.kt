/*
 * Binds each calendar day cell. It shows the day number and the uppercase short US month name,
 * colors today red and other days black, and shows the dot only for dates in the marked set. A tap
 * passes the bound day to the listener.
 */
package com.quarivik.gameday.schedule_sport

import android.view.View
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.ui.DayBinder
import org.threeten.bp.LocalDate
import org.threeten.bp.format.TextStyle
import java.util.Locale

class ScheduleDayBinder(
        val onClickListener: (CalendarDay) -> Unit
): DayBinder<DayViewContainer> {

    private var dateSet = HashSet<LocalDate>()

    fun updateDateSet(set: HashSet<LocalDate>) {
        // Keeps the caller's set itself, not a copy; cells already on screen change only when they
        // are bound again.
        this.dateSet = set
    }

    override fun create(view: View) = DayViewContainer(view)
    override fun bind(container: DayViewContainer, day: CalendarDay) {
        // For a day in March this gives "MAR", whatever the device locale.
        val month = day.date.month.getDisplayName(TextStyle.SHORT, Locale.US).uppercase(Locale.US)
        val date = day.date.dayOfMonth.toString()
        // Compared against the device's current date on every bind, so the highlight follows the
        // system clock and default time zone.
        if (day.date == LocalDate.now()) {
            container.tvDate?.setTextColor(container.redColor)
            container.tvMonth?.setTextColor(container.redColor)
            container.ivDot?.setColorFilter(container.redColor)
        } else {
            container.tvDate?.setTextColor(container.blackColor)
            container.tvMonth?.setTextColor(container.blackColor)
            container.ivDot?.setColorFilter(container.blackColor)
        }

        container.tvDate?.text = date
        container.tvMonth?.text = month
        // INVISIBLE rather than GONE keeps the dot's space, so cells with and without events line
        // up.
        container.ivDot?.visibility = if (this.dateSet.contains(day.date)) View.VISIBLE else View.INVISIBLE
        container.view.setOnClickListener{ onClickListener(day) }
    }
}

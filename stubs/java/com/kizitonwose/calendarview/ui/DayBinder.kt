// Stand-in for the kizitonwose calendar's binder API (library not served by any registry): the
// app makes a container for each day cell view and fills it for a day.
package com.kizitonwose.calendarview.ui

import android.view.View
import com.kizitonwose.calendarview.model.CalendarDay

interface DayBinder<T : ViewContainer> {
    fun create(view: View): T
    fun bind(container: T, day: CalendarDay)
}

open class ViewContainer(val view: View)

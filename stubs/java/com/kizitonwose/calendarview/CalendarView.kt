// Stand-in for the kizitonwose CalendarView (library not served by any registry): a RecyclerView
// that lays out the months from setup/updateMonthRange month by month as weeks of 7 day cells,
// shown one week per page, each cell inflated from dayViewResource (XML: app:cv_dayViewResource)
// and filled by dayBinder.
package com.kizitonwose.calendarview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth
import org.threeten.bp.temporal.TemporalAdjusters

/**
 * Has no month header or footer binders, no month scroll listener and no in-date or out-date
 * styles, all of which the library provides.
 */
class CalendarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    /**
     * Read only from an attribute written on the view's own XML tag, so a value given through a
     * style or theme is not seen, unlike the library, which reads styled attributes.
     */
    var dayViewResource: Int = attrs?.let { a ->
        (0 until a.attributeCount).firstOrNull { a.getAttributeName(it) == "cv_dayViewResource" }
            ?.let { a.getAttributeResourceValue(it, 0) }
    } ?: 0

    var dayBinder: DayBinder<*>? = null
        set(value) {
            field = value
            notifyCalendarChanged()
        }

    private var startMonth: YearMonth? = null
    private var endMonth: YearMonth? = null
    private var firstDayOfWeek = DayOfWeek.MONDAY
    private var weeks: List<List<CalendarDay>> = emptyList()

    init {
        // Each page here is one week in a horizontal list that snaps a page at a time; the library
        // instead gives each month its own item.
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        adapter = WeekAdapter()
        PagerSnapHelper().attachToRecyclerView(this)
    }

    fun setup(startMonth: YearMonth, endMonth: YearMonth, firstDayOfWeek: DayOfWeek) {
        this.firstDayOfWeek = firstDayOfWeek
        updateMonthRange(startMonth, endMonth)
    }

    fun updateMonthRange(startMonth: YearMonth, endMonth: YearMonth) {
        this.startMonth = startMonth
        this.endMonth = endMonth
        weeks = generateSequence(startMonth) { it.plusMonths(1) }
            .takeWhile { !it.isAfter(endMonth) }
            .flatMap { monthWeeks(it) }
            .toList()
        notifyCalendarChanged()
    }

    fun notifyCalendarChanged() {
        adapter?.notifyDataSetChanged()
    }

    /** Brings the week holding [date] in its own month to the start of the view. */
    fun scrollToDate(date: LocalDate) {
        weekOf(date)?.let { (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(it, 0) }
    }

    fun smoothScrollToDate(date: LocalDate) {
        weekOf(date)?.let { smoothScrollToPosition(it) }
    }

    /** The first day of its own month in the first week in view, or null with nothing in view. */
    fun findFirstVisibleDay(): CalendarDay? {
        val pos = (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        return weeks.getOrNull(pos)?.firstOrNull { it.owner == DayOwner.THIS_MONTH }
    }

    private fun weekOf(date: LocalDate): Int? =
        weeks.indexOfFirst { week -> week.any { it.date == date && it.owner == DayOwner.THIS_MONTH } }
            .takeIf { it >= 0 }

    /** The month's weeks from the one holding its first day to the one holding its last. */
    private fun monthWeeks(month: YearMonth): List<List<CalendarDay>> {
        val first = month.atDay(1)
        val last = month.atEndOfMonth()
        return generateSequence(first.with(TemporalAdjusters.previousOrSame(firstDayOfWeek))) { it.plusWeeks(1) }
            .takeWhile { !it.isAfter(last) }
            .map { weekStart ->
                (0L until 7L).map { i ->
                    val date = weekStart.plusDays(i)
                    val owner = when {
                        date.isBefore(first) -> DayOwner.PREVIOUS_MONTH
                        date.isAfter(last) -> DayOwner.NEXT_MONTH
                        else -> DayOwner.THIS_MONTH
                    }
                    CalendarDay(date, owner)
                }
            }.toList()
    }

    private class WeekHolder(val row: LinearLayout) : ViewHolder(row)

    private inner class WeekAdapter : Adapter<WeekHolder>() {
        override fun getItemCount() = weeks.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WeekHolder {
            check(dayViewResource != 0) { "CalendarView: dayViewResource is not set" }
            val row = LinearLayout(parent.context)
            row.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            val inflater = LayoutInflater.from(parent.context)
            repeat(7) {
                val cell = inflater.inflate(dayViewResource, row, false)
                cell.layoutParams = LinearLayout.LayoutParams(0, cell.layoutParams.height, 1f)
                row.addView(cell)
            }
            return WeekHolder(row)
        }

        @Suppress("UNCHECKED_CAST")
        override fun onBindViewHolder(holder: WeekHolder, position: Int) {
            val binder = dayBinder as DayBinder<ViewContainer>? ?: return
            weeks[position].forEachIndexed { i, day ->
                val cell: View = holder.row.getChildAt(i)
                val container = cell.tag as? ViewContainer ?: binder.create(cell).also { cell.tag = it }
                binder.bind(container, day)
            }
        }
    }
}

/*
 * Holds the chosen date and sport for the schedule screen and exposes the toolbar title and the
 * event list as LiveData. setDate stores the date and posts its formatted title, while setSportId
 * loads the stub events, relabels them and posts them sorted.
 */
package com.quarivik.gameday.schedule_date

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.quarivik.gameday.model.EventHomeBlock
import com.quarivik.gameday.model.StubDataHelper
import com.quarivik.gameday.utils.FormatUtils
import org.threeten.bp.LocalDate

class ScheduleDateViewModel(application: Application) : AndroidViewModel(application) {

    private lateinit var date: LocalDate

    val events = MutableLiveData<List<EventHomeBlock>>()

    val toolbarTitle = MutableLiveData<String>()

    private var sportId = -1L

    fun setDate(dateSelected: LocalDate) {
        date = dateSelected
        toolbarTitle.postValue(FormatUtils.getDate(date))
    }

    fun setSportId(id: Long) {
        sportId = id
        // Any id outside 0 to 4 falls back to Football. For -1 the label is built but never
        // applied.
        val title = when (id) {
            0L -> "Women's Basketball"
            1L -> "Baseball"
            2L -> "Women's Tennis"
            3L -> "Football"
            4L -> "Men's Tennis"
            else -> "Football"
        }
        val list = StubDataHelper.getFakeEvents()
        // Relabel the stub events only when a sport was selected
        if (sportId > -1)
            list.forEach { it.sportName = title }
        // The list is sorted ascending by eventDate. postValue hands it to the main thread, so
        // observers receive it asynchronously.
        events.postValue(list.sortedBy { it.eventDate })
    }
}

/*
 * Carries one-way open requests from the schedule tabs to whoever observes this shared ViewModel;
 * each helper wraps its arguments and posts them to the matching event.
 */
package com.quarivik.gameday.schedule_sport

import androidx.lifecycle.ViewModel
import com.quarivik.gameday.utils.SingleLiveEvent

class ScheduleDDViewModel : ViewModel() {
    val openEvent     = SingleLiveEvent<Long>()
    /**
     * The pair holds the page URL, then an optional title.
     */
    val openWebpage = SingleLiveEvent<Pair<String, String?>>()
    val openVideo     = SingleLiveEvent<Pair<Long, String?>>()

    fun openEvent(eventId: Long) = openEvent.postValue(eventId)
    fun openWebpage(newsUrl: String, title: String?)
            = openWebpage.postValue(Pair(newsUrl, title))
    fun openVideo(newsId: Long, title: String?)
            = openVideo.postValue(Pair(newsId, title))
}

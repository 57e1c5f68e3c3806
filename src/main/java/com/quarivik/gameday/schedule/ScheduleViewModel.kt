/*
 * Holds the schedule blocks as LiveData, filled once with stub data when the view model is
 * created.
 */
package com.quarivik.gameday.schedule

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.quarivik.gameday.model.EventsScheduleBlock
import com.quarivik.gameday.model.StubDataHelper

class ScheduleViewModel(application: Application) : AndroidViewModel(application) {

    val events: MutableLiveData<List<EventsScheduleBlock>> = MutableLiveData()

    init {
        // postValue hands the value to the main thread, so observers receive it after
        // construction.
        events.postValue(StubDataHelper.getFakeScheduleBlocks())
    }
}

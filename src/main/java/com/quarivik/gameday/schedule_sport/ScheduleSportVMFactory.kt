/*
 * Creates a ScheduleSportViewModel bound to the given sportId and application, whatever model
 * class is requested.
 */
package com.quarivik.gameday.schedule_sport

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ScheduleSportVMFactory(val sportId: Long, val application: Application) :
    ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ScheduleSportViewModel(sportId,application) as T
    }
}

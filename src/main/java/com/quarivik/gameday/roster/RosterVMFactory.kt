package com.quarivik.gameday.roster

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Builds RosterViewModel for whatever class is requested and hands it the sport id and the
 * application, which a no-argument construction cannot supply.
 */
class RosterVMFactory(val sportId: Long, val application: Application) :
    ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return RosterViewModel(sportId, application) as T
    }
}

/*
 * Builds a HogsMorePageViewModel from the page string and application for every request, whatever
 * class is asked for.
 */
package com.quarivik.gameday.hogsplus.home

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class MorePageVMFactory(val page: String, val application: Application) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return HogsMorePageViewModel(page, application) as T
    }
}

/*
 * Creates a NewsViewModel bound to the given sportId for whatever modelClass is requested.
 */
package com.quarivik.gameday.news

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class NewsVMFactory(
    val sportId: Long, val application: Application
) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return NewsViewModel(sportId, application) as T
    }
}

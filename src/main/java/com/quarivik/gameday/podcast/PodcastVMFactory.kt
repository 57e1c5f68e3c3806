/*
 * Builds a PodcastViewModel from the given id and application whatever model class is requested,
 * so the view model can take constructor arguments.
 */
package com.quarivik.gameday.podcast

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class PodcastVMFactory(val podcastId: Long, val application: Application) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return PodcastViewModel(podcastId, application) as T
    }
}

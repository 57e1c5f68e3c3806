/*
 * Lets a ViewModelProvider build an EpisodeViewModel bound to one slug; create ignores modelClass
 * and returns that type cast unchecked to T.
 */
package com.quarivik.gameday.hogsplus.episode

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class EpisodeVMFactory(private val slug: String, private val application: Application): ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return EpisodeViewModel(slug, application) as T
    }

}

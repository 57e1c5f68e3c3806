/*
 * Supplies VideoViewModel with a news id and Application, which a no-argument factory cannot pass;
 * every requested class gets a VideoViewModel.
 */
package com.quarivik.gameday.news

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class VideoVMFactory(
    private val newsId: Long,
    val application: Application
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return VideoViewModel(newsId, application) as T
    }

}

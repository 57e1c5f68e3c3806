/*
 * Supplies ViewModels built from a live audio uuid and the Application; create returns a
 * SingleLiveAudioViewModel whatever class is requested.
 */
package com.quarivik.gameday.live_audio

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class LiveAudioVMFactory(
    val liveAudioUuid: String?,
    val application: Application
): ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T = SingleLiveAudioViewModel(liveAudioUuid, application) as T
}

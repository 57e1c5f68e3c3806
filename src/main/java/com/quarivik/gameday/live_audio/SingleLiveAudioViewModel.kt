/*
 * Looks up one live audio item by uuid on the IO dispatcher when the view model is created and
 * posts the result to liveAudio. A null uuid posts null straight away. If the item is not found
 * locally, the network list is reloaded and the lookup is tried once more.
 */
package com.quarivik.gameday.live_audio

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import com.quarivik.gameday.data.LiveAudioRepository
import com.quarivik.gameday.model.LiveAudio
import com.quarivik.gameday.utils.SingleLiveEvent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SingleLiveAudioViewModel(liveAudioUuid: String?, application: Application) : AndroidViewModel(application) {
    val liveAudio = SingleLiveEvent<LiveAudio?>()

    internal val repoAudio = LiveAudioRepository(application.applicationContext)

    init {
        if (liveAudioUuid == null) {
            liveAudio.postValue(null)

        } else {
            viewModelScope.launch(Dispatchers.IO) {
                var audio = repoAudio.getLiveAudioByUuid(liveAudioUuid)
                if (audio != null) {
                    liveAudio.postValue(audio)
                } else {
                    // After the reload the lookup runs one more time; if the item is still
                    // missing, null is posted, so observers always receive exactly one value.
                    repoAudio.loadLiveAudioListFromNetwork()
                    audio = repoAudio.getLiveAudioByUuid(liveAudioUuid)
                    liveAudio.postValue(audio)
                }
            }
        }
    }
}

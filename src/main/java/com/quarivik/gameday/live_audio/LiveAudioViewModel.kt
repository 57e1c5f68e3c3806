/*
 * Loads the live audio list once, at creation, and publishes each stage through liveAudios. It
 * first posts loading with no items, then loading with the stored list, then success with the list
 * read again after a network refresh.
 */
package com.quarivik.gameday.live_audio

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.quarivik.gameday.data.LiveAudioRepository
import com.quarivik.gameday.model.LiveAudio
import com.quarivik.gameday.utils.Response
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class LiveAudioViewModel(application: Application): AndroidViewModel(application) {

    private val repoAudio: LiveAudioRepository = LiveAudioRepository(application.applicationContext)

    private val ioScope = CoroutineScope(Dispatchers.IO)

    val liveAudios = MutableLiveData<Response<List<LiveAudio>>>()

    init {
        ioScope.launch {
            // postValue rather than setValue, because this runs on an IO thread.
            liveAudios.postValue(Response.loading(emptyList()))
            val loadedAudios = repoAudio.getLiveAudioList()
            liveAudios.postValue(Response.loading(loadedAudios))
            repoAudio.loadLiveAudioListFromNetwork()
            // Only this final list is sorted, newest date first; the earlier loading list keeps
            // repository order.
            val updAudios = repoAudio.getLiveAudioList().sortedByDescending { it.date }
            liveAudios.postValue(Response.success(updAudios))
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the load if the ViewModel goes away before it finishes.
        ioScope.cancel()
    }
}

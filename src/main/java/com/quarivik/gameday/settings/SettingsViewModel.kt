/*
 * Holds the settings screen state. The app config is loaded once at creation on an IO scope and
 * posted to appConfig. The custom topic list is observed straight from the repository.
 * toggleTopicState changes the channel subscription at once and then saves the flipped topic in
 * the background, and the list refreshes through the observed LiveData.
 */
package com.quarivik.gameday.settings

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quarivik.gameday.data.config.ConfigRepository
import com.quarivik.gameday.model.AppConfig
import com.quarivik.gameday.model.CustomPushTopic
import com.quarivik.gameday.utils.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class SettingsViewModel(application: Application) : AndroidViewModel(application) {

    private val repoConfig = ConfigRepository(application.applicationContext)
    /**
     * Cancelled in onCleared, so the load in init stops with the ViewModel.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO)

    val appConfig = MutableLiveData<AppConfig>()
    val customPushTopics: LiveData<List<CustomPushTopic>> = repoConfig.observeCustomPushTopics()

    init {
        ioScope.launch {
            // postValue is used because this runs on an IO thread rather than the main thread.
            appConfig.postValue(repoConfig.getAppConfig(false))
        }
    }

    fun toggleTopicState(topic: CustomPushTopic) {
        // For a topic with isEnabled true, newState is false, so it unsubscribes from topicName
        // and stores a copy with isEnabled false.
        val newState = !topic.isEnabled
        val toUpdate = topic.copy(isEnabled = newState)

        if (newState) {
            Utils.subscribeToChannel(topic.topicName)
        } else {
            Utils.unsubscribeFromChannel(topic.topicName)
        }

        // The save uses viewModelScope, which is also cancelled when the ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO) { repoConfig.insertTopic(toUpdate) }
    }

    override fun onCleared() {
        ioScope.cancel()
        super.onCleared()
    }

}

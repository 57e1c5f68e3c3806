package com.quarivik.gameday.data

import android.content.Context
import androidx.lifecycle.LiveData
import com.quarivik.gameday.data.database.DBHelper
import com.quarivik.gameday.data.rest.RestClient
import com.quarivik.gameday.model.LiveAudio

/**
 * Repository that handles insert and requests of liveAudio data.
 */
class LiveAudioRepository(context: Context) {

    /**
     * Each repository creates its own RestClient.
     */
    private val restClient = RestClient()

    private val audioDao = DBHelper.getInstance(context).database.liveAudioDao

    /**
     * Retrieves a live audio from database
     */
    suspend fun getLiveAudioByUuid(uuid: String): LiveAudio? {
        return audioDao.getLiveAudio(uuid)
    }

    /**
     * Get the list of live audios from database.
     */
    suspend fun getLiveAudioList(): List<LiveAudio> {
        return audioDao.getEnabledLiveAudios()
    }

    /**
     * Observes list of live audio.
     */
    fun observeLiveAudioList(): LiveData<List<LiveAudio>> {
        return audioDao.observeLiveAudio()
    }

    /**
     * Get the list of live audios from the network and insert the result into the database.
     */
    suspend fun loadLiveAudioListFromNetwork() {
        // Exceptions from the fetch reach the caller, unlike in PodcastsRepository. The database
        // is written only after the fetch returns.
        val response = restClient.fetchLiveAudioList()
        audioDao.updateLiveAudios(response)
    }
}

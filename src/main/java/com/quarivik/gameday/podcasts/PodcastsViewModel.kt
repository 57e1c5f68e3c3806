/*
 * Loads a paged podcast feed and a live-audio list in the background and publishes them as
 * LiveData for the podcasts screen. Construction fetches the live audio and page one; each
 * loadNextPage call appends the next page until an empty page arrives. Both jobs run on one IO
 * scope and share currentPage, hasMoreData and podcastsData under a single mutex, so page loads
 * never interleave.
 */
package com.quarivik.gameday.podcasts

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.quarivik.gameday.data.LiveAudioRepository
import com.quarivik.gameday.data.PodcastsRepository
import com.quarivik.gameday.model.LiveAudio
import com.quarivik.gameday.model.PodcastHomeBlock
import com.quarivik.gameday.utils.Constants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class PodcastsViewModel(application: Application) : AndroidViewModel(application) {

    private val repoPodcasts = PodcastsRepository(application.applicationContext)
    private val repoAudio = LiveAudioRepository(application.applicationContext)
    /**
     * Cancelled in onCleared, which ends any in-flight load.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO)
    private val loadMutex = Mutex()

    val loadingStatus =  MutableLiveData<Constants.PAGING_STATUS>()
    val podcasts =  MutableLiveData<List<PodcastHomeBlock>>()
    val liveAudios =  MutableLiveData<List<LiveAudio>>()

    /**
     * Stays -1 until the initial load sets it to 1.
     */
    private var currentPage : Long = -1L
    private var hasMoreData = true
    private val podcastsData = ArrayList<PodcastHomeBlock>()

    init {
        ioScope.launch { loadMutex.withLock {
            podcasts.postValue(emptyList())
            liveAudios.postValue(emptyList())
            loadingStatus.postValue(Constants.PAGING_STATUS.LOAD_INIT_PROGRESS)
            // The network load must finish before getLiveAudioList is read, or an empty or stale
            // list would be posted.
            repoAudio.loadLiveAudioListFromNetwork()
            liveAudios.postValue(repoAudio.getLiveAudioList())
            currentPage = 1L
            val list = repoPodcasts.getPodcasts(1L)
            // An empty page means there is nothing more to load
            if (list.isEmpty()) {
                hasMoreData = false
            }
            for (podcast in list) {
                // The image falls back to heading_image; the category and season take the first
                // entry, or null if absent.
                podcastsData.add(PodcastHomeBlock(
                    podcast.id, podcast.sport_categories?.firstOrNull()?.name,
                    (podcast.image ?: podcast.heading_image)?.image,
                    podcast.audio?.data?.source?.stream_url,
                    podcast.title, podcast.excerpt,
                    podcast.seasons?.firstOrNull()?.name, 1L
                ))
            }
            loadingStatus.postValue(Constants.PAGING_STATUS.LOAD_INIT_SUCCESS)
            // A copy is posted so observers never hold the list that later pages keep appending
            // to.
            podcasts.postValue(podcastsData.toList())
        } }
    }

    fun isLoading() : Boolean {
        // postValue delivers on the main thread later, so this reads only the last status already
        // dispatched.
        return loadingStatus.value == Constants.PAGING_STATUS.LOAD_INIT_PROGRESS ||
                loadingStatus.value == Constants.PAGING_STATUS.LOAD_END_PROGRESS
    }

    fun loadNextPage() {
        ioScope.launch { loadMutex.withLock {
            if (!hasMoreData) {
                return@withLock
            }
            loadingStatus.postValue(Constants.PAGING_STATUS.LOAD_END_PROGRESS)
            podcasts.postValue(podcastsData.toList())
            // After the initial load, the first call fetches page 2 and tags its blocks with 2.
            currentPage += 1
            val list = repoPodcasts.getPodcasts(currentPage)
            // An empty page means there is nothing more to load
            if (list.isEmpty()) {
                hasMoreData = false
            }
            for (podcast in list) {
                podcastsData.add(PodcastHomeBlock(
                    podcast.id, podcast.sport_categories?.firstOrNull()?.name,
                    (podcast.image ?: podcast.heading_image)?.image,
                    podcast.audio?.data?.source?.stream_url,
                    podcast.title, podcast.excerpt,
                    podcast.seasons?.firstOrNull()?.name, currentPage
                ))
            }
            loadingStatus.postValue(Constants.PAGING_STATUS.LOAD_END_SUCCESS)
            podcasts.postValue(podcastsData.toList())
        } }
    }

    override fun onCleared() {
        // After this, launches on the cancelled scope do not run, so later loadNextPage calls do
        // nothing.
        ioScope.cancel()
        super.onCleared()
    }
}

/*
 * Pages through new videos from HogsVideoRepository and publishes the growing list as LiveData.
 * The init block loads page 1 on the IO dispatcher. Each accepted loadMoreVideos call fetches the
 * next page. Every load first posts a loading state, which is empty at startup and afterwards
 * holds a copy of the cached items. It then posts a success state with a fresh copy of all items.
 * An empty page stops further loading.
 */
package com.quarivik.gameday.hogsplus.newreleases

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quarivik.gameday.hogsplus.repo.HogsVideoRepository
import com.quarivik.gameday.hogsplus.rest.HogsVideo
import com.quarivik.gameday.utils.Response
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class NewReleasesViewModel(application: Application) : AndroidViewModel(application) {
  private val repoVideo = HogsVideoRepository(application.applicationContext)
  val videos: MutableLiveData<Response<List<HogsVideo>>> = MutableLiveData()
  private var lastLoadedPage = -1
  private var hasMoreVideos = true
  private val cachedItems = ArrayList<HogsVideo>()
  private var loadJob: Job? = null

  init {
    loadJob = viewModelScope.launch(Dispatchers.IO) {
      videos.postValue(Response.loading(emptyList()))

      lastLoadedPage = 1
      hasMoreVideos = true
      cachedItems.clear()

      val newVideos = repoVideo.getNewVideos(1)
      hasMoreVideos = newVideos.isNotEmpty()
      cachedItems.addAll(newVideos)

      videos.postValue(Response.success(ArrayList(cachedItems)))
    }
  }

  fun loadMoreVideos() {
    // Ignores the call while a load is still running or after an empty page, so a second call
    // can't start an overlapping fetch.
    if (hasMoreVideos && loadJob?.isActive != true) {
      loadJob = viewModelScope.launch(Dispatchers.IO) {
        val loadingItems = ArrayList<HogsVideo>()
        loadingItems.addAll(cachedItems)
        videos.postValue(Response.loading(loadingItems))

        lastLoadedPage += 1
        hasMoreVideos = true

        val page = lastLoadedPage
        val newVideos = repoVideo.getNewVideos(page)
        hasMoreVideos = newVideos.isNotEmpty()

        cachedItems.addAll(newVideos)
        // Posting a copy keeps observers from holding the list that later pages append to.
        videos.postValue(Response.success(ArrayList(cachedItems)))
      }
    }
  }

  companion object {
    const val TAG = "NewReleasesViewModel"
  }
}

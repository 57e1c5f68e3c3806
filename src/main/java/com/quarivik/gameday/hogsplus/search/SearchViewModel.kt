/*
 * Runs a paged video search and publishes each state through the results LiveData. searchFor
 * cancels any running job, clears the cache and fetches page 1. loadMore appends the next page to
 * cachedResults and posts the whole list gathered so far. Both run on the IO dispatcher and read
 * the auth token from preferences. They share lastQuery, lastLoadedPage, hasMoreResults and
 * pageJob, so loadMore does nothing until searchFor has set a query.
 */
package com.quarivik.gameday.hogsplus.search

import android.app.Application
import android.content.SharedPreferences

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.quarivik.gameday.hogsplus.rest.HogsRestClient
import com.quarivik.gameday.hogsplus.rest.HogsVideo
import com.quarivik.gameday.utils.Prefs
import com.quarivik.gameday.utils.Response
import com.quarivik.gameday.utils.Utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class SearchViewModel(application: Application): AndroidViewModel(application) {

    private val client = HogsRestClient()
    /**
     * Each post wraps the list to show in a loading or success state; loadMore posts the full
     * accumulated list, not just the new page.
     */
    val results = MutableLiveData<Response<List<HogsVideo>>>()
    private val prefs: SharedPreferences? = Prefs.getPrefs(application.applicationContext)
    /**
     * Holds every video received since the last searchFor; loadMore starts each new list from it,
     * so what it posts is cumulative.
     */
    private val cachedResults = mutableListOf<HogsVideo>()
    /**
     * Set to 1 by searchFor only when a token exists, then raised by one on each loadMore request:
     * 1, then 2, then 3.
     */
    private var lastLoadedPage = -1
    private var lastQuery: String? = null
    /**
     * Turns false when a page comes back empty or null, which makes loadMore return early.
     */
    private var hasMoreResults: Boolean = true
    /**
     * The running search or page request; searchFor cancels it, and loadMore will not start while
     * it is active.
     */
    private var pageJob: Job? = null
    private val userAgent = Utils.getFullUA(application.applicationContext)

    fun searchFor(query: String) {
        // Cancelling makes the isActive checks in the older coroutine drop its response, so it
        // neither posts nor fills the new cache.
        pageJob?.cancel()
        cachedResults.clear()
        lastQuery = null
        results.postValue(Response.loading(emptyList()))
        lastQuery = query
        pageJob = viewModelScope.launch(Dispatchers.IO) {
            val token = getUserToken()
            val videos = mutableListOf<HogsVideo>()
            // With no stored token, no request is sent and an empty success list is posted.
            if (token != null) {
                lastLoadedPage = 1
                val response = client.searchVideos(token, query, 1, userAgent)
                // A cancelled job stops here, so a stale page never reaches cachedResults or
                // results.
                if (!isActive) return@launch
                val responseVideos = response?.getVideos(1, true)
                if (responseVideos != null) {
                    videos.addAll(responseVideos)
                    hasMoreResults = responseVideos.isNotEmpty()
                } else {
                    hasMoreResults = false
                }
            }
            cachedResults.addAll(videos)
            results.postValue(Response.success(videos))
        }
    }

    /**
     * Does nothing, and posts nothing, before any search, after an empty query, once the last
     * page was reached, or while a request is still running.
     */
    fun loadMore() {

        val query = lastQuery
        if (query == null) {
            return
        }
        if (!hasMoreResults) {
            return
        }

        if (query == "") {
            return
        }

        if (pageJob?.isActive == true) {
            return
        }

        // The list is copied, so later appends to cachedResults do not change the loading value
        // already posted.
        results.postValue(Response.loading(ArrayList(cachedResults)))

        pageJob = viewModelScope.launch(Dispatchers.IO) {

            val token = getUserToken()
            val videos = mutableListOf<HogsVideo>()
            videos.addAll(cachedResults)

            if (token == null) {
                results.postValue(Response.success(videos))
                return@launch
            } else {

                // The page number advances before the request; if the response is null it stays
                // advanced and hasMoreResults turns false.
                lastLoadedPage = lastLoadedPage.plus(1)
                val response = client.searchVideos(token, query, lastLoadedPage, userAgent)
                if (!isActive) return@launch
                val responseVideos = response?.getVideos(lastLoadedPage, true)
                if (responseVideos != null) {
                    videos.addAll(responseVideos)
                    cachedResults.addAll(responseVideos)
                    hasMoreResults = responseVideos.isNotEmpty()
                } else {
                    hasMoreResults = false
                }

                results.postValue(Response.success(videos))
            }
        }
    }

    /**
     * Returns null when preferences could not be obtained or nothing is stored under the key.
     */
    private fun getUserToken(): String? {
        return prefs?.getString("authUserToken", null)
    }

}

/*
 * Loads one video news item plus a random selection of other videos as recommendations, and
 * publishes both as Response states through LiveData. Loading starts in init for the constructor
 * id and again on each reloadForVideo call. Both run in an IO coroutine scope that onCleared
 * cancels, so results are posted rather than set.
 */
package com.quarivik.gameday.news

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.quarivik.gameday.data.news.NewsRepository
import com.quarivik.gameday.data.rest.NewsGson
import com.quarivik.gameday.utils.Response
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class VideoViewModel(
    private val newsId: Long,
    application: Application
): AndroidViewModel(application) {

    private val ioScope = CoroutineScope(Dispatchers.IO)
    private val repoNews = NewsRepository(application.applicationContext)

    val video = MutableLiveData<Response<NewsGson?>>()
    val recommendations = MutableLiveData<Response<List<NewsGson>?>>()

    /**
     * Upper bound on how many recommendations are published.
     */
    private val recsSize = 10

    init {
        ioScope.launch {
            loadDataForVideoId(newsId)
        }
    }

    fun reloadForVideo(id: Long) {
        ioScope.launch {
            loadDataForVideoId(id)
        }
    }

    private suspend fun loadDataForVideoId(videoId: Long) {
        // Recommendations go to loading first, before the video outcome is known.
        recommendations.postValue(Response.loading(null))

        // Any id of -1 or below publishes an error for the video. Recommendations still load, with
        // nothing excluded unless an item has that id.
        if (videoId <= -1L) {
            video.postValue(Response.error(null))
        } else {
            video.postValue(Response.loading(null))
            // The loading state is posted before the fetch, because getVideoNews runs as this
            // argument before the second postValue.
            video.postValue(Response.success(repoNews.getVideoNews(videoId)))
        }

        val candidates = ArrayList<NewsGson>()
        candidates.addAll(repoNews.getVideoNews())

        // Exclude the current video from its own recommendations
        candidates.firstOrNull { it.id == videoId }?.let { video->
            candidates.remove(video)
        }
        // With 14 candidates left, 10 are picked at random after a shuffle. With 7, all 7 are
        // published in repository order.
        if (candidates.size >= recsSize) {
            recommendations.postValue(Response.success(candidates.shuffled().subList(0, recsSize)))
        } else {
            recommendations.postValue(Response.success(candidates))
        }
    }

    override fun onCleared() {
        // Stops any load still running so it cannot post after the ViewModel is cleared.
        ioScope.cancel()
        super.onCleared()
    }



}

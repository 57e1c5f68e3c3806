/*
 * Loads one podcast by id from PodcastsRepository on the IO dispatcher and publishes it through
 * podcastData, first as a loading Response and then as success. The load runs once in init and
 * only for ids of zero or more, so an id of -1 leaves podcastData without a value. The view model
 * owns the coroutine scope and cancels it in onCleared.
 */
package com.quarivik.gameday.podcast

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.quarivik.gameday.data.PodcastsRepository
import com.quarivik.gameday.model.PodcastHomeBlock
import com.quarivik.gameday.utils.Response
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class PodcastViewModel(val podcastId: Long, application: Application) : AndroidViewModel(application) {

    private val ioScope = CoroutineScope(Dispatchers.IO)

    val podcastData = MutableLiveData<Response<PodcastHomeBlock>>()

    private val repo = PodcastsRepository(application.applicationContext)

    init {
        if (podcastId > -1) {
            ioScope.launch {
                // postValue is used because this runs off the main thread.
                podcastData.postValue(Response.loading(null))
                val d = repo.getPodcast(podcastId)
                // Only the first sport category and the first season are used, and getOrNull gives
                // null for empty lists. A null repository result makes every mapped field null
                // except the final 1.
                val sportCat = d?.sport_categories?.getOrNull(0)
                val imageId = d?.image ?: d?.heading_image
                val posterUrl = d?.audio?.data?.source?.stream_url
                val season = d?.seasons?.getOrNull(0)

                val mapped = PodcastHomeBlock(
                    d?.id,
                    sportCat?.name,
                    imageId?.image,
                    posterUrl,
                    d?.title,
                    d?.excerpt,
                    season?.name,
                    1
                )

                podcastData.postValue(Response.success(mapped))
            }
        }
    }

    override fun onCleared() {
        ioScope.cancel()
        super.onCleared()
    }
}

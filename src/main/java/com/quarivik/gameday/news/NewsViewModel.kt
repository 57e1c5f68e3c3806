/*
 * Pages through news blocks for one sport and publishes the growing list through news, tagged with
 * a PAGING_STATUS that says whether the first or a later page is loading or done. On creation it
 * reads the app config for the ad interval and ad URL, then loads page 1 if sportId is not
 * negative. initLoad resets paging and loads page 1. loadNextPage appends later pages under a
 * mutex until an empty page arrives.
 */
package com.quarivik.gameday.news

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.quarivik.gameday.data.config.ConfigRepository
import com.quarivik.gameday.data.news.NewsRepository
import com.quarivik.gameday.model.NewsHomeBlock
import com.quarivik.gameday.utils.Constants.PAGING_STATUS
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class NewsViewModel(
    private val sportId: Long, application: Application
) : AndroidViewModel(application) {

    private val ioScope: CoroutineScope = CoroutineScope(Dispatchers.IO)
    private val repoNews: NewsRepository = NewsRepository(application.applicationContext)
    private val repoConfig: ConfigRepository = ConfigRepository(application.applicationContext)

    private var latestBottomPage = 1
    private var hasMoreNews = true

    private var adsNewsBlocks = 5

    val adsUrl = MutableLiveData<String>()
    val news = MutableLiveData<Pair<PAGING_STATUS, List<NewsHomeBlock>>>()

    private val newsData = ArrayList<NewsHomeBlock>()
    private val loadMutex = Mutex()

    init {
        ioScope.launch {
            val appConf = repoConfig.getAppConfig(false)
            adsNewsBlocks = appConf?.newsBlocksCount ?: 5
            // A zero interval would make the modulus below divide by zero, so it falls back to 5,
            // the same as when the config is absent.
            if (adsNewsBlocks == 0) {
                adsNewsBlocks = 5
            }
            appConf?.adsUrl?.let {
                adsUrl.postValue(it)
            }
            if (sportId > -1) {
                initLoad()
            }
        }
    }

    internal suspend fun initLoad() {
        latestBottomPage = 1
        hasMoreNews = true

        newsData.clear()
        news.postValue(Pair(PAGING_STATUS.LOAD_INIT_PROGRESS, emptyList()))
        val newsPage = repoNews.getNewsForSport(1, sportId)
        // With an interval of 5, a page of 12 blocks flags indices 4 and 9, which are its 5th and
        // 10th blocks. The count restarts on each page.
        newsPage.forEachIndexed() { index, block ->
            block.hasAdView = (index + 1) % adsNewsBlocks == 0
        }
        newsData.addAll(newsPage)
        // A copy of newsData is posted, so later pages do not change the list that observers hold.
        news.postValue(Pair(PAGING_STATUS.LOAD_INIT_SUCCESS, newsData.toList()))
        if (newsPage.isEmpty()) hasMoreNews = false
    }

    fun loadNextPage() {
        ioScope.launch { loadMutex.withLock {
            if (!hasMoreNews) return@launch

            // The counter advances before fetching, so the first call after initLoad requests page
            // 2.
            latestBottomPage++
            news.postValue(Pair(PAGING_STATUS.LOAD_END_PROGRESS, emptyList()))

            val newsPage = repoNews.getNewsForSport(latestBottomPage.toLong(), sportId)
            newsPage.forEachIndexed() { index, block ->
                block.hasAdView = (index + 1) % adsNewsBlocks == 0
            }
            newsData.addAll(newsPage)
            news.postValue(Pair(PAGING_STATUS.LOAD_END_SUCCESS, newsData.toList()))
            // An empty page ends paging, so later loadNextPage calls return at once.
            if (newsPage.isEmpty()) hasMoreNews = false
        } }
    }

    override fun onCleared() {
        ioScope.cancel()
        super.onCleared()
    }

}

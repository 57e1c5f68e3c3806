/*
 * Fetches one news item by id on a background IO scope and publishes it through newsItem. Each
 * loadNews call first posts a loading state, then a success state holding the repository result.
 * onCleared cancels the scope so that pending loads stop along with the ViewModel.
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

class NewsItemViewModel(application: Application) : AndroidViewModel(application) {
    private val ioScope: CoroutineScope = CoroutineScope(Dispatchers.IO)
    private val repoNews: NewsRepository = NewsRepository(application.applicationContext)
    val newsItem = MutableLiveData<Response<NewsGson?>>()

    fun loadNews(id: Int) {
        ioScope.launch {
            newsItem.postValue(Response.loading(null))
            // The Int id is widened to Long for the repository, and a null result is still posted
            // as success.
            val news = repoNews.getNewsBy(id.toLong())
            newsItem.postValue(Response.success(news))
        }
    }

    override fun onCleared() {
        ioScope.cancel()
        super.onCleared()
    }
}

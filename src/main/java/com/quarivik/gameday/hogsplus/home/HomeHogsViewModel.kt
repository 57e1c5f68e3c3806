/*
 * Loads the home page once on an IO coroutine when the view model is created, then turns its cover
 * video, categories and videos into one list of home blocks ordered by each block's sort value.
 * Observers of blocks get a loading state first and then a success state; updateBlocks can be
 * called again to rebuild the list from the stored page.
 */
package com.quarivik.gameday.hogsplus.home

import android.app.Application
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.quarivik.gameday.hogsplus.model.CategoryBlock
import com.quarivik.gameday.hogsplus.model.CoverBlock
import com.quarivik.gameday.hogsplus.model.HomeBlock
import com.quarivik.gameday.hogsplus.model.SingleVideoBlock
import com.quarivik.gameday.hogsplus.repo.HogsVideoRepository
import com.quarivik.gameday.hogsplus.rest.HogsHomePage
import com.quarivik.gameday.utils.Response

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HomeHogsViewModel(app: Application) : AndroidViewModel(app) {

    private val repoVideo = HogsVideoRepository(app.applicationContext)
    val blocks = MutableLiveData<Response<List<HomeBlock>>>()

    /**
     * Null until the repository call in init returns; while it is null, updateBlocks posts an
     * empty success list.
     */
    private var homePage: HogsHomePage? = null

    init {
        viewModelScope.launch(Dispatchers.IO) {
            blocks.postValue(Response.loading(null))
            homePage = repoVideo.getHogsHomePage()
            updateBlocks()
        }
    }

    suspend fun updateBlocks() {

        val blocksList = arrayListOf<HomeBlock>()
        homePage?.coverVideo?.let {
            blocksList.add(CoverBlock(it))
        }
        homePage?.categories?.let {
            blocksList.addAll(it.map { item -> CategoryBlock(item) })
        }
        homePage?.videos?.let {
            blocksList.addAll(it.map { item -> SingleVideoBlock(item) })
        }
        // Sorting is skipped for zero or one block, where the order cannot change.
        if (blocksList.count() > 1) {
            blocksList.sortBy { it.sort }
        }
        blocksList.forEach {
            Log.d("HomeHogsViewModel", it.type.toString())
        }

        blocks.postValue(Response.success(blocksList))
    }

    override fun onCleared() {
        super.onCleared()
    }
}

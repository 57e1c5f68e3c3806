/*
 * Loads one named page from HogsVideoRepository on the IO dispatcher and publishes it through
 * blocks as a single list of home blocks. The init block starts the load, stores the page in
 * menuPage and calls updateBlocks. updateBlocks turns the cover, categories and videos into blocks
 * and sorts them by their sort key.
 */
package com.quarivik.gameday.hogsplus.home

import android.app.Application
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

class HogsMorePageViewModel(
  private val page: String,
  application: Application
) : AndroidViewModel(application) {
  private val repoVideo = HogsVideoRepository(application.applicationContext)

  private var menuPage: HogsHomePage? = null

  val blocks = MutableLiveData<Response<List<HomeBlock>>>()

  init {
    // An empty page name skips the request and publishes an empty success list right away.
    if (page != "") {
      viewModelScope.launch(Dispatchers.IO) {
        // Loading is posted before the fetch so that observers see a pending state.
        blocks.postValue(Response.loading(null))
        menuPage = repoVideo.getHogsPage(this@HogsMorePageViewModel.page)
        updateBlocks()
      }
    } else {
      blocks.postValue(Response.success(listOf()))
    }
  }

  private suspend fun updateBlocks() {
    val result = mutableListOf<HomeBlock>()
    // If the repository returned null, none of these branches adds a block, and an empty success
    // list is posted.
    menuPage?.run {
      coverVideo?.let { result.add(CoverBlock(it)) }
    }
    menuPage?.run {
      categories?.let {
        val categoryBlocks = it.map { CategoryBlock(it) }
        result.addAll(categoryBlocks)
      }
    }
    menuPage?.run {
      videos?.let {
        val singleVideoBlocks = it.map { SingleVideoBlock(it) }
        result.addAll(singleVideoBlocks)
      }
    }
    // sortBy is stable, so blocks with equal keys keep the order cover, categories, videos. For
    // example, a cover with sort 2 and a category with sort 1 end up category first.
    if (result.size > 1) {
      result.sortBy { it.sort }
    }

    // postValue is required here because this runs on an IO thread, not the main thread.
    blocks.postValue(Response.success(result))
  }
}

/*
 * Builds the More menu list from ConfigRepository. On creation it starts a menu update on the IO
 * dispatcher and subscribes to the repository's observed list. Each time that list emits, it
 * publishes a new list with a fixed Sports entry in front.
 */
package com.quarivik.gameday.menu

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope

import com.quarivik.gameday.data.config.ConfigRepository
import com.quarivik.gameday.model.MenuItem

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MoreViewModel(application: Application) : AndroidViewModel(application) {
  private val repoConfig: ConfigRepository = ConfigRepository(application.applicationContext)
  val menuItems: MediatorLiveData<List<MenuItem>> = MediatorLiveData()

  init {
    viewModelScope.launch(Dispatchers.IO) {
      repoConfig.updateMenuItems()
    }
    // postValue hands the merged list to the main thread. For example, if the repository emits [A,
    // B], observers see [Sports, A, B].
    menuItems.addSource(repoConfig.observeMenuItems(), Observer {
      val list = ArrayList<MenuItem>()
      //always enabled Sports menu
      list.add(MenuItem(-2, "Sports", null, "ic_sports", -2))
      list.addAll(it)
      menuItems.postValue(list)
    })
  }
}

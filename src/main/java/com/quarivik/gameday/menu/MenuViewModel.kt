/*
 * Passes the repository's observed menu list straight to the UI as LiveData.
 */
package com.quarivik.gameday.menu

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.quarivik.gameday.data.more_menu.MenuDataRepository
import com.quarivik.gameday.model.MenuItem

import kotlinx.coroutines.launch

class MenuViewModel(
  private val menuRepository: MenuDataRepository,
  ) : ViewModel() {

  val menuItems: LiveData<List<MenuItem>> = menuRepository.observeMenuItems()

  /**
   * Refresh results are not returned; they reach observers through menuItems, and the work runs in
   * viewModelScope, so it is cancelled when the ViewModel is cleared.
   */
  fun refreshItems() {
    viewModelScope.launch {
      menuRepository.refreshMenuItems()
    }
  }
}

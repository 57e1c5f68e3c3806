/*
 * Creates a PlayerViewModel bound to the given slug and application, cast to the requested
 * ViewModel type.
 */
package com.quarivik.gameday.hogsplus.player

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class PlayerVMFactory(private val slug: String, val application: Application) : ViewModelProvider.NewInstanceFactory() {
  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    return PlayerViewModel(slug, application) as T
  }
}

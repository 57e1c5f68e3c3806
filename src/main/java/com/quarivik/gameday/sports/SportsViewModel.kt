/*
 * Loads the sports list on a background coroutine scope when the view model is created and exposes
 * it as LiveData. Observers first get a loading state with an empty list, then a success state
 * with the repository data.
 */
package com.quarivik.gameday.sports

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.quarivik.gameday.data.sports.SportsRepository
import com.quarivik.gameday.model.SportItem
import com.quarivik.gameday.utils.Response

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class SportsViewModel(application: Application): AndroidViewModel(application) {
  private val repoSports = SportsRepository(application.applicationContext)
  private val ioScope  = CoroutineScope(Dispatchers.IO)
  val sports = MutableLiveData<Response<List<SportItem>>>()
 // Loads the sports list once when the view model is created
 init {
     // postValue is used because this block runs on an IO thread, where setting the value directly
     // is not allowed.
     ioScope.launch {
        sports.postValue(Response.loading(listOf()))
        val data = repoSports.getSports()
        sports.postValue(Response.success(data))
      }
  }

  override fun onCleared() {
    // Cancelling the scope stops a load that is still running once the view model is discarded.
    ioScope.cancel()
    super.onCleared()
  }
}

/*
 * Loads the menu once per view model on the IO dispatcher. It publishes the result through menu,
 * first as a loading Response and then as a success Response.
 */
package com.quarivik.gameday.hogsplus.more

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quarivik.gameday.hogsplus.repo.HogsVideoRepository
import com.quarivik.gameday.hogsplus.rest.MenuItemGson
import com.quarivik.gameday.utils.Response
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HogsMoreViewModel(application: Application) : AndroidViewModel(application) {
    private val repoVideo = HogsVideoRepository(application.applicationContext)

    val menu: MutableLiveData<Response<List<MenuItemGson>>> = MutableLiveData()

    init {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is needed because this runs off the main thread. The loading value carries
            // an empty list rather than null.
            menu.postValue(Response.loading(listOf()))
            val list = repoVideo.getMenu()
            menu.postValue(Response.success(list))
        }
    }
}

/*
 * Loads the splash image location once when the view model is created, off the main thread, and
 * publishes it through splashUrl for observers.
 */
package com.quarivik.gameday.hogsplus.login

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quarivik.gameday.data.config.ConfigRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HogsLoginViewModel(application: Application) : AndroidViewModel(application) {

    private val repoConfig = ConfigRepository(application.applicationContext)

    val splashUrl: MutableLiveData<String?> = MutableLiveData()

    init {
        viewModelScope.launch(Dispatchers.IO) {
            var s: String? = null
            try {
                val config = repoConfig.getImagesConfig(true)
                s = (config?.splash_image_path?.trim()?: "")
                // A path of only spaces trims to empty, so the URL field is tried instead.
                if (s == "") s = (config?.splash_image_url?.trim()?: "")
                if(s == "") s = null
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // postValue is needed because this runs on an IO thread, and it also publishes null
            // after a caught exception.
            splashUrl.postValue(s)
        }
    }
}

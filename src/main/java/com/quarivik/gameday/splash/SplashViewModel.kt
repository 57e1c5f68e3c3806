/*
 * Loads the images config for the splash screen in three steps and reports progress through
 * imagesConfig. It first posts a loading state holding the stored config. It then updates seasons
 * and requests the config again with true. It finishes with success and the new value, or with
 * error and the earlier stored value.
 */
package com.quarivik.gameday.splash

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quarivik.gameday.data.config.ConfigRepository
import com.quarivik.gameday.model.ImagesConfig
import com.quarivik.gameday.utils.Response
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SplashViewModel(application: Application) : AndroidViewModel(application) {

    private val ioScope = CoroutineScope(Dispatchers.IO)
    private val repoConfig = ConfigRepository(application.applicationContext)

    val imagesConfig = MutableLiveData<Response<ImagesConfig?>>()


    fun loadAppConfig2() {
        viewModelScope.launch(Dispatchers.IO) {

            val imgConfigFromDB = repoConfig.getImagesConfig(false)
            imagesConfig.postValue(Response.loading(imgConfigFromDB))

            // Seasons are updated before the second request; this call sits outside the try block.
            repoConfig.updateSeasons()

            try {
                val config = repoConfig.getImagesConfig(true)
                imagesConfig.postValue(Response.success(config))
            } catch (e: Exception) {
                e.printStackTrace()
                // On error the earlier stored config is sent again, so observers can still show
                // the last known images.
                imagesConfig.postValue(Response.error(imgConfigFromDB))
            }
        }
    }
}

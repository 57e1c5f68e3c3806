/*
 * Holds the sponsor logo for the UI: updateSponsorLogo fetches it from ConfigRepository on the IO
 * dispatcher and posts it to sponsorLogo, where getSponsorLink reads its link.
 */
package com.quarivik.gameday.hogsplus

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quarivik.gameday.hogsplus.repo.ConfigRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HPlusViewModel(application: Application) : AndroidViewModel(application) {
    private val repo = ConfigRepository(application.applicationContext)
    val sponsorLogo = MutableLiveData<SponsorLogo>()


    /**
     * Loads the SponsorLogo
     */
    fun updateSponsorLogo() {
        viewModelScope.launch(Dispatchers.IO) {
            val logo = repo.getSponsorLogo()
            sponsorLogo.postValue(logo)
        }
    }

    /**
     * Returns an empty string until a logo has been posted, or when the logo has no link.
     */
    fun getSponsorLink() = sponsorLogo.value?.link?.trim() ?: ""
}

/*
 * Loads the current user's account once, when the model is created, and publishes it as LiveData.
 * It posts a loading response first, then a success response carrying the account, or null if the
 * request failed. The work runs on the IO dispatcher inside viewModelScope, so clearing the model
 * cancels it.
 */
package com.quarivik.gameday.hogsplus.profile

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quarivik.gameday.hogsplus.repo.AuthRepository
import com.quarivik.gameday.hogsplus.repo.UserAccount
import com.quarivik.gameday.utils.Response
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ProfileViewModel(application: Application) : AndroidViewModel(application) {

    private val repo = AuthRepository(application.applicationContext)

    val account = MutableLiveData<Response<UserAccount>>()

    init {
        loadUserProfile()
    }

    private fun loadUserProfile() {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is used because this code runs off the main thread.
            account.postValue(Response.loading(null))
            val user = try {
                repo.getUserAccount()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // A failed request ends the loading state with no account.
                null
            }
            account.postValue(Response.success(user))
        }
    }
}

/*
 * Exposes the repository's observable sport list and saves a changed sport on the IO dispatcher,
 * then refreshes the push subscriptions.
 */
package com.quarivik.gameday.my_teams

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.quarivik.gameday.data.config.ConfigRepository
import com.quarivik.gameday.model.SportItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MyTeamsViewModel(application: Application) : AndroidViewModel(application) {

    private val ioScope = CoroutineScope(Dispatchers.IO)
    private val repoConfig = ConfigRepository(application.applicationContext)
    val sports: LiveData<List<SportItem>> = repoConfig.getSportItemsObservable()

    fun updateSport(sport: SportItem) {
        // Both calls run in order in one coroutine, so subscriptions are refreshed only after the
        // sport has been saved.
        ioScope.launch {
            repoConfig.updateSport(sport)
            repoConfig.updateSportPushSubscriptions()
        }
    }
}

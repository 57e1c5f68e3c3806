/*
 * Loads the app, home and in-venue configs from repoConfig, using defaults when missing, stores
 * them on the view model, then passes the config for the current home page mode to action on the
 * main thread.
 */
package com.quarivik.gameday.home

import androidx.lifecycle.viewModelScope
import com.quarivik.gameday.model.HOME_PAGE_MODE
import com.quarivik.gameday.model.HomeConfig2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private suspend fun HomeViewModel2.loadConfigBlock(
    action: (HomeConfig2?) -> Unit,
) {
    changeLoadingStatus(true)
    val appConf = repoConfig.getAppConfig(false)
    adsUrl = appConf?.adsUrl
    val config = repoConfig.getHomeConfig2() ?: HomeConfig2.getDefaultHomeConfig()
    val inVenueConfig = repoConfig.getInVenueConfig2() ?: HomeConfig2.getDefaultVenueConfig()
    // Any mode other than DEFAULT selects the in-venue config.
    val maxConfig =
        if (homePageMode == HOME_PAGE_MODE.DEFAULT) {
            config
        } else {
            inVenueConfig
        }
    homeConfig = config
    this.inVenueConfig = inVenueConfig
    // Both fields are set before action runs.
    viewModelScope.launch(Dispatchers.Main) {
        action(maxConfig)
        changeLoadingStatus(false)
    }
}

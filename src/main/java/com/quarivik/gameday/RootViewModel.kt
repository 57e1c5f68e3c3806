/*
 * Keeps a mutable home page mode in a ViewModel so that it outlives configuration changes,
 * starting at DEFAULT.
 */
package com.quarivik.gameday

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.quarivik.gameday.model.HOME_PAGE_MODE

class RootViewModel(application: Application) : AndroidViewModel(application) {
    var toggleMode: HOME_PAGE_MODE = HOME_PAGE_MODE.DEFAULT
}

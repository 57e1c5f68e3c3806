package com.quarivik.gameday

import com.quarivik.gameday.model.HOME_PAGE_MODE

/**
 * implement this to respond to home page mode changes from preferences
 * current implementation ignores these changes
 */
val SharedPrefModeChangeIgnorer: (HOME_PAGE_MODE) -> Unit = { }

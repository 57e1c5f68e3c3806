package com.quarivik.gameday

import com.quarivik.gameday.model.HOME_PAGE_MODE

/**
 * implement this to respond to home page mode changes from the toggle
 * current implementation ignores these changes
 */
val ToggleModeChangeIgnorer: (HOME_PAGE_MODE) -> Unit = { }

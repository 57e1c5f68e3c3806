/*
 * A callback that takes a home page mode and ignores it.
 */
package com.quarivik.gameday

import com.quarivik.gameday.model.HOME_PAGE_MODE

val HideTabToolbarUiCallback: (HOME_PAGE_MODE) -> Unit = { }

/*
 * Exposes the player screen's three global navigation actions by delegating to
 * NavigationHogsTabsDirections, with the profile title defaulting to Profile.
 */
package com.quarivik.gameday.hogsplus.player

import androidx.navigation.NavDirections
import com.quarivik.gameday.NavigationHogsTabsDirections

class HogsPlayerFragmentDirections private constructor() {
  companion object {
    fun actionGlobalHogsSearchFragment(): NavDirections = NavigationHogsTabsDirections.actionGlobalHogsSearchFragment()

    fun actionGlobalProfileFragment2(title: String = "Profile"): NavDirections = NavigationHogsTabsDirections.actionGlobalProfileFragment2(title)

    fun actionGlobalHogsStartFragment(): NavDirections = NavigationHogsTabsDirections.actionGlobalHogsStartFragment()
  }
}

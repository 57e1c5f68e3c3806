/*
 * Exposes the global actions reachable from this fragment by delegating each one to the tab
 * graph's directions. The profile action keeps the "Profile" default title.
 */
package com.quarivik.gameday.hogsplus.profile

import androidx.navigation.NavDirections
import com.quarivik.gameday.NavigationHogsTabsDirections

class ProfileFragmentDirections private constructor() {
  companion object {
    fun actionGlobalHogsSearchFragment(): NavDirections = NavigationHogsTabsDirections.actionGlobalHogsSearchFragment()

    fun actionGlobalProfileFragment2(title: String = "Profile"): NavDirections = NavigationHogsTabsDirections.actionGlobalProfileFragment2(title)

    fun actionGlobalHogsStartFragment(): NavDirections = NavigationHogsTabsDirections.actionGlobalHogsStartFragment()
  }
}

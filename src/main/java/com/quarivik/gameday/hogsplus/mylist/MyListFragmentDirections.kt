/*
 * Forwards this screen's global navigation actions to NavigationHogsTabsDirections, so callers get
 * the same NavDirections without building them here; the private constructor leaves only the
 * companion functions usable.
 */
package com.quarivik.gameday.hogsplus.mylist

import androidx.navigation.NavDirections

import com.quarivik.gameday.NavigationHogsTabsDirections

class MyListFragmentDirections private constructor() {
    companion object {
        fun actionGlobalHogsSearchFragment(): NavDirections =
            NavigationHogsTabsDirections.actionGlobalHogsSearchFragment()
    
        fun actionGlobalProfileFragment2(
            title: String = "Profile"
        ): NavDirections = NavigationHogsTabsDirections.actionGlobalProfileFragment2(title)
    
        fun actionGlobalHogsStartFragment(): NavDirections =
            NavigationHogsTabsDirections.actionGlobalHogsStartFragment()
    }
}

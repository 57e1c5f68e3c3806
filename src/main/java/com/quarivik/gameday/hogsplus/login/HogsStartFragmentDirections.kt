/*
 * Builds the navigation actions that leave the start fragment, each carrying only an action id
 * with no arguments, while the private constructor leaves the companion as the only entry point.
 */
package com.quarivik.gameday.hogsplus.login

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.quarivik.gameday.HogsNavGraphDirections
import com.quarivik.gameday.R

class HogsStartFragmentDirections private constructor() {
  companion object {
    fun actionHogsStartFragmentToNavigationHogsTabs(): NavDirections =
        ActionOnlyNavDirections(R.id.action_hogsStartFragment_to_navigation_hogs_tabs)

    fun actionHogsStartFragmentToHogsLoginFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_hogsStartFragment_to_hogsLoginFragment)

    /**
     * Delegates to the graph-wide global action.
     */
    fun actionGlobalHogsStartFragment(): NavDirections =
        HogsNavGraphDirections.actionGlobalHogsStartFragment()
  }
}

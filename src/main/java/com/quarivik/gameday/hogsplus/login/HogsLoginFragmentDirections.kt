/*
 * Provides navigation actions out of the login screen: a fixed action to the tabs screen, and the
 * graph's global action to the start fragment.
 */
package com.quarivik.gameday.hogsplus.login

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.quarivik.gameday.HogsNavGraphDirections
import com.quarivik.gameday.R

class HogsLoginFragmentDirections private constructor() {
    companion object {
        fun actionHogsLoginFragmentToNavigationHogsTabs(): NavDirections = ActionOnlyNavDirections(R.id.action_hogsLoginFragment_to_navigation_hogs_tabs)

        fun actionGlobalHogsStartFragment(): NavDirections = HogsNavGraphDirections.actionGlobalHogsStartFragment()
    }
}

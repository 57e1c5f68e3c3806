/*
 * Builds the two argument-free navigation actions that leave the splash screen, one to the main
 * navigation graph and one to team picking.
 */
package com.quarivik.gameday.splash

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.quarivik.gameday.R

class SplashFragmentDirections private constructor() {
  companion object {
    fun actionSplashFragmentToNavigation(): NavDirections =
        ActionOnlyNavDirections(R.id.action_splashFragment_to_navigation)

    fun actionSplashFragmentToPickTeamsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_splashFragment_to_pickTeamsFragment)
  }
}

/*
 * Supplies the argument-free navigation action from the pick-teams screen; the private constructor
 * allows only companion use.
 */
package com.quarivik.gameday.my_teams

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.quarivik.gameday.R

class PickTeamsFragmentDirections private constructor() {
  companion object {
    fun actionPickTeamsFragmentToNavigation(): NavDirections =
        ActionOnlyNavDirections(R.id.action_pickTeamsFragment_to_navigation)
  }
}

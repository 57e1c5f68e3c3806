/*
 * Supplies NavDirections for three global actions through companion factories, and the private
 * constructor prevents instances. Search carries no arguments, profile puts its title into the
 * Bundle, and start is delegated to HogsNavGraphDirections.
 */
package com.quarivik.gameday

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class NavigationHogsTabsDirections private constructor() {
  private data class ActionGlobalProfileFragment2(
    val title: String = "Profile"
  ) : NavDirections {
    public override fun getArguments(): Bundle {
        val result = Bundle()
        // The title is written under the key "title", so the destination reads the default
        // "Profile" whenever the caller omits it.
        result.putString("title", this.title)
        return result
      }

    public override fun getActionId(): Int = R.id.action_global_profileFragment2
  }

  public companion object {
    public fun actionGlobalHogsSearchFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_hogsSearchFragment)

    public fun actionGlobalProfileFragment2(title: String = "Profile"): NavDirections =
        ActionGlobalProfileFragment2(title)

    public fun actionGlobalHogsStartFragment(): NavDirections =
        HogsNavGraphDirections.actionGlobalHogsStartFragment()
  }
}

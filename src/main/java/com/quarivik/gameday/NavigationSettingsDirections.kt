/*
 * Supplies NavDirections for two global actions through companion factories: a web page action
 * carrying a url and an optional title, and a my-teams action with no arguments.
 */
package com.quarivik.gameday

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class NavigationSettingsDirections private constructor() {
  private data class ActionGlobalWebPageFragment(
    public val url: String,
    public val title: String?
  ) : NavDirections {
    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("url", this.url)
        // A null title is still put into the Bundle, so the "title" key exists with a null value.
        result.putString("title", this.title)
        return result
      }

    public override fun getActionId(): Int = R.id.action_global_webPageFragment
  }

  public companion object {
    public fun actionGlobalWebPageFragment(url: String, title: String?): NavDirections =
        ActionGlobalWebPageFragment(url, title)

    public fun actionGlobalMyTeamsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_myTeamsFragment)
  }
}

/*
 * Builds NavDirections for the actions leaving the Hogs+ home screen: each private data class
 * pairs an action id with the arguments it packs into a Bundle, and only the companion factories
 * expose them, typed as NavDirections. Global actions are delegated to
 * NavigationHogsTabsDirections rather than built here.
 */
package com.quarivik.gameday.hogsplus.home

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quarivik.gameday.NavigationHogsTabsDirections
import com.quarivik.gameday.R

/**
 * The private constructor leaves the companion as the only entry point.
 */
class HomeHogsFragmentDirections private constructor() {
  /**
   * As data classes, two directions with equal arguments compare equal.
   */
  private data class ActionHomeHogsFragmentToEpisodeFragment(
    public val slug: String,
    public val title: String?
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_homeHogsFragment_to_episodeFragment

    /**
     * Bundle keys must match the argument names the destination reads; a null title is stored as a
     * null string under title.
     */
    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("slug", this.slug)
        result.putString("title", this.title)
        return result
      }
  }

  private data class ActionHomeHogsFragmentToHogsPlayerFragment(
    public val slug: String
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_homeHogsFragment_to_hogsPlayerFragment

    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("slug", this.slug)
        return result
      }
  }

  private data class ActionHomeHogsFragmentToHogsMorePageFragment(
    public val page: String,
    public val title: String?
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_homeHogsFragment_to_hogsMorePageFragment

    /**
     * The slug travels under the key page here, not slug.
     */
    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("page", this.page)
        result.putString("title", this.title)
        return result
      }
  }

  public companion object {
    public fun actionHomeHogsFragmentToEpisodeFragment(slug: String, title: String?):
        NavDirections = ActionHomeHogsFragmentToEpisodeFragment(slug, title)

    public fun actionHomeHogsFragmentToHogsPlayerFragment(slug: String): NavDirections =
        ActionHomeHogsFragmentToHogsPlayerFragment(slug)

    public fun actionHomeHogsFragmentToHogsMorePageFragment(page: String, title: String?):
        NavDirections = ActionHomeHogsFragmentToHogsMorePageFragment(page, title)

    public fun actionGlobalHogsSearchFragment(): NavDirections =
        NavigationHogsTabsDirections.actionGlobalHogsSearchFragment()

    /**
     * HomeHogsFragment calls this with no argument, so the profile destination receives Profile as
     * its title.
     */
    public fun actionGlobalProfileFragment2(title: String = "Profile"): NavDirections =
        NavigationHogsTabsDirections.actionGlobalProfileFragment2(title)

    public fun actionGlobalHogsStartFragment(): NavDirections =
        NavigationHogsTabsDirections.actionGlobalHogsStartFragment()
  }
}

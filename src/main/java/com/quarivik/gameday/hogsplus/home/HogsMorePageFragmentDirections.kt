/*
 * Builds the NavDirections that pair a navigation action id with a Bundle of arguments for leaving
 * the more-page screen. Two private data classes hold this screen's own actions, and the companion
 * factories return them typed only as NavDirections. The global actions are passed on to
 * NavigationHogsTabsDirections.
 */
package com.quarivik.gameday.hogsplus.home

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quarivik.gameday.NavigationHogsTabsDirections
import com.quarivik.gameday.R

/**
 * The private constructor leaves the companion factories as the only entry point.
 */
class HogsMorePageFragmentDirections private constructor() {
  private data class ActionHogsMorePageFragmentToEpisodeFragment(
    val slug: String,
    val title: String?
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_hogsMorePageFragment_to_episodeFragment

    /**
     * The Bundle keys "slug" and "title" must match the argument names the destination reads. A
     * null title is stored as a null entry.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("slug", this.slug)
        result.putString("title", this.title)
        return result
      }
  }

  private data class ActionHogsMorePageFragmentToHogsPlayerFragment(
    val slug: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_hogsMorePageFragment_to_hogsPlayerFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("slug", this.slug)
        return result
      }
  }

  companion object {
    fun actionHogsMorePageFragmentToEpisodeFragment(slug: String, title: String?): NavDirections =
        ActionHogsMorePageFragmentToEpisodeFragment(slug, title)

    fun actionHogsMorePageFragmentToHogsPlayerFragment(slug: String): NavDirections =
        ActionHogsMorePageFragmentToHogsPlayerFragment(slug)

    fun actionGlobalHogsSearchFragment(): NavDirections =
        NavigationHogsTabsDirections.actionGlobalHogsSearchFragment()

    /**
     * Callers that omit the title get "Profile".
     */
    fun actionGlobalProfileFragment2(title: String = "Profile"): NavDirections =
        NavigationHogsTabsDirections.actionGlobalProfileFragment2(title)

    fun actionGlobalHogsStartFragment(): NavDirections =
        NavigationHogsTabsDirections.actionGlobalHogsStartFragment()
  }
}

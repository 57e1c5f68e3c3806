/*
 * Builds the NavDirections used from the search screen. One local action packs an episode slug and
 * an optional title into a Bundle, and the three global actions are delegated to
 * NavigationHogsTabsDirections. The private constructor leaves only the companion factories.
 */
package com.quarivik.gameday.hogsplus.search

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quarivik.gameday.NavigationHogsTabsDirections
import com.quarivik.gameday.R

class HogsSearchFragmentDirections private constructor() {
  /**
   * Being a data class gives value equality on slug and title. The destination receives them under
   * the Bundle keys "slug" and "title", and a null title is stored as null.
   */
  private data class ActionHogsSearchFragmentToEpisodeFragment(
    val slug: String,
    val title: String?
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_hogsSearchFragment_to_episodeFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("slug", this.slug)
        result.putString("title", this.title)
        return result
      }
  }

  companion object {
    fun actionHogsSearchFragmentToEpisodeFragment(slug: String, title: String?): NavDirections =
        ActionHogsSearchFragmentToEpisodeFragment(slug, title)

    fun actionGlobalHogsSearchFragment(): NavDirections =
        NavigationHogsTabsDirections.actionGlobalHogsSearchFragment()

    /**
     * The title defaults to "Profile" when the caller omits it.
     */
    fun actionGlobalProfileFragment2(title: String = "Profile"): NavDirections =
        NavigationHogsTabsDirections.actionGlobalProfileFragment2(title)

    fun actionGlobalHogsStartFragment(): NavDirections =
        NavigationHogsTabsDirections.actionGlobalHogsStartFragment()
  }
}

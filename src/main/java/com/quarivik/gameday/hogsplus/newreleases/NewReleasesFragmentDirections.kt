/*
 * Builds the navigation directions for leaving the new releases screen. A private data class turns
 * an episode slug and an optional title into a Bundle under the episode action id. The companion's
 * global actions delegate to NavigationHogsTabsDirections.
 */
package com.quarivik.gameday.hogsplus.newreleases

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quarivik.gameday.NavigationHogsTabsDirections
import com.quarivik.gameday.R

class NewReleasesFragmentDirections private constructor() {
  private data class ActionNewReleasesFragmentToEpisodeFragment(
    val slug: String,
    val title: String?
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_newReleasesFragment_to_episodeFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("slug", this.slug)
        // A null title is still written, as a null value under the title key, so the key is
        // present either way.
        result.putString("title", this.title)
        return result
      }
  }

  companion object {
    fun actionNewReleasesFragmentToEpisodeFragment(slug: String, title: String?): NavDirections =
        ActionNewReleasesFragmentToEpisodeFragment(slug, title)

    fun actionGlobalHogsSearchFragment(): NavDirections =
        NavigationHogsTabsDirections.actionGlobalHogsSearchFragment()

    fun actionGlobalProfileFragment2(title: String = "Profile"): NavDirections =
        NavigationHogsTabsDirections.actionGlobalProfileFragment2(title)

    fun actionGlobalHogsStartFragment(): NavDirections =
        NavigationHogsTabsDirections.actionGlobalHogsStartFragment()
  }
}

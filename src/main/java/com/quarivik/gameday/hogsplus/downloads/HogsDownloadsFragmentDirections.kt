/*
 * Builds navigation directions from the downloads screen. A private data class packs a slug and an
 * optional title into a Bundle for the episode action, and the companion's global actions hand off
 * to NavigationHogsTabsDirections. Callers only get NavDirections from the companion factories,
 * because the private constructor keeps the class from being created.
 */
package com.quarivik.gameday.hogsplus.downloads

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quarivik.gameday.NavigationHogsTabsDirections
import com.quarivik.gameday.R

class HogsDownloadsFragmentDirections private constructor() {
  private data class ActionHogsDownloadsFragmentToEpisodeFragment(
    val slug: String,
    val title: String?
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_hogsDownloadsFragment_to_episodeFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("slug", this.slug)
      // A null title is still put under its key as a null string value rather than being left out.
      result.putString("title", this.title)
      return result
    }
  }

  companion object {
    fun actionHogsDownloadsFragmentToEpisodeFragment(slug: String, title: String?): NavDirections =
        ActionHogsDownloadsFragmentToEpisodeFragment(slug, title)

    fun actionGlobalHogsSearchFragment(): NavDirections =
        NavigationHogsTabsDirections.actionGlobalHogsSearchFragment()

    fun actionGlobalProfileFragment2(title: String = "Profile"): NavDirections =
        NavigationHogsTabsDirections.actionGlobalProfileFragment2(title)

    fun actionGlobalHogsStartFragment(): NavDirections =
        NavigationHogsTabsDirections.actionGlobalHogsStartFragment()
  }
}

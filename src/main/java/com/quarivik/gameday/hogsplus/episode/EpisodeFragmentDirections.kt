/*
 * Builds the NavDirections for each move out of the episode screen: reopening the same screen with
 * a new slug and title, going to the player with only a slug, and three global destinations that
 * are delegated to NavigationHogsTabsDirections. Each private data class pairs an action id from R
 * with a Bundle of its arguments. Outside this class, callers can get them only through the
 * companion functions.
 */
package com.quarivik.gameday.hogsplus.episode

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quarivik.gameday.NavigationHogsTabsDirections
import com.quarivik.gameday.R

class EpisodeFragmentDirections private constructor() {
    private data class ActionEpisodeFragmentSelf(
        val slug: String,
        val title: String?
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_episodeFragment_self

        /**
         * These keys match the ones EpisodeFragmentArgs.fromBundle reads, so self-navigation
         * arrives with both keys present, though title may be null.
         */
        override fun getArguments(): Bundle {
            return Bundle().apply {
                putString("slug", this@ActionEpisodeFragmentSelf.slug)
                putString("title", this@ActionEpisodeFragmentSelf.title)
            }
        }
    }

    private data class ActionEpisodeFragmentToHogsPlayerFragment(
        val slug: String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_episodeFragment_to_hogsPlayerFragment

        override fun getArguments(): Bundle {
            return Bundle().apply {
                putString("slug", this@ActionEpisodeFragmentToHogsPlayerFragment.slug)
            }
        }
    }

    companion object {
        fun actionEpisodeFragmentSelf(slug: String, title: String?): NavDirections = ActionEpisodeFragmentSelf(slug, title)
        fun actionEpisodeFragmentToHogsPlayerFragment(slug: String): NavDirections = ActionEpisodeFragmentToHogsPlayerFragment(slug)
        fun actionGlobalHogsSearchFragment(): NavDirections = NavigationHogsTabsDirections.actionGlobalHogsSearchFragment()
        fun actionGlobalProfileFragment2(title: String = "Profile"): NavDirections = NavigationHogsTabsDirections.actionGlobalProfileFragment2(title)
        fun actionGlobalHogsStartFragment(): NavDirections = NavigationHogsTabsDirections.actionGlobalHogsStartFragment()
    }
}

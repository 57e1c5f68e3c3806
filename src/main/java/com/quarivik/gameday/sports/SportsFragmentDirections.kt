/*
 * Builds the navigation actions that lead from the sports screen to its schedule, news, web page
 * and roster destinations. Each private data class pairs one action id with a Bundle of that
 * destination's arguments. Callers reach them only through the companion factories, which return
 * the plain NavDirections type. The caller then hands that object to the navigation controller.
 */
package com.quarivik.gameday.sports

import android.os.Bundle

import androidx.navigation.NavDirections

import com.quarivik.gameday.R

/**
 * The private constructor leaves this class as a namespace for the factories, with no instances of
 * its own.
 */
class SportsFragmentDirections private constructor() {
    private data class ActionSportsFragmentToScheduleSportFragment(
            val sportId: Long = -1L, val title: String?
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_sportsFragment_to_scheduleSportFragment

        /**
         * A new Bundle is built on every call, and the key strings must match the argument names
         * the destination reads back.
         */
        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putLong("sportId", this.sportId)
                result.putString("title", this.title)
                return result
            }
    }

    private data class ActionSportsFragmentToNewsFragment(
            val sportId: Long = -1L, val title: String?, val sportName: String?
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_sportsFragment_to_newsFragment

        /**
         * Both title and sportName may be null, and putString stores a null value under its key.
         */
        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putLong("sportId", this.sportId)
                result.putString("title", this.title)
                result.putString("sportName", this.sportName)
                return result
            }
    }

    private data class ActionSportsFragmentToWebPageFragment(
            val url: String, val title: String?
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_sportsFragment_to_webPageFragment

        override fun getArguments(): Bundle {
                val result = Bundle()
                // The url is non-null, unlike title, so a web page action always carries an
                // address.
                result.putString("url", this.url)
                result.putString("title", this.title)
                return result
            }
    }

    private data class ActionSportsFragmentToRosterFragment(
            val sportId: Long = -1L, val title: String?
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_sportsFragment_to_rosterFragment

        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putLong("sportId", this.sportId)
                result.putString("title", this.title)
                return result
            }
    }

    companion object {
        /**
         * Since title has no default and follows sportId, callers skip sportId only by naming
         * title: actionSportsFragmentToScheduleSportFragment(title = "Soccer") passes sportId -1.
         */
        fun actionSportsFragmentToScheduleSportFragment(
                sportId: Long = -1L,
                title: String?
        ): NavDirections = ActionSportsFragmentToScheduleSportFragment(sportId, title)

        fun actionSportsFragmentToNewsFragment(
                sportId: Long = -1L,
                title: String?,
                sportName: String?
        ): NavDirections = ActionSportsFragmentToNewsFragment(sportId, title, sportName)

        /**
         * Here url has no default, so every caller must supply it.
         */
        fun actionSportsFragmentToWebPageFragment(
                url: String,
                title: String?
        ): NavDirections = ActionSportsFragmentToWebPageFragment(url, title)

        fun actionSportsFragmentToRosterFragment(
                sportId: Long = -1L,
                title: String?
        ): NavDirections = ActionSportsFragmentToRosterFragment(sportId, title)
    }
}

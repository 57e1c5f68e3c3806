/*
 * Builds the navigation actions this screen can take. One local action packs a page string and an
 * optional title into a Bundle. The other three forward to the shared tab-graph directions.
 */
package com.quarivik.gameday.hogsplus.more

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quarivik.gameday.NavigationHogsTabsDirections
import com.quarivik.gameday.R

class HogsMoreFragmentDirections private constructor() {
    private data class ActionHogsMoreFragmentToHogsMorePageFragment(
        val page: String,
        val title: String?
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_hogsMoreFragment_to_hogsMorePageFragment

        /**
         * The keys "page" and "title" must match the argument names the destination reads. A null
         * title is stored as null.
         */
        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("page", this.page)
                result.putString("title", this.title)
                return result
            }
    }

    companion object {
        fun actionHogsMoreFragmentToHogsMorePageFragment(page: String, title: String?):
            NavDirections = ActionHogsMoreFragmentToHogsMorePageFragment(page, title)

        fun actionGlobalHogsSearchFragment(): NavDirections =
            NavigationHogsTabsDirections.actionGlobalHogsSearchFragment()

        /**
         * The title argument defaults to "Profile", which is what the fragment gets since it
         * passes none.
         */
        fun actionGlobalProfileFragment2(title: String = "Profile"): NavDirections =
            NavigationHogsTabsDirections.actionGlobalProfileFragment2(title)

        fun actionGlobalHogsStartFragment(): NavDirections =
            NavigationHogsTabsDirections.actionGlobalHogsStartFragment()
    }
}

/*
 * Gives the reset-password screen the same two global navigation actions, a web page with a URL
 * and optional title, and my teams, each delegated to NavigationSettingsDirections.
 */
package com.quarivik.gameday.auth

import androidx.navigation.NavDirections
import com.quarivik.gameday.NavigationSettingsDirections

class ResetPwdFragmentDirections private constructor() {
    companion object {
        fun actionGlobalWebPageFragment(url: String, title: String?): NavDirections = NavigationSettingsDirections.actionGlobalWebPageFragment(url, title)

        fun actionGlobalMyTeamsFragment(): NavDirections = NavigationSettingsDirections.actionGlobalMyTeamsFragment()
    }
}

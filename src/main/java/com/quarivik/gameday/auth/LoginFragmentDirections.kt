/*
 * Builds the NavDirections used when leaving the login screen. There is one local action to the
 * reset-password screen and two global actions, which simply forward to
 * NavigationSettingsDirections so callers can reach them through this class.
 */
package com.quarivik.gameday.auth

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.quarivik.gameday.NavigationSettingsDirections
import com.quarivik.gameday.R

class LoginFragmentDirections private constructor() {
    companion object {
        /**
 * Action to show the screen to enter email to reset password
 */
        fun actionLoginFragmentToResetPwdFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_loginFragment_to_resetPwdFragment)

        /**
         * Both arguments are passed through unchanged, and title may be null.
         */
        fun actionGlobalWebPageFragment(url: String, title: String?): NavDirections = NavigationSettingsDirections.actionGlobalWebPageFragment(url, title)

        fun actionGlobalMyTeamsFragment(): NavDirections = NavigationSettingsDirections.actionGlobalMyTeamsFragment()
    }
}

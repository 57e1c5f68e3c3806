/*
 * Builds navigation targets for the settings screen. The three settings actions are wrapped in
 * ActionOnlyNavDirections with no arguments. The web page and my teams actions are delegated to
 * NavigationSettingsDirections. The private constructor leaves the companion functions as the only
 * entry points.
 */
package com.quarivik.gameday.settings

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.quarivik.gameday.NavigationSettingsDirections
import com.quarivik.gameday.R

class SettingsFragmentDirections private constructor() {
  companion object {
    fun actionSettingsFragmentToProfileFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsFragment_to_profileFragment)

    fun actionSettingsFragmentToSignUpFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsFragment_to_signUpFragment)

    fun actionSettingsFragmentToLoginFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsFragment_to_loginFragment)

    /**
     * url is required and title may be null; both are passed through unchanged.
     */
    fun actionGlobalWebPageFragment(url: String, title: String?): NavDirections =
        NavigationSettingsDirections.actionGlobalWebPageFragment(url, title)

    fun actionGlobalMyTeamsFragment(): NavDirections =
        NavigationSettingsDirections.actionGlobalMyTeamsFragment()
  }
}

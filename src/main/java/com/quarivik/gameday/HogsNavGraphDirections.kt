/*
 * Builds NavDirections for the global action to hogsStartFragment. The private constructor leaves
 * the companion factory as the only entry point.
 */
package com.quarivik.gameday

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class HogsNavGraphDirections private constructor() {
    companion object {
        fun actionGlobalHogsStartFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_hogsStartFragment)
    }
}

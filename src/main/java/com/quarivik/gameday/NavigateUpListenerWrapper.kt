/*
 * Wraps a lambda that returns a Boolean in AppBarConfiguration.OnNavigateUpListener and returns
 * the lambda's result. The lambda must be noinline because the object keeps it.
 */
package com.quarivik.gameday

import androidx.navigation.ui.AppBarConfiguration

internal inline fun NavigateUpListener(noinline function: () -> Boolean): AppBarConfiguration.OnNavigateUpListener {
    return object : AppBarConfiguration.OnNavigateUpListener {
        override fun onNavigateUp(): Boolean {
            return function()
        }
    }
}

/*
 * Gives the activity's ViewModelStore as a function with no arguments, read again on each call.
 */
package com.quarivik.gameday

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProvider(private val activity: ComponentActivity) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}

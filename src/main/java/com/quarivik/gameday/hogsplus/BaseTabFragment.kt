/*
 * Subclasses supply onSearchClick and onProfileClick. The menu is built in code with IDs counted
 * from Menu.FIRST, and any other item falls through to the Fragment default.
 */
package com.quarivik.gameday.hogsplus

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.fragment.app.Fragment
import com.quarivik.gameday.R

/**
 * Base of the Hogs+ tabs: puts the search and profile actions in the toolbar and hands their
 * clicks to the tab.
 */
abstract class BaseTabFragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the fragment's onCreateOptionsMenu is never invoked.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Orders 0 and 1 put search before profile; SHOW_AS_ACTION_ALWAYS keeps both as toolbar
        // icons instead of overflow entries.
        menu.add(Menu.NONE, ACTION_SEARCH, 0, "Search")
            .setIcon(android.R.drawable.ic_menu_search)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        menu.add(Menu.NONE, ACTION_PROFILE, 1, "Profile")
            .setIcon(R.drawable.ic_profile)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            ACTION_SEARCH -> onSearchClick()
            ACTION_PROFILE -> onProfileClick()
            else -> return super.onOptionsItemSelected(item)
        }
        // Returning true marks the click as consumed, so the activity and other fragments do not
        // also handle it.
        return true
    }

    abstract fun onSearchClick()

    abstract fun onProfileClick()

    companion object {
        const val ACTION_SEARCH = Menu.FIRST
        const val ACTION_PROFILE = Menu.FIRST + 1
    }
}

/*
 * Loads a fixed web page into the tab's WebView with a progress bar, and adds the shared tab
 * toolbar menu with profile and inbox actions. onCreate turns the options menu on, and
 * onCreateView sets up the WebView and starts the load. onResume logs a screen view. The menu
 * callbacks find the items and navigate through the global actions in ShopTabFragmentDirections.
 */
package com.quarivik.gameday.webtabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.quarivik.gameday.R
import com.quarivik.gameday.databinding.FragmentWebtabBinding
import com.quarivik.gameday.utils.Analytics
import com.quarivik.gameday.utils.TabFragment
import com.quarivik.gameday.utils.Utils
import com.quarivik.gameday.webpages.WMTChromeClient
import com.quarivik.gameday.webpages.WMTWebViewClient

class HogsPlusTabFragment : TabFragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentWebtabBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this flag the menu callbacks below are not called for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentWebtabBinding.inflate(inflater, container, false)
        Utils.setupDefaultWebViewSettings(binding.webview, context)

        // The bar starts visible and stays until the chrome client callback reports 100.
        binding.progress.visibility = View.VISIBLE
        binding.webview.webViewClient = WMTWebViewClient({})
        // The callback value is copied straight into the bar as a percentage, and only an exact
        // 100 hides it, so the bar stays visible until that value arrives.
        binding.webview.webChromeClient = WMTChromeClient {
            binding.progress.progress = it
            if (it == 100) {
                binding.progress.visibility = View.GONE
            }
        }

        binding.webview.loadUrl("https://store.example/?utm_source=mobile_app&utm_medium=referral")

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this tab logs "Shop" again.
        Analytics.screenOpened("Shop", context)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.tab_screen_menu, menu)
        // The inbox item is kept in a property so updateInboxIcon can reach it after the menu is
        // built.
        inboxMenuItem = menu.findItem(R.id.action_inbox)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Runs each time the menu is prepared, so the profile view is looked up again and its
        // click listener replaced; the !! throws if the profile item has no action view.
        ivProfile = menu.findItem(R.id.action_profile).actionView!!.findViewById(R.id.iv_action_profile)
        updateUserImage()

        ivProfile?.setOnClickListener {
            // findNavController needs an attached fragment, so a click that arrives after detach
            // does nothing.
            if (isAdded)
                findNavController().navigate(
                    ShopTabFragmentDirections.actionGlobalNavigationSettings()
                )
        }

        updateInboxIcon()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_inbox -> {
                findNavController().navigate(
                    ShopTabFragmentDirections.actionGlobalInboxFragment()
                )
            }
        }
        // The superclass result is returned even when the inbox item was handled above.
        return super.onOptionsItemSelected(item)
    }
}

/*
 * Shows a shop web page in a tab, with a progress bar tied to page loading and a toolbar menu for
 * profile and inbox. onCreate asks for an options menu, and onCreateView wires the WebView's two
 * clients to the binding and starts the load. onResume reports the screen to Analytics, and the
 * menu callbacks route the profile view to settings and the inbox item to the inbox.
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

class ShopTabFragment : TabFragment() {

    /**
     * Assigned in onCreateView; the client callbacks below read it, so they need that view to
     * exist.
     */
    private lateinit var binding: FragmentWebtabBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu are not called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentWebtabBinding.inflate(inflater, container, false)
        Utils.setupDefaultWebViewSettings(binding.webview, context)

        // Set the webview client for custom loading
        binding.webview.webViewClient = WMTWebViewClient(
                onToggleProgressVisibility = { isOnPage ->
                    if (isOnPage && isVisible) binding.progress.visibility = View.VISIBLE else binding.progress.visibility = View.GONE
                }
        )

        // The client above shows the bar only while isOnPage is true and the fragment is visible.
        // This client fills it: 40 sets the bar to 40, and 100 hides it.
        binding.webview.webChromeClient = WMTChromeClient(
                onProgressChanged = { progress ->
                    binding.progress.progress = progress
                    if (progress == 100) {
                        binding.progress.visibility = View.GONE
                    }
                }
        )
        // Loading starts only after both clients are set, so their callbacks see the first page.
        binding.webview.loadUrl(getString(R.string.shop_url))

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        Analytics.screenOpened("Shop", context)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.tab_screen_menu, menu)
        // findItem yields null when the inflated menu has no action_inbox.
        inboxMenuItem = menu.findItem(R.id.action_inbox);
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        val profileItem = menu.findItem(R.id.action_profile)
        // The profile item must carry an action view, or !! throws.
        ivProfile = profileItem.actionView!!.findViewById(R.id.iv_action_profile)
        updateUserImage()

        ivProfile?.setOnClickListener {
            // findNavController needs the fragment attached, so clicks after it detaches are
            // ignored.
            if (isAdded) {
                val action = ShopTabFragmentDirections
                    .actionGlobalNavigationSettings()
                findNavController().navigate(action)
            }
        }

        updateInboxIcon()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        when (item.itemId) {
            R.id.action_inbox -> {
                val action = ShopTabFragmentDirections
                        .actionGlobalInboxFragment()
                findNavController().navigate(action)
            }
        }
        // Both the inbox and every other item fall through to the superclass result.
        return super.onOptionsItemSelected(item)
    }
}

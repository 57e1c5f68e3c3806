/*
 * Shows a tickets web page in a tab, the same way the shop tab does. The WebView's two clients
 * drive one progress bar, and loading starts from a fixed URL literal rather than a string
 * resource. Unlike the shop tab, there is no Analytics call on resume. The profile view routes to
 * settings through ShopTabFragmentDirections, and the inbox item goes through
 * TicketsTabFragmentDirections.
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
import com.quarivik.gameday.utils.TabFragment
import com.quarivik.gameday.utils.Utils
import com.quarivik.gameday.webpages.WMTChromeClient
import com.quarivik.gameday.webpages.WMTWebViewClient

class TicketsTabFragment : TabFragment() {

    /**
     * Set in onCreateView and read later by both client callbacks.
     */
    private lateinit var binding: FragmentWebtabBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Enables the menu callbacks below.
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

        // The bar shows only while a page is loading and the fragment is visible. Progress 70
        // fills it to 70, and 100 hides it even before the other client reports.
        binding.webview.webChromeClient = WMTChromeClient(
                onProgressChanged = { progress ->
                    binding.progress.progress = progress
                    if (progress == 100) {
                        binding.progress.visibility = View.GONE
                    }
                }
        )
        // The address is a literal here, so changing it needs a code edit.
        binding.webview.loadUrl("https://tickets.example/cgi-bin/ncommerce3/EVExecMacro?linkID=team&evm=myac&entry=myaccount.html&url=https%3A%2F%2Ftickets.example%2Fcgi-bin%2Fncommerce3%2FEVExecMacro%3FlinkID%3Dteam%26evm%3Dmyac%26entry%3DDisplayGroupList.html")

        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.tab_screen_menu, menu)
        // findItem returns null if action_inbox is absent.
        inboxMenuItem = menu.findItem(R.id.action_inbox);
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        val profileItem = menu.findItem(R.id.action_profile)
        // Throws if the profile item lacks an action view, because of !!.
        ivProfile = profileItem.actionView!!.findViewById(R.id.iv_action_profile)
        updateUserImage()

        ivProfile?.setOnClickListener {
            if (isAdded) {
                // This resolves to the same NavigationDirections call that
                // TicketsTabFragmentDirections would make.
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
                val action = TicketsTabFragmentDirections
                        .actionGlobalInboxFragment()
                findNavController().navigate(action)
            }
        }
        // The superclass result is returned even after navigating to the inbox.
        return super.onOptionsItemSelected(item)
    }
}

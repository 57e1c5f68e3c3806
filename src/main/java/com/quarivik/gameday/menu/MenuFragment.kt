/*
 * Hosts the More tab: a list of menu entries from MoreViewModel drawn by MenuAdapter, a button
 * that opens a fixed web page, and toolbar actions for profile settings and the inbox. Taps go
 * from the adapter callback into onMenuItemClick, which navigates with generated directions,
 * either by a fixed id or, for other entries, by integration type. Options menu callbacks fill
 * inboxMenuItem and ivProfile before updateUserImage and updateInboxIcon are called. Each resume
 * reports the screen as "More" to Analytics.
 */
package com.quarivik.gameday.menu

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController

import com.quarivik.gameday.R
import com.quarivik.gameday.databinding.FragmentMenuBinding
import com.quarivik.gameday.model.MenuIntegrationTypes
import com.quarivik.gameday.model.MenuItem
import com.quarivik.gameday.utils.Analytics
import com.quarivik.gameday.utils.LineDivider
import com.quarivik.gameday.utils.TabFragment
import com.quarivik.gameday.utils.WorkaroundLLM
import com.quarivik.gameday.webtabs.ShopTabFragmentDirections

/**
 * The Menu screen.
 */
class MenuFragment: TabFragment() {
    private lateinit var binding: FragmentMenuBinding

    private val adapter = MenuAdapter {
        onMenuItemClick(it)
    }

    private val vmMenu : MoreViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentMenuBinding.inflate(inflater, container, false)
        binding.listMenu.adapter = this.adapter
        binding.listMenu.layoutManager = WorkaroundLLM(context)
        context?.let {
            binding.listMenu.addItemDecoration(LineDivider(it, R.drawable.line_thin))
        }

        binding.btnWmt.root.setOnClickListener {
            val action = MenuFragmentDirections
                .actionGlobalTabsToWebpage("https://developer.example/", null)
            findNavController().navigate(action)
        }

        // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed and
        // is added again for each new view; each emission goes through setupData as a diffed
        // update.
        vmMenu.menuItems.observe(viewLifecycleOwner) {
            adapter.setupData(it)
        }

        return binding.root
    }

    override fun onDestroyView() {
        // The adapter is a fragment field that outlives the view. Detaching it here keeps the
        // RecyclerView from staying attached to an adapter that is reused for the next view.
        binding.listMenu.adapter = null
        super.onDestroyView()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.tab_screen_menu, menu)
        inboxMenuItem = menu.findItem(R.id.action_inbox)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Runs every time the menu is prepared, so the profile image, its click listener and the
        // inbox icon are refreshed each time. The !! throws if the profile item has no action
        // view.
        ivProfile = menu.findItem(R.id.action_profile).actionView!!.findViewById(R.id.iv_action_profile)
        updateUserImage()
        ivProfile?.setOnClickListener {
            if (isAdded) {
                val action = ShopTabFragmentDirections.actionGlobalNavigationSettings()
                findNavController().navigate(action)
            }
        }

        updateInboxIcon()
    }

    override fun onOptionsItemSelected(item: android.view.MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_inbox -> {
                val action = MenuFragmentDirections.actionGlobalInboxFragment()
                findNavController().navigate(action)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        Analytics.screenOpened("More", context)
    }

    private fun onMenuItemClick(item: MenuItem) {
        if (!isAdded) return

        // Ids -1 and -2 navigate directly and skip Analytics.selectMenuItem. Every other id,
        // including -3 and -5, is logged and then routed by integration type.
        if (item.id == -1L) { //Buy tickets
            val action = MenuFragmentDirections
                .actionGlobalTabsToWebpage(
                    "https://tickets.example/cgi-bin/ncommerce3/SEGetGroupList?linkID=team",
                    "Buy Tickets")
            findNavController().navigate(action)
        } else if (item.id == -2L) { //Sports
            val action = MenuFragmentDirections.actionGlobalSportsFragment()
            findNavController().navigate(action)
        } else {
            Analytics.selectMenuItem(item, context)
            handleMenuItem(item)
        }
    }

    private fun handleMenuItem(item: MenuItem) {
        val integrationType = item.integration_type
        // Sports opens the sports screen, and None opens item.link in the webpage screen, falling
        // back to an empty string when link is null. Any other integration type only logs an
        // error, and no navigation happens.
        if (integrationType == MenuIntegrationTypes.Sports.value) {
            val action = MenuFragmentDirections.actionGlobalSportsFragment()
            findNavController().navigate(action)

        } else if (integrationType == MenuIntegrationTypes.None.value) {
            val action = MenuFragmentDirections
                .actionGlobalTabsToWebpage(item.link ?: "", item.title)
            findNavController().navigate(action)

        } else {
            Log.e("MenuFragment", "Integration type ${item.integration_type} is not supported")
        }
    }

}

/*
 * Shows two buttons that each start the Paciolan MobileSDK React app with a JSON config read from
 * the app's assets, plus the same toolbar menu the other tabs use. The config is read again on
 * every click, and the app starts only when both the activity and the file contents are present.
 * Menu clicks navigate through the global actions in PaciolanTabFragmentDirections.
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
import com.quarivik.gameday.databinding.FragmentPaciolanTabBinding
import com.quarivik.gameday.utils.TabFragment
import com.quarivik.gameday.utils.Utils
import com.paciolan.mobileSDK.MobileSDK

class PaciolanTabFragment : TabFragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentPaciolanTabBinding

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
        binding = FragmentPaciolanTabBinding.inflate(inflater, container, false)

        // Does nothing when the fragment has no activity or when readAssetsFile returns null for
        // the buy-tickets config.
        binding.btnBuyTickets.setOnClickListener {
            activity?.let { activity ->
                Utils.readAssetsFile("paciolan_buy_tickets_config.json", activity)?.let {
                    val mobileSDK = MobileSDK.getInstance()
                    mobileSDK.startReactApp(activity, it)
                }
            }
        }

        // Same path as the buy button; only the asset file name differs.
        binding.btnManageTickets.setOnClickListener {
            activity?.let { activity ->
                Utils.readAssetsFile("paciolan_manage_tickets_config.json", activity)?.let {
                    val mobileSDK = MobileSDK.getInstance()
                    mobileSDK.startReactApp(activity, it)
                }
            }
        }

        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.tab_screen_menu, menu)
        // The inbox item is kept in a property so updateInboxIcon can reach it after the menu is
        // built.
        inboxMenuItem = menu.findItem(R.id.action_inbox)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Runs on each menu preparation, replacing the profile listener each time; the !! throws
        // if the profile item has no action view.
        ivProfile = menu.findItem(R.id.action_profile).actionView!!.findViewById(R.id.iv_action_profile)
        updateUserImage()

        ivProfile?.setOnClickListener {
            // findNavController needs an attached fragment, so a click that arrives after detach
            // does nothing.
            if (isAdded)
                findNavController().navigate(
                    PaciolanTabFragmentDirections.actionGlobalNavigationSettings()
                )
        }

        updateInboxIcon()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_inbox -> {
                findNavController().navigate(
                    PaciolanTabFragmentDirections.actionGlobalInboxFragment()
                )
            }
        }
        // The superclass result is returned even when the inbox item was handled above.
        return super.onOptionsItemSelected(item)
    }

}

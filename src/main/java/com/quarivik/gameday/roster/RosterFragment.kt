/*
 * Shows a sport's people as coaches, roster and staff blocks. Each block is fed from its own
 * LiveData in the RosterViewModel that RosterVMFactory builds for this sport. Every emission first
 * passes its data to the adapter. The shared progress and empty views are then chosen from all
 * three blocks together, so people already shown in one block stay visible while another block
 * loads or fails. Tapping a person who has a permalink opens that page in the in-app web page.
 */
package com.quarivik.gameday.roster

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.quarivik.gameday.App
import com.quarivik.gameday.NavigationDirections
import com.quarivik.gameday.databinding.FragmentRosterBinding
import com.quarivik.gameday.model.RosterPerson
import com.quarivik.gameday.utils.Analytics
import com.quarivik.gameday.utils.Response
import com.quarivik.gameday.utils.Status
import com.quarivik.gameday.utils.VerticalSpacing

/**
 * The roster of one sport (args sportId, title), shown as the Roster tab of the sport schedule
 * shows it.
 */
class RosterFragment : Fragment() {

    private lateinit var binding: FragmentRosterBinding

    /**
     * Without a sportId argument the factory gets -1, which is passed on to the view model
     * unchanged.
     */
    private val vmRoster by viewModels<RosterViewModel>(
        factoryProducer = {
            val id = arguments?.getLong("sportId", -1L) ?: -1L
            RosterVMFactory(id, requireContext().applicationContext as App)
        }
    )

    private val adapter = RosterBlocksAdapter { onRosterClick(it) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRosterBinding.inflate(inflater, container, false).apply {
            listRoster.layoutManager = LinearLayoutManager(context)
            listRoster.adapter = adapter
            listRoster.addItemDecoration(VerticalSpacing(8))
        }

        observeBlock(vmRoster.coaches) { adapter.setupCoaches(it) }
        observeBlock(vmRoster.roster) { adapter.setupRoster(it) }
        observeBlock(vmRoster.staff) { adapter.setupStaff(it) }

        return binding.root
    }

    private fun observeBlock(block: LiveData<Response<List<RosterPerson>>>, setup: (List<RosterPerson>) -> Unit) {
        // A response without data leaves that block's previous list in the adapter. With no data
        // in any block, the response that just arrived decides the view: loading shows progress,
        // and any other status shows the empty text.
        block.observe(viewLifecycleOwner) { response ->
            response.mData?.let { setup(it) }

            if (adapter.hasAnyData())
                showContent()
            else if (response.mStatus == Status.LOADING)
                showLoading()
            else
                showEmpty()
        }
    }

    override fun onResume() {
        super.onResume()
        Analytics.screenOpened("Roster", context)
    }

    override fun onDestroyView() {
        // The adapter lives as long as the fragment, not its view, so detaching it drops the
        // RecyclerView's registration and lets the old view be collected.
        binding.listRoster.adapter = null
        super.onDestroyView()
    }

    private fun showLoading() {
        binding.progress.visibility = View.VISIBLE
        binding.tvEmpty.visibility = View.GONE
    }

    private fun showEmpty() {
        binding.progress.visibility = View.GONE
        binding.tvEmpty.visibility = View.VISIBLE
    }

    private fun showContent() {
        binding.progress.visibility = View.GONE
        binding.tvEmpty.visibility = View.GONE
    }

    private fun onRosterClick(item: RosterPerson) {
        // Items without a permalink ignore clicks.
        item.permalink?.let { url ->
            val title = item.title ?: "${item.firstName} ${item.lastName}"
            // The permalink and the title go to the global web page destination, where the title
            // becomes the toolbar title.
            findNavController().navigate(NavigationDirections.actionGlobalTabsToWebpage(url, title))
        }
    }
}

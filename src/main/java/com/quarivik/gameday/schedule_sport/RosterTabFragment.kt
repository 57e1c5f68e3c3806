/*
 * Shows a sport's roster tab as one list fed by three LiveData streams (coaches, roster, staff)
 * from a ViewModel built with the "sportId" argument. Each stream hands its data to the shared
 * adapter, then runs the same check to choose between the content, loading and empty states.
 * Tapping a person who has a permalink forwards a webpage request to a ViewModel scoped to the
 * schedule navigation graph, so an observer outside this tab can open it. The binding is created
 * in onCreateView, and the show helpers rely on it existing.
 */
package com.quarivik.gameday.schedule_sport

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.quarivik.gameday.App
import com.quarivik.gameday.R
import com.quarivik.gameday.databinding.FragmentRosterTabBinding
import com.quarivik.gameday.model.RosterPerson
import com.quarivik.gameday.roster.RosterBlocksAdapter
import com.quarivik.gameday.roster.RosterVMFactory
import com.quarivik.gameday.roster.RosterViewModel
import com.quarivik.gameday.utils.Analytics
import com.quarivik.gameday.utils.Status
import com.quarivik.gameday.utils.VerticalSpacing

class RosterTabFragment : Fragment() {

    private lateinit var binding: FragmentRosterTabBinding

    /**
     * If the argument is missing, the id becomes -1 and is still passed to the factory.
     */
    private val vmRoster by viewModels<RosterViewModel>(
        factoryProducer = {
            val id = arguments?.getLong("sportId", -1L) ?: -1L
            RosterVMFactory(id, requireContext().applicationContext as App)
        }
    )

    /**
     * Scoped to the scheduleSportFragment graph, so other destinations in that graph get this same
     * instance and can observe the events posted here.
     */
    private val vmScheduleDD by navGraphViewModels<ScheduleDDViewModel>(R.id.scheduleSportFragment)

    /**
     * A fragment field, so it outlives each view created in onCreateView and keeps its coach,
     * roster and staff blocks across view recreation.
     */
    private val adapter = RosterBlocksAdapter {
        onRosterClick(it)
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentRosterTabBinding.inflate(inflater, container, false).apply {
            listRoster.layoutManager = LinearLayoutManager(context)
            listRoster.adapter = adapter
            listRoster.addItemDecoration(VerticalSpacing(8))
        }

        vmRoster.coaches.observe(viewLifecycleOwner) { response ->
            Log.d("RosterViewModel", "Loaded ${response.mData?.size ?: 0} coaches")

            response.mData?.let {
                adapter.setupCoaches(it)
            }

            // Data wins over loading: once any stream has filled the adapter, a later LOADING from
            // another stream still shows content. For example, two coaches loaded while the roster
            // is LOADING keeps the list visible.
            if (adapter.hasAnyData())
                showContent()
            else if (response.mStatus == Status.LOADING)
                showLoading()
            else
                showEmpty()
        }

        vmRoster.roster.observe(viewLifecycleOwner) { response ->
            Log.d("RosterViewModel", "Loaded ${response.mData?.size ?: 0} rosters")

            response.mData?.let {
                adapter.setupRoster(it)
            }

            if (adapter.hasAnyData())
                showContent()
            else if (response.mStatus == Status.LOADING)
                showLoading()
            else
                showEmpty()
        }

        vmRoster.staff.observe(viewLifecycleOwner) { response ->
            Log.d("RosterViewModel", "Loaded ${response.mData?.size ?: 0} staff")

            response.mData?.let {
                adapter.setupStaff(it)
            }

            if (adapter.hasAnyData())
                showContent()
            else if (response.mStatus == Status.LOADING)
                showLoading()
            else
                showEmpty()
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        Analytics.screenOpened("Roster", context)
    }

    override fun onDestroyView() {
        // Detaches the fragment-lived adapter so it stops referencing the RecyclerView of the view
        // being destroyed.
        binding.listRoster.adapter = null
        super.onDestroyView()
    }

    /**
     * The spinner and the empty text are never shown together; content mode hides both and leaves
     * the list visible.
     */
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
        // People without a permalink ignore the tap; a missing title falls back to first and last
        // name.
        item.permalink?.let { url ->
            val title = item.title ?: "${item.firstName} ${item.lastName}"
            vmScheduleDD.openWebpage(url, title)
        }
    }

}

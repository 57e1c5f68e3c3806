/*
 * Runs the "My teams" tab. When the view is created, it loads stub sport blocks into a
 * TeamsAdapter and attaches the adapter to the list with a WorkaroundLLM layout manager. The
 * adapter's three callbacks are routed to the news, schedule and web-page destinations through
 * TeamsFragmentDirections. The adapter is a field created with the fragment, so it outlives each
 * view, but the list is refilled every time the view is rebuilt.
 */
package com.quarivik.gameday.teams

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.quarivik.gameday.R
import com.quarivik.gameday.databinding.FragmentTeamsBinding
import com.quarivik.gameday.model.SportScheduleBlock
import com.quarivik.gameday.model.StubDataHelper
import com.quarivik.gameday.utils.Analytics
import com.quarivik.gameday.utils.TabFragment
import com.quarivik.gameday.utils.Utils
import com.quarivik.gameday.utils.WorkaroundLLM

class TeamsFragment : TabFragment() {
    private lateinit var binding: FragmentTeamsBinding
    /**
     * The lambdas only forward to private methods below, so the navigation code stays in the
     * fragment.
     */
    private val adapter =
        TeamsAdapter({ item -> onNewsClick(item) }, { item -> onScheduleClick(item) },
            { item -> onRosterClick(item) })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTeamsBinding.inflate(inflater, container, false)
        // Runs on each view re-creation, so any rows the user had opened are closed again.
        adapter.setupSports(StubDataHelper.getFakeSportBlocks())
        binding.listTeams.adapter = adapter
        binding.listTeams.layoutManager = WorkaroundLLM(context)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Fires on every resume, including when returning from a screen this fragment navigated
        // to.
        Analytics.screenOpened("My teams", context)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_inbox ->
                findNavController().navigate(TeamsFragmentDirections.actionGlobalInboxFragment())
        }
        // The super result is returned even after the inbox action has been handled here.
        return super.onOptionsItemSelected(item)
    }

    private fun onNewsClick(item: SportScheduleBlock) {
        findNavController().navigate(
            TeamsFragmentDirections.actionGlobalNewsFragment(
                item.sportId ?: -1,
                item.sportName + " News",
                item.sportName
            )
        )
    }

    private fun onScheduleClick(item: SportScheduleBlock) {
        findNavController().navigate(
            TeamsFragmentDirections.actionGlobalScheduleSportFragment(
                item.sportId ?: -1,
                item.sportName + " Schedule"
            )
        )
    }

    private fun onRosterClick(item: SportScheduleBlock) {
        // The same roster page is opened for every sport
        val url = Utils.getRosterUrl("m-basebl")
        // Only the title changes per sport, for example "Football Roster".
        findNavController().navigate(
            TeamsFragmentDirections.actionGlobalTabsToWebpage(
                url,
            item.sportName + " Roster"
            )
        )
    }
}

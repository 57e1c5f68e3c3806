/*
 * Shows the sports list and sends the user to a sport's news, schedule or roster. The view model's
 * sports LiveData drives the screen: each update goes to the adapter and decides whether the
 * spinner or the empty text shows. The adapter is built once per fragment and outlives each view.
 * Each of its three callbacks logs an analytics event before navigating with the item's id and a
 * title.
 */
package com.quarivik.gameday.sports

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.quarivik.gameday.databinding.FragmentSportsBinding
import com.quarivik.gameday.model.SportItem
import com.quarivik.gameday.utils.Analytics
import com.quarivik.gameday.utils.Status

class SportsFragment : Fragment() {
    private lateinit var binding: FragmentSportsBinding

    private val vmSports: SportsViewModel by viewModels()

    /**
     * Created with the fragment rather than the view, so the same instance is attached to each new
     * RecyclerView in onCreateView.
     */
    private val adapter = SportsAdapter(
        onNewsClick = {
            openNewsBySport(it)
        },
        onScheduleClick = {
            openScheduleBySport(it)
        },
        onRosterClick = {
            openRoster(it)
        }
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSportsBinding.inflate(inflater, container, false)

        binding.listSports.layoutManager = LinearLayoutManager(context)
        binding.listSports.adapter = adapter

        // Observing with viewLifecycleOwner stops updates once the view is destroyed. A non-null
        // but empty mData still clears the adapter, while a null mData leaves the last list in
        // place. Example: empty data with status LOADING shows the spinner, and empty data with
        // any other status shows the empty text.
        vmSports.sports.observe(viewLifecycleOwner, { model ->

            val count: Int = model.mData?.size ?: 0

            model.mData?.let { adapter.setupData(it) }


            if (count > 0) {
                binding.progress.visibility = View.GONE
                binding.tvEmpty.visibility = View.GONE
            } else {
                if (model.mStatus == Status.LOADING) {
                    binding.progress.visibility = View.VISIBLE
                    binding.tvEmpty.visibility = View.GONE
                } else {
                    binding.progress.visibility = View.GONE
                    binding.tvEmpty.visibility = View.VISIBLE
                }
            }
        })

        return binding.root
    }

    override fun onDestroyView() {
        // The adapter outlives this view, so it is detached here, which unregisters the
        // RecyclerView from it.
        binding.listSports.adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        Analytics.screenOpened("Sports", context)
    }

    private fun openScheduleBySport(item: SportItem) {
        // The analytics label falls back from name to short_title to an empty string; the two
        // methods below use the same rule.
        Analytics.selectScheduleForSport(
            item.name ?: item.short_title ?: "",
            context
        )
        val action = SportsFragmentDirections.actionSportsFragmentToScheduleSportFragment(
            item.id,
            item.name.toString()
        )
        findNavController().navigate(action)
    }

    private fun openNewsBySport(item: SportItem) {
        Analytics.selectNewsForSport(
            item.name ?: item.short_title ?: "",
            context
        )
        val action = SportsFragmentDirections.actionSportsFragmentToNewsFragment(
            item.id, "${item.name} News", item.name
        )
        findNavController().navigate(action)
    }

    private fun openRoster(item: SportItem) {
        Analytics.selectRosterForSport(
            item.name ?: item.short_title ?: "",
            context
        )
        val action = SportsFragmentDirections.actionSportsFragmentToRosterFragment(
            item.id, "${item.name} Roster"
        )
        findNavController().navigate(action)
    }
}

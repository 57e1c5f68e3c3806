/*
 * Shows the schedule as a list. The view model's events LiveData feeds the adapter's data, and the
 * adapter's two click callbacks navigate either to a single event or to the full schedule for one
 * date. The view is set up in onCreateView before observing starts, and the adapter is detached
 * again in onDestroyView.
 */
package com.quarivik.gameday.schedule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.quarivik.gameday.databinding.FragmentScheduleBinding
import com.quarivik.gameday.model.EventHomeBlock
import com.quarivik.gameday.utils.VerticalSpacing
import com.quarivik.gameday.utils.WorkaroundLLM
import org.threeten.bp.LocalDate

class ScheduleFragment : Fragment() {

    private lateinit var binding: FragmentScheduleBinding

    private val vmSchedule: ScheduleViewModel by viewModels()
    /**
     * The adapter is created with the fragment, not with its view, so one instance outlives each
     * view; both callbacks are method references bound to this fragment.
     */
    private val adapter = ScheduleAdapter(::onSeeAllClick, ::onEventClick)

    // region lifecycle

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentScheduleBinding.inflate(inflater, container, false)
        binding.listSchedule.adapter = adapter
        binding.listSchedule.layoutManager = WorkaroundLLM(context)
        binding.listSchedule.addItemDecoration(VerticalSpacing(8))
        binding.progress.visibility = View.GONE
        binding.tvEmpty.visibility = View.GONE

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so setupData
        // is never called for a view that is gone.
        vmSchedule.events.observe(viewLifecycleOwner, Observer { list ->
            adapter.setupData(list)
        })

        return binding.root
    }

    override fun onDestroyView() {
        // Clearing the adapter drops the RecyclerView's reference to the fragment-held adapter, so
        // the old view hierarchy is not kept alive through it.
        binding.listSchedule.adapter = null
        super.onDestroyView()
    }

    // endregion

    // region click events

    private fun onEventClick(item: EventHomeBlock) {
        // A null eventId is passed on as -1, and the title is always an empty string.
        val directions = ScheduleFragmentDirections.actionScheduleFragmentToEventFragment(
            item.eventId ?: -1,
            "")
        findNavController().navigate(directions)
    }

    private fun onSeeAllClick(date: LocalDate) {
        // sportId is omitted here and takes the factory's default of -1.
        val directions = ScheduleFragmentDirections.actionScheduleFragmentToScheduleDateFragment(date = date)
        findNavController().navigate(directions)
    }

    // endregion

}

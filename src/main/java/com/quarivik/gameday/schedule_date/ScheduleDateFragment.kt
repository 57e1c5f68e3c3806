/*
 * Hosts the event list for one date and sport. onCreate copies the date and sport id from the
 * arguments into the view model, whose setSportId builds and posts the event list. onCreateView
 * wires the RecyclerView and observes that list, and a tap on a row navigates to the event screen.
 */
package com.quarivik.gameday.schedule_date

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.quarivik.gameday.databinding.FragmentScheduleDateBinding
import com.quarivik.gameday.model.EventHomeBlock
import com.quarivik.gameday.utils.VerticalSpacing
import com.quarivik.gameday.utils.WorkaroundLLM
import org.threeten.bp.LocalDate

class ScheduleDateFragment : Fragment() {

    private lateinit var binding: FragmentScheduleDateBinding
    private val vmSchedule: ScheduleDateViewModel by viewModels()
    private val adapter = ScheduleDateAdapter { onEventClick(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (arguments?.getSerializable("date") as? LocalDate)?.let { dt ->
            vmSchedule.setDate(dt)
        }
        // A missing sportId reads as -1, which leaves the stub sport names unchanged. This runs on
        // every onCreate, so the list is built and posted again after recreation.
        vmSchedule.setSportId(arguments?.getLong("sportId", -1) ?: -1)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentScheduleDateBinding.inflate(inflater, container, false)
        binding.listSchedule.adapter = adapter
        binding.listSchedule.layoutManager = WorkaroundLLM(context)
        binding.listSchedule.addItemDecoration(VerticalSpacing(8))
        binding.progress.visibility = View.GONE
        binding.tvEmpty.visibility = View.GONE
        vmSchedule.apply {
            // The observer is tied to the view's lifecycle, so updates stop when the view is
            // destroyed and the latest list is delivered again to a new view.
            events.observe(viewLifecycleOwner) { list ->
                adapter.setupData(list)
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        // The adapter is a field and outlives the view, so detaching it here stops it from holding
        // the destroyed RecyclerView.
        binding.listSchedule.adapter = null
        super.onDestroyView()
    }

    private fun onEventClick(item: EventHomeBlock) {
        // A null eventId is sent as -1, and the title is sent empty.
        findNavController().navigate(ScheduleDateFragmentDirections.actionScheduleDateFragmentToEventFragment(item.eventId ?: -1, ""))
    }
}

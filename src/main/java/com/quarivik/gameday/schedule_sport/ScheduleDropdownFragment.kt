/*
 * Hosts a spinner that switches a nested container between schedule, news and roster child
 * fragments for one sport, and turns navigation requests from a view model into nav-graph actions.
 * The sport id read in onCreate is passed to each child fragment it creates. The view model is
 * scoped to the scheduleSportFragment graph, so other fragments in that graph share it and can
 * post to its openEvent, openWebpage and openVideo streams. This fragment observes those streams
 * for as long as its view exists.
 */
package com.quarivik.gameday.schedule_sport

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.quarivik.gameday.R
import com.quarivik.gameday.databinding.FragmentScheduleDdBinding

class ScheduleDropdownFragment : Fragment() {
    lateinit var binding: FragmentScheduleDdBinding
    private val vmScheduleDD: ScheduleDDViewModel by navGraphViewModels(R.id.scheduleSportFragment)

    private var sportId: Long = -1L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to -1 when there are no arguments or no "sportId" entry, and that value is
        // then passed unchanged to the child tabs.
        sportId = arguments?.getLong("sportId", -1L) ?: -1L
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentScheduleDdBinding.inflate(inflater, container, false)

        context?.let { ctx ->
            val adapter = object : ArrayAdapter<String>(
                ctx,
                R.layout.item_spinner_marked,
                R.id.tv_spinner_item,
                resources.getStringArray(R.array.spinner_nav_items)
            ) {
                // Marks the currently selected entry in the dropdown list
                override fun getDropDownView(
                    position: Int,
                    convertView: View?,
                    parent: ViewGroup
                ): View {
                    val view = super.getDropDownView(position, convertView, parent)
                    val mark = view.findViewById<AppCompatImageView>(R.id.iv_check)
                    // Compares against the spinner's current selection each time a row is built,
                    // so the check mark moves to the new choice when the list is reopened.
                    if (position == binding.spinnerNavigation.selectedItemPosition) {
                        mark?.visibility = View.VISIBLE
                    } else {
                        mark?.visibility = View.INVISIBLE
                    }
                    return view
                }
            }
            binding.spinnerNavigation.adapter = adapter
        }

        binding.spinnerNavigation.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Positions follow the order of R.array.spinner_nav_items, and any position past 2
                // is ignored. A Spinner also reports its initial selection, which loads position 0
                // when the view first lays out.
                when (position) {
                    0 -> showSchedule()
                    1 -> showNews()
                    2 -> showRoster()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}

        }

        vmScheduleDD.openEvent.observe(viewLifecycleOwner,object : Observer<Long> {
            override fun onChanged(t: Long) {
                // Each emitted event id opens the event screen, with an empty string as the second
                // argument.
                val action = ScheduleDropdownFragmentDirections.actionScheduleSportFragmentToEventFragment(t, "")
                findNavController().navigate(action)
            }

        })

        vmScheduleDD.openWebpage.observe(viewLifecycleOwner, object : Observer<Pair<String, String?>> {
            override fun onChanged(t: Pair<String, String?>) {
                val action =
                    ScheduleDropdownFragmentDirections.actionScheduleSportFragmentToWebPageFragment(t.first, t.second)
                findNavController().navigate(action)
            }

        })

        // Each pair carries an id and an optional string, and the video action gets null for its
        // third argument.
        vmScheduleDD.openVideo.observe(viewLifecycleOwner,object : Observer<Pair<Long, String?>> {
            override fun onChanged(t: Pair<Long, String?>) {
                val action = ScheduleDropdownFragmentDirections.actionScheduleSportFragmentToVideoFragment(t.first, t.second, null)
                findNavController().navigate(action)
            }

        })

        return binding.root
    }

    /**
     * Does nothing when a child with this class-name tag is already present, so reselecting the
     * tab on screen keeps its state. Because replace removes the previous child, only the tab
     * currently shown can match.
     */
    private fun showSchedule() = childFragmentManager.findFragmentByTag(ScheduleSportFragment::class.java.name) ?: run {
        // Skips the transaction once this fragment is detached, because its child manager can no
        // longer commit then.
        if (isAdded) {
            val args = bundleOf(
                "sportId" to sportId
            )
            val fragment = ScheduleSportFragment::class.java

            childFragmentManager.beginTransaction().replace(
                R.id.nested_fragment_container,
                fragment,
                args,
                fragment.name
            ).commitAllowingStateLoss()
        }
    }

    private fun showNews() = childFragmentManager.findFragmentByTag(NewsTabFragment::class.java.name) ?: run {
        if (isAdded) {
            val args = bundleOf(
                "sportId" to sportId
            )
            val fragment = NewsTabFragment::class.java

            childFragmentManager.beginTransaction().replace(
                R.id.nested_fragment_container,
                fragment,
                args,
                fragment.name
            ).commitAllowingStateLoss()
        }
    }

    private fun showRoster() = childFragmentManager.findFragmentByTag(RosterTabFragment::class.java.name) ?: run {
        if (isAdded) {
            val args = bundleOf(
                "sportId" to sportId
            )
            val fragment = RosterTabFragment::class.java

            childFragmentManager.beginTransaction().replace(
                R.id.nested_fragment_container,
                fragment,
                args,
                fragment.name
            ).commitAllowingStateLoss()
        }
    }
}

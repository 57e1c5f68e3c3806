/*
 * Lists the sports from MyTeamsViewModel as switches and writes each flip back at once, so the
 * Continue button only has to navigate and needs no save step. The adapter is refilled whenever
 * the view model's sports LiveData emits. Turning a sport on is also logged to analytics; turning
 * it off only saves.
 */
package com.quarivik.gameday.my_teams

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.quarivik.gameday.databinding.FragmentPickTeamsBinding
import com.quarivik.gameday.model.SportItem
import com.quarivik.gameday.utils.Analytics
import com.quarivik.gameday.utils.WorkaroundLLM

/**
 * First-launch team picking: the same favourite switches as MyTeamsFragment, each saved as it
 * is flipped, then on to the tabs.
 */
class PickTeamsFragment : Fragment() {
    private lateinit var binding: FragmentPickTeamsBinding
    private val vmMyTeams: MyTeamsViewModel by viewModels()

    /**
     * Built with the fragment, before any view exists; the callback reaches vmMyTeams only when a
     * switch is flipped.
     */
    private val adapter = MyTeamsAdapter { sport, isChecked -> toggleSport(sport, isChecked) }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPickTeamsBinding.inflate(inflater, container, false)

        binding.listMyTeams.adapter = adapter
        binding.listMyTeams.layoutManager = WorkaroundLLM(context)
        vmMyTeams.sports.observe(viewLifecycleOwner) { adapter.setupTeams(it) }

        binding.btnContinue.setOnClickListener {
            findNavController().navigate(PickTeamsFragmentDirections.actionPickTeamsFragmentToNavigation())
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        Analytics.screenOpened("Pick teams", context)
    }

    private fun toggleSport(sport: SportItem, isChecked: Boolean) {
        if (isChecked) {
            // The analytics name falls back to short_title, and to an empty string when both are
            // null.
            Analytics.selectFavoriteSport(sport.name ?: sport.short_title.orEmpty(), context)
        }
        // A copy with the new flag is saved; the listed SportItem itself is left unchanged.
        vmMyTeams.updateSport(sport.copy(isFavorite = isChecked))
    }
}

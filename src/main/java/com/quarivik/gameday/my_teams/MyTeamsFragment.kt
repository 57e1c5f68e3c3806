/*
 * Hosts the my-teams list. The view model's sports LiveData feeds the adapter through setupTeams,
 * and switch taps come back through toggleSport. toggleSport passes a copied, updated item to the
 * view model, so the list on screen changes only when sports emits again.
 */
package com.quarivik.gameday.my_teams

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.quarivik.gameday.databinding.FragmentMyTeamsBinding
import com.quarivik.gameday.model.SportItem
import com.quarivik.gameday.utils.Analytics
import com.quarivik.gameday.utils.WorkaroundLLM

class MyTeamsFragment : Fragment() {
    private lateinit var binding: FragmentMyTeamsBinding
    private val vmMyTeams: MyTeamsViewModel by viewModels()

    private val adapter = MyTeamsAdapter { sport, isChecked -> toggleSport(sport, isChecked) }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMyTeamsBinding.inflate(inflater, container, false)

        binding.listMyTeams.adapter = adapter
        binding.listMyTeams.layoutManager = WorkaroundLLM(context)
        // Observing with viewLifecycleOwner ties the subscription to this view, so a recreated
        // view does not stack duplicate observers.
        vmMyTeams.sports.observe(viewLifecycleOwner) { adapter.setupTeams(it) }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        Analytics.screenOpened("My teams", context)
    }

    private fun toggleSport(
        sport: SportItem,
        isChecked: Boolean
    ) {
        val updatedSport = sport.copy(isFavorite = isChecked)
        if (isChecked) {
            // Only selections are logged, not removals; the name falls back to short_title, then
            // to an empty string.
            Analytics.selectFavoriteSport(sport.name ?: sport.short_title.orEmpty(), context)
        }
        vmMyTeams.updateSport(updatedSport)

    }


}

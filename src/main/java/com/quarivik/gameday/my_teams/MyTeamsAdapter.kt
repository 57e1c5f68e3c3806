/*
 * Keeps a private copy of the sport list and shows each sport as a switch labelled with its name.
 * Lists passed to setupTeams are diffed against the current copy, so only changed rows are
 * redrawn. A tap looks up the item by adapter position and reports it, with the switch's new
 * checked state, through the constructor callback; the adapter never edits the item itself.
 */
package com.quarivik.gameday.my_teams

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.quarivik.gameday.databinding.ItemMyTeamBinding
import com.quarivik.gameday.model.SportItem

class MyTeamsAdapter(val onSportSwitchClick: (sport: SportItem, isChecked: Boolean) -> Unit) :
    RecyclerView.Adapter<MyTeamsAdapter.MyTeamHolder>() {

    private val data = mutableListOf<SportItem>()

    fun setupTeams(teams: List<SportItem>) {
        // The diff must be computed before data is cleared, because SportDiff is given that same
        // list object as the old side; true asks DiffUtil to detect moved rows as well.
        val diffResult = DiffUtil.calculateDiff(SportDiff(data, teams), true)
        data.clear()
        data += teams
        diffResult.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyTeamHolder {
        val bind = ItemMyTeamBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyTeamHolder(bind)
    }

    override fun onBindViewHolder(holder: MyTeamHolder, position: Int) {
        // When position is out of range, getOrNull gives null and the holder is left unbound.
        data.getOrNull(position)?.let { holder.bind(it) }
    }

    override fun getItemCount() = data.size

    inner class MyTeamHolder(val binding: ItemMyTeamBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.swMyTeam.setOnClickListener {
                // While the holder is unbound, adapterPosition is NO_POSITION (-1), so getOrNull
                // returns null and the tap is ignored.
                data.getOrNull(adapterPosition)?.let {
                    val isChecked = binding.swMyTeam.isChecked
                    Log.d("MyTeams", "onclick: $isChecked")
                    onSportSwitchClick.invoke(it, isChecked)
                }
            }
        }

        fun bind(item: SportItem) {
            binding.swMyTeam.text = item.name
            // A null isFavorite shows as unchecked.
            binding.swMyTeam.isChecked = item.isFavorite == true
        }
    }

}

/*
 * Shows a list of sports as collapsible rows, with at most one row open at a time. The items live
 * in data and the open row's index in expandedPosition. Tapping a title changes that index and
 * redraws the affected rows, and bind reads it to show or hide the news, schedule and roster
 * links. Tapping a link passes the row's SportItem to the matching constructor callback.
 */
package com.quarivik.gameday.sports

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.quarivik.gameday.R
import com.quarivik.gameday.databinding.ItemTeamBinding
import com.quarivik.gameday.model.SportItem

class SportsAdapter(
    private val onNewsClick: (SportItem) -> Unit,
    private val onScheduleClick: (SportItem) -> Unit,
    private val onRosterClick: (SportItem) -> Unit
) : RecyclerView.Adapter<SportsAdapter.SportHolder>() {

    private val data = ArrayList<SportItem>()
    /**
     * Index of the open row, or -1 when every row is closed; a single shared Int is what limits
     * the list to one open row.
     */
    private var expandedPosition = -1

    /**
     * Replaces the whole list and redraws every row. The expanded row stays expanded only when the
     * same sport is still in its place.
     */
    fun setupData(items: List<SportItem>) {
        // When nothing is open, both lookups return null and -1 stays. Example: row 2 is open with
        // id 7 and the new list has id 9 at index 2, so the ids differ and the row closes.
        if (items.getOrNull(expandedPosition)?.id != data.getOrNull(expandedPosition)?.id) expandedPosition = -1
        data.clear()
        data.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SportHolder {
        val binding =
            ItemTeamBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SportHolder(binding)
    }

    override fun onBindViewHolder(holder: SportHolder, position: Int) {
        // getOrNull leaves the row unbound when the position is past the end of the list.
        data.getOrNull(position)?.let {
            holder.bind(it)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class SportHolder(private val binding: ItemTeamBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private val downArrow: Drawable? =
            ResourcesCompat.getDrawable(binding.root.context.resources, R.drawable.ic_round_arrow_down_16, null)
        private val upArrow: Drawable? =
            ResourcesCompat.getDrawable(binding.root.context.resources, R.drawable.ic_round_arrow_up_16, null)

        init {
            binding.tvSportTitle.setOnClickListener {
                // Example: row 1 is open and row 3 is tapped, so old is 1, expandedPosition
                // becomes 3, and rows 1 and 3 are redrawn to close one and open the other. Tapping
                // row 3 again sets -1 and redraws only row 3.
                val oldExpandedPosition = expandedPosition
                if(adapterPosition == expandedPosition) {
                    expandedPosition = -1
                    notifyItemChanged(adapterPosition)
                } else {
                    expandedPosition = adapterPosition
                    if(oldExpandedPosition > -1) notifyItemChanged(oldExpandedPosition)
                    if(expandedPosition > -1) notifyItemChanged(expandedPosition)
                }
            }

            binding.tvNews.setOnClickListener {
                // adapterPosition is -1 while the holder has no position; getOrNull turns that, or
                // an index past the list, into no callback here and in the two listeners below.
                data.getOrNull(adapterPosition)?.let { item ->
                    onNewsClick(item)
                }
            }

            binding.tvSchedule.setOnClickListener {
                data.getOrNull(adapterPosition)?.let { item ->
                    onScheduleClick(item)
                }
            }

            binding.tvRoster.setOnClickListener {
                data.getOrNull(adapterPosition)?.let { item ->
                    onRosterClick(item)
                }
            }
        }

        fun bind(item: SportItem) {
            binding.tvSportTitle.text = item.name

            // Both branches set every link's visibility, because holders are reused across rows
            // and would otherwise keep another row's state.
            if(expandedPosition == adapterPosition) {
                binding.tvSportTitle.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_round_arrow_up_16, 0)
                binding.tvNews.visibility = View.VISIBLE

                // When a row is open, news is always offered, while schedule and roster depend on
                // the item's flags.
                if(item.is_has_schedule) {
                    binding.tvSchedule.visibility = View.VISIBLE
                } else {
                    binding.tvSchedule.visibility = View.GONE
                }
                if(item.is_has_roster) {
                    binding.tvRoster.visibility = View.VISIBLE
                } else {
                    binding.tvRoster.visibility = View.GONE
                }
            } else {
                binding.tvSportTitle.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_round_arrow_down_16, 0)
                binding.tvNews.visibility = View.GONE
                binding.tvSchedule.visibility = View.GONE
                binding.tvRoster.visibility = View.GONE
            }

        }
    }
}

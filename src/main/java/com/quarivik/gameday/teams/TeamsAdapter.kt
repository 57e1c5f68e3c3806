/*
 * Shows sports as collapsible rows, each with a logo, a title and a hidden submenu of three
 * buttons that pass that row's item to callbacks supplied by the caller. setupSports builds an
 * ExpandableSport from each incoming block and stores it in the private data list.
 * onBindViewHolder draws rows from that list, while each holder's listeners look the item up again
 * by adapterPosition when clicked. Whether a row is open is kept in the item's isExpanded flag, so
 * it survives view recycling but is lost whenever setupSports replaces the list.
 */
package com.quarivik.gameday.teams

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quarivik.gameday.R
import com.quarivik.gameday.databinding.ItemSportExpandableBinding
import com.quarivik.gameday.model.ExpandableSport
import com.quarivik.gameday.model.SportScheduleBlock
import com.quarivik.gameday.utils.Animations
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class TeamsAdapter(
    private val onNewsClick: (item: SportScheduleBlock) -> Unit,
    private val onScheduleClick: (item: SportScheduleBlock) -> Unit,
    private val onRosterClick: (item: SportScheduleBlock) -> Unit
) : RecyclerView.Adapter<TeamsAdapter.TeamHolder>() {
    /**
     * Declared inner so that listeners set once in init can read the adapter's data list at click
     * time, rather than capturing an item that a later bind would make stale.
     */
    inner class TeamHolder(
        private val binding: ItemSportExpandableBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.sportParent.setOnClickListener {
                // adapterPosition is -1 while the holder is unbound or being removed; getOrNull
                // then yields null and the click is ignored.
                data.getOrNull(adapterPosition)?.let { item ->
                    val expand = !item.isExpanded
                    // The views are animated directly instead of rebinding the row, so the flag
                    // must be written afterwards for later binds to match what is on screen.
                    Animations.toggleArrow(binding.ivArrow, expand)
                    if (expand)
                        Animations.expand(binding.sportSubmenu)
                    else
                        Animations.collapse(binding.sportSubmenu)
                    item.isExpanded = expand
                }
            }
            binding.btnNews.setOnClickListener {
                data.getOrNull(adapterPosition)?.let { item ->
                    onNewsClick(item)
                }
            }
            binding.btnSchedule.setOnClickListener {
                data.getOrNull(adapterPosition)?.let { item ->
                    onScheduleClick(item)
                }
            }
            binding.btnRoster.setOnClickListener {
                data.getOrNull(adapterPosition)?.let { item ->
                    onRosterClick(item)
                }
            }
        }

        fun bind(item: ExpandableSport) {
            binding.tvSportTitle.text = item.sportName
            // The fallback drawable is used when logoUrl is null.
            Glide.with(binding.ivLogo)
                .load(item.logoUrl)
                .fallback(R.drawable.home_logo_small)
                .apply(RequestOptions.centerInsideTransform()).into(binding.ivLogo)
            // Both states must be set, because a recycled view still carries the visibility of the
            // row it showed before.
            binding.sportSubmenu.visibility = if (item.isExpanded) View.VISIBLE else View.GONE
        }
    }

    private val data = arrayListOf<ExpandableSport>()

    fun setupSports(newData: List<SportScheduleBlock>) {
        // The whole list is replaced, so every row's expanded state starts again from each new
        // ExpandableSport.
        data.clear()
        data.addAll(newData.map {
            ExpandableSport(it)
        })
        // Every row is rebound after a full replacement.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TeamHolder {
        val binding = ItemSportExpandableBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return TeamHolder(binding)
    }

    override fun onBindViewHolder(
        holder: TeamHolder,
        position: Int
    ) {
        // Binding is skipped if position does not resolve to an item.
        data.getOrNull(position)?.let {
            holder.bind(it)
        }
    }

    override fun getItemCount(): Int = data.size

}

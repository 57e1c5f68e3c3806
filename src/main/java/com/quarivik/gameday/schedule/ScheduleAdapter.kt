/*
 * Shows one row per date with a date label, a see-all marker and up to three event slots.
 * setupData replaces the whole list. The holder sets its click listeners once, at creation, and
 * finds the current item from adapterPosition when a click happens, so a recycled holder acts on
 * the row it now shows. bind fills the date and the three slots and hides any slot that has no
 * event.
 */
package com.quarivik.gameday.schedule

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quarivik.gameday.R
import com.quarivik.gameday.databinding.ItemEventScheduleBinding
import com.quarivik.gameday.databinding.ItemScheduleBinding
import com.quarivik.gameday.model.EventHomeBlock
import com.quarivik.gameday.model.EventsScheduleBlock
import com.quarivik.gameday.utils.FormatUtils
import com.bumptech.glide.Glide
import org.threeten.bp.LocalDate

class ScheduleAdapter(
    val onSeeAllClick: (LocalDate) -> Unit,
    val onEventClick: (EventHomeBlock) -> Unit
) : RecyclerView.Adapter<ScheduleAdapter.DateEventsHolder>() {

    /**
     * The adapter owns this list; setupData copies the caller's elements into it, so later changes
     * to the caller's list are not seen until setupData is called again.
     */
    private val data: ArrayList<EventsScheduleBlock> = ArrayList()

    fun setupData(newData: List<EventsScheduleBlock>) {
        data.clear()
        data.addAll(newData)
        // No per-item diff is computed here, so every visible row is rebound.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DateEventsHolder {
        val binding: ItemScheduleBinding =
            ItemScheduleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DateEventsHolder(binding)
    }

    override fun onBindViewHolder(holder: DateEventsHolder, position: Int) {
        // getOrNull turns an out-of-range position into a skipped bind instead of a crash.
        data.getOrNull(position)?.let { holder.bind(it) }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * inner, so the holder can read the adapter's data and callbacks.
     */
    inner class DateEventsHolder(private val binding: ItemScheduleBinding) :
        RecyclerView.ViewHolder(binding.root) {

        //region click listeners
        init {
            // adapterPosition is -1 while the row has no position, and getOrNull then returns
            // null, so the click is ignored. See-all fires only for more than three events, the
            // same threshold that shows tvSeeAll.
            binding.btnDate.setOnClickListener {
                data.getOrNull(adapterPosition)?.let {
                    if ((it.events?.size ?: 0) > 3) onSeeAllClick(it.date)
                }
            }
            // Each slot maps to a fixed event index; empty slots are GONE and so cannot be
            // clicked.
            binding.event0.root.setOnClickListener {
                data.getOrNull(adapterPosition)?.let {
                    it.events?.getOrNull(0)?.let { event -> onEventClick(event) }
                }
            }
            binding.event1.root.setOnClickListener {
                data.getOrNull(adapterPosition)?.let {
                    it.events?.getOrNull(1)?.let { event -> onEventClick(event) }
                }
            }
            binding.event2.root.setOnClickListener {
                data.getOrNull(adapterPosition)?.let {
                    it.events?.getOrNull(2)?.let { event -> onEventClick(event) }
                }
            }
        }
        //endregion

        fun bind(item: EventsScheduleBlock) {
            binding.tvDate.text = FormatUtils.getDate(item.date)
            // INVISIBLE keeps the space the marker takes, so rows line up. Four events show it;
            // three or fewer hide it.
            binding.tvSeeAll.visibility = if ((item.events?.size ?: 0) > 3) {
                View.VISIBLE
            } else View.INVISIBLE


            // Events after index 2 are not shown in the row; only the see-all path reaches them.
            val event0 = item.events?.getOrNull(0)
            bind(event0, binding.event0)

            val event1 = item.events?.getOrNull(1)
            bind(event1, binding.event1)

            val event2 = item.events?.getOrNull(2)
            bind(event2, binding.event2)
        }

        /**
         * A null event hides the slot entirely, so a date with one event shows one slot.
         */
        private fun bind(item: EventHomeBlock?, eventBinding: ItemEventScheduleBinding) {
            if (item != null) {
                // Visibility is set back explicitly because a recycled holder may still have this
                // slot GONE from an earlier row.
                eventBinding.root.visibility = View.VISIBLE
                //region bind data
                Glide.with(eventBinding.ivOppLogo)
                    .load(item.opponentLogoUrl)
                    .fallback(R.drawable.home_logo_small)
                    .into(eventBinding.ivOppLogo)
                eventBinding.tvSport.text = item.sportName
                eventBinding.tvTitle.text = item.opponentName
                // The location is fixed text, not taken from the event.
                eventBinding.tvLocation.text = "Fayetteville, Ark."
                eventBinding.tvTime.text = FormatUtils.getTime(item.eventTime)
                //endregion
            } else {
                eventBinding.root.visibility = View.GONE
            }
        }
    }
}

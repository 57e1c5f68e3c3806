/*
 * Shows event rows in a RecyclerView and passes taps back to the owner. The owner pushes a full
 * list through setupData, which replaces the adapter's own list and redraws every row. Each
 * EventHolder fills its views from one item, and its click handler looks that item up again at tap
 * time before passing it to onEventClick.
 */
package com.quarivik.gameday.schedule_date

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quarivik.gameday.R
import com.quarivik.gameday.databinding.ItemEventScheduleBinding
import com.quarivik.gameday.model.EventHomeBlock
import com.quarivik.gameday.utils.FormatUtils
import com.bumptech.glide.Glide

class ScheduleDateAdapter(
    val onEventClick: (EventHomeBlock) -> Unit
) : RecyclerView.Adapter<ScheduleDateAdapter.EventHolder>() {

    /**
     * The adapter owns this list and setupData copies into it, so adding to or removing from the
     * caller's list later does not change the rows.
     */
    internal val data: ArrayList<EventHomeBlock> = ArrayList()

    fun setupData(
        newData: List<EventHomeBlock>
    ) {
        data.clear()
        data.addAll(newData)
        // Every row is rebound, because no per-item change is worked out.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventHolder {
        val binding = ItemEventScheduleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return EventHolder(binding)
    }

    override fun onBindViewHolder(holder: EventHolder, position: Int) {
        // getOrNull returns null for an out-of-range position and the row stays unbound.
        data.getOrNull(position)?.let { item -> holder.bind(item) }
    }

    override fun getItemCount(): Int = data.size

    inner class EventHolder(
        private val binding: ItemEventScheduleBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            // The listener is set once per holder, and adapterPosition is read at tap time, so a
            // click follows the holder after it is recycled. A NO_POSITION of -1 makes getOrNull
            // return null, so the tap is ignored.
            binding.root.setOnClickListener {
                data.getOrNull(adapterPosition)?.let { item ->
                    onEventClick.invoke(item)
                }
            }
        }

        fun bind(item: EventHomeBlock) {
            // The fallback drawable is shown when opponentLogoUrl is null.
            Glide.with(binding.ivOppLogo)
                .load(item.opponentLogoUrl)
                .fallback(R.drawable.home_logo_small)
                .into(binding.ivOppLogo)
            binding.tvSport.text = item.sportName
            binding.tvTitle.text = item.opponentName
            binding.tvLocation.text = "Fayetteville, Ark."
            binding.tvTime.text = FormatUtils.getTime(item.eventTime)
        }

    }
}

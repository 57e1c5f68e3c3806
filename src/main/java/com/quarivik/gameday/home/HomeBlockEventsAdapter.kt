/*
 * Shows a list of events in a RecyclerView and reports taps through onEventClick. setupEvents
 * diffs the incoming list against the held one, replaces the held list, then dispatches the
 * changes so rows rebind from the new contents. getLastPage reads the page of the last held event,
 * and each holder finds its tapped event by position at click time.
 */
package com.quarivik.gameday.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.quarivik.gameday.R
import com.quarivik.gameday.databinding.ItemHomeBlockEvent2Binding
import com.quarivik.gameday.model.EventHomeBlock
import com.quarivik.gameday.utils.FormatUtils
import com.bumptech.glide.Glide
import java.util.Locale

class HomeBlockEventsAdapter(
    val onEventClick: (EventHomeBlock) -> Unit
) : RecyclerView.Adapter<HomeBlockEventsAdapter.HomeBlockEventHolder>() {

    private val data = arrayListOf<EventHomeBlock>()

    /**
     * Returns 1 when the list is empty.
     */
    fun getLastPage(): Long = data.lastOrNull()?.page ?: 1L

    inner class HomeBlockEventHolder(private val binding: ItemHomeBlockEvent2Binding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                // The position is read when the tap happens, so a recycled holder reports the item
                // it shows now; getOrNull drops taps while the position is unknown (-1).
                data.getOrNull(bindingAdapterPosition)?.also { event ->
                    onEventClick(event)
                }
            }
        }

        fun bind(item: EventHomeBlock) {
            binding.run {
                // Glide shows home_logo_small when sportIconUrl is null.
                Glide.with(ivSportIcon)
                    .load(item.sportIconUrl)
                    .fallback(R.drawable.home_logo_small)
                    .into(ivSportIcon)
                tvOpponentName.text = item.opponentName
                tvSportName.text = item.sportShortName?.uppercase(Locale.US)
                tvWeekday.text = FormatUtils.getWeekDay(item.eventDate)?.uppercase(Locale.US)
                tvDay.text = FormatUtils.getDay(item.eventDate)
                tvStatus.text = FormatUtils.capWords(item.gameStatus)
                // Time and channel sit side by side, separated by " |" when both are present
                val time = FormatUtils.getTime(item.eventTime) ?: ""
                val channel = item.channelName ?: ""
                // Example: time "7:00 PM" and channel "TV1" give "7:00 PM |" and " TV1"; with no
                // time the channel stays "TV1" and the time view is hidden; with no channel the
                // time gets no bar.
                val channelName = if (channel != "" && time != "") " " + channel else channel
                val timeDot = if (channelName != "" && time != "") time + " |" else time

                // Visibility is set both ways because holders are reused, so a view hidden for one
                // event must be shown again for the next.
                if (timeDot.trim() == "") {
                    tvTime.isGone = true
                } else {
                    tvTime.isVisible = true
                }
                if (channelName.trim() == "") {
                    tvChannel.isGone = true
                } else {
                    tvChannel.isVisible = true
                }

                tvTime.text = timeDot
                tvChannel.text = channelName
            }
        }
    }

    fun setupEvents(newData: List<EventHomeBlock>) {
        val diffCallback = EventHomeBlockDiff(data, newData)
        // The callback was given this same list, so the diff must run before data is cleared;
        // moves are detected too.
        val res = DiffUtil.calculateDiff(diffCallback, true)
        data.clear()
        data.addAll(newData)
        // Dispatch comes after the swap so that rebinding rows read the new contents.
        res.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeBlockEventHolder =
        HomeBlockEventHolder(
            ItemHomeBlockEvent2Binding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: HomeBlockEventHolder, position: Int) {
        // Skips the bind if position is out of range.
        data.getOrNull(position)?.also { event ->
            holder.bind(event)
        }
    }

    override fun getItemCount() = data.size
}

/*
 * Shows event links in a RecyclerView, each row with an optional icon and title, and passes a
 * tapped link to the onClick callback. setupData replaces the whole list and redraws every row.
 * When a row is tapped, the view holder looks up its item in the adapter's data list by the
 * holder's current position.
 */
package com.quarivik.gameday.event

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quarivik.gameday.databinding.ItemEventLinkBinding
import com.quarivik.gameday.model.EventLink
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

class EventLinkAdapter(
    val onClick: (EventLink) -> Unit
) : RecyclerView.Adapter<EventLinkAdapter.LinkViewHolder>() {

    internal val data = arrayListOf<EventLink>()

    fun setupData(newData: List<EventLink>) {
        data.clear()
        data.addAll(newData)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LinkViewHolder {
        val view = ItemEventLinkBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LinkViewHolder(view)
    }

    override fun onBindViewHolder(holder: LinkViewHolder, position: Int) {
        holder.bind(data[position])
    }

    override fun getItemCount(): Int = data.size

    inner class LinkViewHolder(
        val binding: ItemEventLinkBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                // The position is checked because a holder can be tapped while it is not bound to
                // an item, for example after a list change, when adapterPosition is NO_POSITION.
                if (this.adapterPosition != RecyclerView.NO_POSITION) onClick(data[this.adapterPosition])
            }
        }

        fun bind(item: EventLink) {

            // Visibility is set in both branches because holders are reused, so a row without an
            // icon or title must hide views that an earlier item made visible.
            if (item.icon != null) {
                binding.ivIcon.visibility = View.VISIBLE
                // DiskCacheStrategy.DATA keeps the fetched source data in Glide's disk cache.
                Glide.with(binding.ivIcon)
                        .load(item.icon)
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.DATA))
                        .into(binding.ivIcon)
                        .let {
                            if (it == null) {
                                binding.ivIcon.visibility = View.GONE
                            }
                        }
            } else {
                binding.ivIcon.visibility = View.GONE
            }

            if (item.title != null) {
                binding.tvTitle.visibility = View.VISIBLE
                binding.tvTitle.text = item.title
            } else {
                binding.tvTitle.visibility = View.GONE
            }
        }
    }
}

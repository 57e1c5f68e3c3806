/*
 * Shows venue blocks in a RecyclerView, each with a cover image and a title, and passes tapped
 * items to onItemClick. setupVenueItems replaces the whole list, and the view holders read that
 * same list when binding and when clicked. A click therefore resolves against the list as it is at
 * tap time, not as it was when the row was bound.
 */
package com.quarivik.gameday.home

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quarivik.gameday.R
import com.quarivik.gameday.databinding.ItemHomeBlockVenueBinding
import com.quarivik.gameday.model.SimpleBlockItem
import com.bumptech.glide.Glide

class HomeBlockVenueAdapter(
    val onItemClick: (SimpleBlockItem) -> Unit
) : RecyclerView.Adapter<HomeBlockVenueAdapter.VenueItemViewHolder>() {

    private val data = ArrayList<SimpleBlockItem>()

    /**
     * notifyDataSetChanged rebinds every visible row with no per-item animations, which the lint
     * suppression acknowledges.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setupVenueItems(newData: List<SimpleBlockItem>) {
        // Clearing first makes newData replace the current items instead of appending to them.
        data.clear()
        data.addAll(newData)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VenueItemViewHolder {
        val binding = ItemHomeBlockVenueBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VenueItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: VenueItemViewHolder, position: Int) {
        // getOrNull skips the bind when position falls outside data.
        data.getOrNull(position)?.let {
            holder.bind(it)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class VenueItemViewHolder(private val binding: ItemHomeBlockVenueBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                // adapterPosition is -1 (NO_POSITION) while a layout update is pending, so
                // getOrNull returns null and the tap is dropped.
                data.getOrNull(adapterPosition)?.let {
                    onItemClick.invoke(it)
                }
            }
        }

        fun bind(item: SimpleBlockItem) {
            // Items whose url is exactly "open_cue" get a bundled drawable instead of their
            // iconUrl.
            if (item.url == "open_cue") {
                Glide.with(binding.ivCover)
                    .load(R.drawable.img_light_show)
                    .into(binding.ivCover)
            } else {
                // placeholder shows while the image loads, and fallback shows when iconUrl is
                // null.
                Glide.with(binding.ivCover)
                    .load(item.iconUrl)
                    .fallback(R.drawable.img_placeholder)
                    .placeholder(R.drawable.img_placeholder)
                    .into(binding.ivCover)
            }

            binding.tvTitle.text = item.title
        }
    }
}

/*
 * Shows video news items as rows with a cover image and title, and passes a tapped item to
 * onItemClick. setupData replaces the whole list. Binding and click handling both read from that
 * one list, by position.
 */
package com.quarivik.gameday.news

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quarivik.gameday.R
import com.quarivik.gameday.data.rest.NewsGson
import com.quarivik.gameday.databinding.ItemVideoRecommendationBinding
import com.quarivik.gameday.utils.WMTHolder
import com.bumptech.glide.Glide

class VideoRecommendationsAdapter(val onItemClick: ((NewsGson) -> Unit)) : RecyclerView.Adapter<WMTHolder<NewsGson>>() {

    /**
     * Owned by the adapter. Changes go through setupData so the notify call is never skipped.
     */
    private val data = ArrayList<NewsGson>()

    fun setupData(newData: List<NewsGson>) {
        data.clear()
        data.addAll(newData)
        // The list is replaced without a diff, so every row is rebound; without this call the rows
        // would show stale items.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WMTHolder<NewsGson> = VideoRecHolder(
        ItemVideoRecommendationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: WMTHolder<NewsGson>, position: Int) {
        // Uses the position passed to the bind; getOrNull skips binding when it is outside
        // the list.
        data.getOrNull(position)?.let {
            holder.bind(it)
        }
    }

    override fun getItemCount(): Int = data.size

    /**
     * Inner, so the click listener can read the adapter's current data list.
     */
    inner class VideoRecHolder(private val binding: ItemVideoRecommendationBinding) : WMTHolder<NewsGson>(binding) {

        init {
            binding.root.setOnClickListener {
                // The position is read at tap time rather than stored at bind, so it follows later
                // data changes. getOrNull ignores NO_POSITION (-1), which occurs while the row is
                // being removed.
                data.getOrNull(adapterPosition)?.let {
                    onItemClick.invoke(it)
                }
            }
        }

        override fun bind(item: NewsGson) {
            Glide.with(binding.ivVideoCover)
                .load(item.image?.image)
                .centerCrop()
                .placeholder(R.drawable.img_placeholder)
                .fallback(R.drawable.img_placeholder)
                .into(binding.ivVideoCover)
            // A null title becomes empty text, so a recycled row never keeps an earlier title.
            binding.tvTitle.text = item.title ?: ""
        }
    }
}

/*
 * Backs the search results list: setupData diffs the current videos against a new list, swaps the
 * contents and dispatches granular updates. Each holder shows a cover image and a title, and
 * reports clicks through the onItemClick callback given to the constructor.
 */
package com.quarivik.gameday.hogsplus.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.quarivik.gameday.R
import com.quarivik.gameday.databinding.ItemHRecommendationBinding
import com.quarivik.gameday.hogsplus.rest.HogsVideo
import com.quarivik.gameday.hogsplus.rest.HogsVideoDiff
import com.quarivik.gameday.utils.WMTHolder
import com.bumptech.glide.Glide

class SearchAdapter(val onItemClick : (HogsVideo) -> Unit) : RecyclerView.Adapter<SearchAdapter.SearchHolder>() {

    /**
     * The backing list is only replaced through setupData.
     */
    internal val data = arrayListOf<HogsVideo>()

    fun setupData(items: List<HogsVideo>) {
        // The diff must be computed before clear(), because it compares the old contents with the
        // new ones. HogsVideoDiff decides how items match, and move detection is enabled.
        val diffResult = DiffUtil.calculateDiff(HogsVideoDiff(data, items), true)
        data.clear()
        data.addAll(items)
        // Updates are dispatched after the swap, so when the RecyclerView asks for the count it
        // already sees the new size.
        diffResult.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchHolder {
        val binding = ItemHRecommendationBinding.inflate(
            LayoutInflater.from(parent.context), parent, false)
        return SearchHolder(binding)
    }

    override fun onBindViewHolder(holder: SearchHolder, position: Int) {
        // getOrNull skips binding when the position is past the end.
        data.getOrNull(position)?.let {
            holder.bind(it)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Being an inner class gives the holder access to data and onItemClick.
     */
    inner class SearchHolder(private val binding: ItemHRecommendationBinding) : WMTHolder<HogsVideo>(binding) {
        init {
            binding.root.setOnClickListener {
                // adapterPosition can be -1 during a layout update, and getOrNull then returns
                // null, so the click is dropped.
                data.getOrNull(adapterPosition)?.let {
                    onItemClick(it)
                }
            }
        }
        override fun bind(item: HogsVideo) {
            // The placeholder shows while loading, and the fallback is used when imageUrl is null.
            Glide.with(binding.ivCover)
                .load(item.imageUrl)
                .placeholder(R.drawable.img_hogs_placeholder)
                .fallback(R.drawable.img_hogs_placeholder)
                .into(binding.ivCover)
            binding.tvTitle.text = item.title
        }
    }

}

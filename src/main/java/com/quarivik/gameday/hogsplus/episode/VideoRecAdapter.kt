/*
 * Shows HogsVideo recommendations as rows with a Glide-loaded cover and a trimmed title, and
 * passes taps to onVideoItemClick. Binding and clicks both read the same private list, which only
 * setupData replaces, so positions match what the RecyclerView shows.
 */
package com.quarivik.gameday.hogsplus.episode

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

class VideoRecAdapter(
    val onVideoItemClick: (HogsVideo) -> Unit
) : RecyclerView.Adapter<VideoRecAdapter.HRecHolder>() {
    /**
     * This list is private, so it changes only through setupData.
     */
    private val data : ArrayList<HogsVideo> = ArrayList()

    fun setupData(items: List<HogsVideo>) {
        val callback = HogsVideoDiff(data, items)
        // The diff is calculated here, before the list is cleared, so it compares the old contents
        // with items. Passing true turns on move detection.
        val result = DiffUtil.calculateDiff(callback, true)
        data.clear()
        data.addAll(items)
        result.dispatchUpdatesTo(this)
    }

    inner class HRecHolder(private val binding: ItemHRecommendationBinding) :
        WMTHolder<HogsVideo>(binding) {

        init {
            binding.root.setOnClickListener {
                // adapterPosition is -1 while a row is being removed or laid out again. getOrNull
                // then returns null and the tap is ignored.
                val video = data.getOrNull(adapterPosition)
                video?.let { hv -> onVideoItemClick(hv) }
            }
        }

        override fun bind(item: HogsVideo) {
            Glide.with(binding.ivCover)
                .load(item.imageUrl)
                .placeholder(R.drawable.img_hogs_placeholder)
                .fallback(R.drawable.img_hogs_placeholder)
                .into(binding.ivCover)
            binding.tvTitle.text = item.title?.trim()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HRecHolder {
        val binding = ItemHRecommendationBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return HRecHolder(binding)
    }

    override fun onBindViewHolder(holder: HRecHolder, position: Int) {
        data.getOrNull(position)?.let { holder.bind(it) }
    }

    override fun getItemCount() = data.size
}

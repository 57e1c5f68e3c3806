/*
 * Shows HogsDownload items in swipeable rows, each with a cover, title, duration and either a
 * progress bar or a status icon picked from the item's state. The owner pushes whole lists through
 * setupItems, which diffs them against the held copy. Taps on the row front call onItemClick,
 * while the icon and the revealed background call onRemoveDownload. Each click looks its item up
 * by the holder's current position in the shared data list.
 */
package com.quarivik.gameday.hogsplus.downloads

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.quarivik.gameday.R
import com.quarivik.gameday.databinding.ItemHDownloadSwipeableBinding
import com.quarivik.gameday.hogsplus.model.HogsDownload
import com.quarivik.gameday.hogsplus.model.HogsDownloadDiff
import com.quarivik.gameday.utils.FormatUtils
import com.quarivik.gameday.utils.WMTHolder
import com.bumptech.glide.Glide
import com.chauthai.swipereveallayout.ViewBinderHelper

class HogsDownloadsAdapter(
    private val onRemoveDownload: (item: HogsDownload) -> Unit,
    private val onItemClick: (item: HogsDownload) -> Unit
) : RecyclerView.Adapter<WMTHolder<HogsDownload>>() {

    /**
     * This is the adapter's own copy of the list, and holders read from it by position. Change it
     * only inside setupItems, just before updates are dispatched, so positions stay in step with
     * what the view has been told.
     */
    private val data = ArrayList<HogsDownload>()

    fun setupItems(items: List<HogsDownload>) {
        // The diff compares the old contents with the new list before data is overwritten. The
        // true flag also makes it detect moved items.
        val diffResult = DiffUtil.calculateDiff(HogsDownloadDiff(data, items), true)
        data.clear()
        data.addAll(items)
        // Updates are dispatched after the swap, so the reported changes agree with getItemCount.
        diffResult.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WMTHolder<HogsDownload> {
        val binding = ItemHDownloadSwipeableBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return DownloadHolder(binding)
    }

    override fun onBindViewHolder(holder: WMTHolder<HogsDownload>, position: Int) {
        // getOrNull skips the bind when position is out of range.
        data.getOrNull(position)?.let { holder.bind(it) }
    }

    override fun getItemCount() = data.size

    inner class DownloadHolder(
        private val binding: ItemHDownloadSwipeableBinding
    ) : WMTHolder<HogsDownload>(binding) {

        /**
         * Each holder keeps its own helper, which ties the swipe layout to the item's slug as its
         * key.
         */
        private val helper = ViewBinderHelper()

        init {
            with(binding) {
                ivDone.setOnClickListener {
                    // bindingAdapterPosition is -1 while the holder is unbound or being removed.
                    // In that case getOrNull returns null and no callback fires.
                    data.getOrNull(bindingAdapterPosition)?.let { onRemoveDownload(it) }
                }
                viewBackground.setOnClickListener {
                    data.getOrNull(bindingAdapterPosition)?.let { onRemoveDownload(it) }
                }
                viewForeground.setOnClickListener {
                    data.getOrNull(bindingAdapterPosition)?.let { onItemClick(it) }
                }
            }
        }

        override fun bind(item: HogsDownload) {
            helper.bind(binding.swRoot, item.slug)
            // A null percentage is drawn as 0. Animation is off, so a recycled row jumps straight
            // to its new value.
            binding.progress.setProgressCompat(item.downloadPercents ?: 0, false)
            binding.tvTitle.text = item.title

            // State 4 shows the warning icon and state 3 the check icon, and both hide the bar.
            // States 1 and 2 show a determinate bar, and any other value shows an indeterminate
            // bar.
            when (item.state) {
                4 -> {
                    binding.ivDone.isVisible = true
                    binding.ivDone.setImageResource(R.drawable.ic_baseline_warning_24)
                    binding.progress.isGone = true
                }
                3 -> {
                    binding.ivDone.isVisible = true
                    binding.ivDone.setImageResource(R.drawable.ic_check_white)
                    binding.progress.isGone = true
                }
                2, 1 -> {
                    binding.apply {
                        // The bar stays invisible while its indeterminate mode is set and is shown
                        // only after that.
                        progress.visibility = View.INVISIBLE
                        ivDone.isGone = true
                        progress.isIndeterminate = false
                        progress.isVisible = true
                    }
                }
                else -> {
                    binding.apply {
                        progress.visibility = View.INVISIBLE
                        ivDone.isGone = true
                        progress.isIndeterminate = true
                        progress.isVisible = true
                    }
                }
            }

            // A missing duration is formatted from an empty string.
            binding.tvDuration.text = FormatUtils.getVideoDuration(item.duration.orEmpty())

            // The placeholder shows while the image loads, and the fallback is used when imageUrl
            // is null.
            Glide.with(binding.ivCover).load(item.imageUrl)
                .placeholder(R.drawable.img_hogs_placeholder)
                .fallback(R.drawable.img_hogs_placeholder)
                .centerCrop().into(binding.ivCover)
        }
    }

}

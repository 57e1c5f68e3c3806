/*
 * Backs a RecyclerView of podcast covers with titles. setupPodcasts diffs the shown list against
 * the new one, so only changed rows are updated. getLastPage reports the page of the last entry. A
 * row tap passes the item at its current position to onPodcastClick.
 */
package com.quarivik.gameday.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.quarivik.gameday.R
import com.quarivik.gameday.databinding.ItemHomeBlockPodcastBinding
import com.quarivik.gameday.model.PodcastHomeBlock
import com.bumptech.glide.Glide

class HomeBlockPodcastsAdapter(
    val onPodcastClick: ((PodcastHomeBlock) -> Unit)
) : RecyclerView.Adapter<HomeBlockPodcastsAdapter.PodcastViewHolder>() {

    private val data: ArrayList<PodcastHomeBlock> = ArrayList()

    // Page of the last loaded podcast, or 1 when nothing is loaded yet
    fun getLastPage(): Long = data.lastOrNull()?.page ?: 1

    fun setupPodcasts(newData: List<PodcastHomeBlock>) {
        // The diff must be computed before data is cleared, since it compares against the old
        // contents; passing true also detects moved items.
        val diffResult = DiffUtil.calculateDiff(PodcastHomeBlockDiff(this.data, newData), true)
        this.data.clear()
        this.data.addAll(newData)
        // Updates are dispatched only after data holds the new list, so the counts and binds
        // RecyclerView asks for match the reported changes.
        diffResult.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PodcastViewHolder {
        val binding =
            ItemHomeBlockPodcastBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PodcastViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PodcastViewHolder, position: Int) {
        // When position is out of range getOrNull yields null and the row is left unbound.
        data.getOrNull(position)?.let {
            holder.bind(it)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class PodcastViewHolder(private val binding: ItemHomeBlockPodcastBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            // bindingAdapterPosition is read at tap time; during a pending update it can be
            // NO_POSITION (-1), which getOrNull turns into a skipped tap.
            binding.root.setOnClickListener {
                data.getOrNull(bindingAdapterPosition)?.let {
                    onPodcastClick.invoke(it)
                }
            }
        }

        fun bind(item: PodcastHomeBlock) {
            Glide.with(binding.ivPodcastCover)
                .load(item.coverUrl)
                .placeholder(R.drawable.img_placeholder)
                .fallback(R.drawable.img_placeholder)
                .into(binding.ivPodcastCover)
            binding.tvPodcastTitle.text = item.podcastTitle
        }
    }
}

/*
 * Shows podcast blocks as cover-and-title cards in a RecyclerView and reports taps through
 * onPodcastClick. setupAllPodcasts diffs the new list against the held data with PodcastDiff,
 * replaces data and then dispatches the changes. Holders read that same data list both when
 * binding and when clicked.
 */
package com.quarivik.gameday.podcasts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.quarivik.gameday.R
import com.quarivik.gameday.databinding.ItemPodcastBinding
import com.quarivik.gameday.model.PodcastHomeBlock
import com.bumptech.glide.Glide

class PodcastsAdapter(
    val onPodcastClick: (PodcastHomeBlock) -> Unit
) : RecyclerView.Adapter<PodcastsAdapter.PodcastItemHolder>() {

    internal val data = ArrayList<PodcastHomeBlock>()

    fun setupAllPodcasts(newData: List<PodcastHomeBlock>) {
        // The diff runs before data is cleared because PodcastDiff reads data itself, not a copy.
        // Clearing first would diff against an empty list. Passing true lets reordered podcasts
        // animate as moves.
        val diff = DiffUtil.calculateDiff(PodcastDiff(data, newData), true)
        data.clear()
        data.addAll(newData)
        diff.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PodcastsAdapter.PodcastItemHolder {
        val binding = ItemPodcastBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PodcastItemHolder(binding)
    }

    override fun onBindViewHolder(holder: PodcastsAdapter.PodcastItemHolder, position: Int) {
        // getOrNull maps an out-of-range position to null, so the bind is skipped.
        val currentItem = data.getOrNull(position)
        currentItem?.let(holder::bind)
    }

    override fun getItemCount(): Int = data.size

    inner class PodcastItemHolder(private val binding: ItemPodcastBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                // adapterPosition is NO_POSITION (-1) while the holder has no current position,
                // and getOrNull turns that into no click.
                data.getOrNull(adapterPosition)?.let { onPodcastClick(it) }
            }
        }

        fun bind(item: PodcastHomeBlock) {
            Glide
                .with(binding.ivCover)
                .load(item.coverUrl)
                .placeholder(R.drawable.img_placeholder)
                .fallback(R.drawable.img_placeholder)
                .centerCrop()
                .into(binding.ivCover)

            binding.tvSport.text = item.seasonTitle?.trim()
            binding.tvTitle.text = item.podcastTitle?.trim()

            // A title that is null or blank after trimming ends up as empty text, so its view is
            // hidden instead of leaving a gap.
            binding.tvTitle.visibility = if(binding.tvTitle.text != "") View.VISIBLE else View.GONE
            binding.tvSport.visibility = if(binding.tvSport.text != "") View.VISIBLE else View.GONE
        }
    }

}

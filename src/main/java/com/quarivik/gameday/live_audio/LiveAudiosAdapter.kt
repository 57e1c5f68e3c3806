/*
 * Shows live audio cards in a RecyclerView from a list the adapter owns and replaces whole. Each
 * holder sets its click listeners once and looks up the item when clicked, so callbacks follow
 * rebinding. bind fills the image, title, date and subtitle.
 */
package com.quarivik.gameday.live_audio

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quarivik.gameday.R
import com.quarivik.gameday.databinding.ItemLiveAudioCardBinding
import com.quarivik.gameday.model.LiveAudio
import com.quarivik.gameday.utils.FormatUtils
import com.bumptech.glide.Glide

class LiveAudiosAdapter(
    val onPodcastClick: (LiveAudio) -> Unit,
    val onSharePodcast: (LiveAudio) -> Unit
) : RecyclerView.Adapter<LiveAudiosAdapter.AudioItemHolder>()  {

    private val data = ArrayList<LiveAudio>()

    fun setupAllPodcasts(newData: List<LiveAudio>) {
        data.clear()
        data.addAll(newData)
        // Every row is redrawn, since the old and new lists are not compared.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AudioItemHolder {
        val binding = ItemLiveAudioCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AudioItemHolder(binding)
    }

    override fun onBindViewHolder(holder: AudioItemHolder, position: Int) {
        // getOrNull skips binding when position is out of range.
        data.getOrNull(position)?.let { holder.bind(it) }
    }

    override fun getItemCount(): Int = data.size

    inner class AudioItemHolder(
        private val binding: ItemLiveAudioCardBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                // adapterPosition can be RecyclerView.NO_POSITION (-1) during removal or layout,
                // so getOrNull drops that click instead of throwing.
                data.getOrNull(adapterPosition)?.let(onPodcastClick)
            }

            binding.btnShare.setOnClickListener {
                data.getOrNull(adapterPosition)?.let(onSharePodcast)
            }
        }

        fun bind(item: LiveAudio) {
            Glide.with(binding.ivImage)
                .load(item.image_url)
                .placeholder(R.drawable.img_placeholder)
                .fallback(R.drawable.img_placeholder)
                .centerCrop()
                .into(binding.ivImage)
            binding.tvTitle.text = item.title
            val date = FormatUtils.getDate(item.date?.toLocalDate()) ?: ""
            binding.tvDate.text = date
            // The separator is added only after a date: when getDate returns null the date becomes
            // "" and tvSport shows the subtitle alone.
            val sportLabel = if (date != "") "| ${item.subtitle}" else item.subtitle
            binding.tvSport.text = sportLabel
        }
    }
}

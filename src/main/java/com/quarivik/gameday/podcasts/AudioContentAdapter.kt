/*
 * Shows live audios and podcasts in one RecyclerView list with a single item layout. Each setup
 * call replaces its own source list and rebuilds data with live audios ahead of podcasts. The
 * rebuild diffs against the previous contents so only changed rows are notified, then calls
 * onContentUpdated. A row click looks up the item at the holder's position and sends it to the
 * podcast or live audio callback according to its type.
 */
package com.quarivik.gameday.podcasts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.quarivik.gameday.R
import com.quarivik.gameday.databinding.ItemPodcastBinding
import com.quarivik.gameday.model.LiveAudio
import com.quarivik.gameday.model.PodcastHomeBlock
import com.bumptech.glide.Glide

class AudioContentAdapter(
    val onPodcastClick: (PodcastHomeBlock) -> Unit,
    val onLiveAudioClick: (LiveAudio) -> Unit,
    val onContentUpdated: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val data = arrayListOf<Any>()

    private val podcasts = arrayListOf<PodcastHomeBlock>()
    private val liveAudios = arrayListOf<LiveAudio>()

    fun setupPodcasts(items: List<PodcastHomeBlock>) {
        podcasts.clear()
        podcasts.addAll(items)
        buildData()
    }

    fun setupLiveAudios(items: List<LiveAudio>) {
        liveAudios.clear()
        liveAudios.addAll(items)
        buildData()
    }

    fun hasContent(): Boolean {
        return data.size > 0
    }

    private fun buildData() {
        val temp = arrayListOf<Any>()
        temp.addAll(liveAudios)
        temp.addAll(podcasts)

        // The diff must be computed before data is cleared, because AudioContentDiff is given this
        // same list as the old contents.
        val diff = DiffUtil.calculateDiff(AudioContentDiff(this.data, temp))

        data.clear()
        data.addAll(temp)
        // Dispatching only after data holds the new items keeps getItemCount consistent with the
        // notified changes.
        diff.dispatchUpdatesTo(this)

        // This runs on every rebuild, including ones with no changes, so callers can re-check
        // hasContent.
        onContentUpdated()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every row uses the same layout, so getItemViewType is not overridden and each holder is
        // a PodcastItemHolder.
        val binding = ItemPodcastBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PodcastItemHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getOrNull returns null for an out-of-range position and the bind is skipped.
        data.getOrNull(position)?.let {
            if (holder is PodcastItemHolder) {
                holder.bind(it)
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class PodcastItemHolder(private val binding: ItemPodcastBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                // adapterPosition is -1 while a row is being removed or not yet laid out.
                // getOrNull then returns null and the click is ignored.
                data.getOrNull(adapterPosition)?.let {
                    if (it is PodcastHomeBlock) {
                        onPodcastClick(it)
                    } else if (it is LiveAudio) {
                        onLiveAudioClick(it)
                    }
                }
            }
        }

        fun bind(item: Any) {
            if (item is PodcastHomeBlock) {

                // The placeholder shows while loading, and the fallback covers a null URL.
                Glide.with(binding.ivCover)
                    .load(item.coverUrl)
                    .placeholder(R.drawable.img_placeholder)
                    .fallback(R.drawable.img_placeholder)
                    .centerCrop()
                    .into(binding.ivCover)

                // For podcasts the smaller line shows the season name, while for live audio it
                // shows the subtitle.
                binding.tvSport.text = item.seasonTitle?.trim()
                binding.tvTitle.text = item.podcastTitle?.trim()

                // Visibility is set both ways because recycled holders may still be hidden from an
                // earlier row. The view is hidden when its trimmed text compares equal to the
                // empty string.
                if (binding.tvTitle.text == "") {
                    binding.tvTitle.visibility = View.GONE
                } else {
                    binding.tvTitle.visibility = View.VISIBLE
                }

                if (binding.tvSport.text == "") {
                    binding.tvSport.visibility = View.GONE
                } else {
                    binding.tvSport.visibility = View.VISIBLE
                }

            } else if (item is LiveAudio) {

                Glide.with(binding.ivCover)
                    .load(item.image_url)
                    .placeholder(R.drawable.img_placeholder)
                    .fallback(R.drawable.img_placeholder)
                    .centerCrop()
                    .into(binding.ivCover)

                binding.tvSport.text = item.subtitle?.trim()
                binding.tvTitle.text = item.title?.trim()

                if (binding.tvTitle.text == "") {
                    binding.tvTitle.visibility = View.GONE
                } else {
                    binding.tvTitle.visibility = View.VISIBLE
                }

                if (binding.tvSport.text == "") {
                    binding.tvSport.visibility = View.GONE
                } else {
                    binding.tvSport.visibility = View.VISIBLE
                }
            }
        }
    }
}

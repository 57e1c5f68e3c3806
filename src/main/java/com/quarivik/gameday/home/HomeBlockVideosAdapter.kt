/*
 * Lists news video cards, each with a cover, a title, a play button and optional sport info, and
 * sends a tapped item to onNewsClick. setupNews diffs the current list against the incoming one
 * before swapping contents, so only changed rows are updated. Both click listeners read the shared
 * data list at tap time. lastPage exposes the page of the last loaded item, for use by paging.
 */
package com.quarivik.gameday.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarivik.gameday.R
import com.quarivik.gameday.databinding.ItemHomeBlockVideoBinding
import com.quarivik.gameday.model.NewsHomeBlock
import com.quarivik.gameday.model.NewsHomeBlockDiff
import com.bumptech.glide.Glide
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

class HomeBlockVideosAdapter(
    val onNewsClick: (NewsHomeBlock) -> Unit,
) : RecyclerView.Adapter<HomeBlockVideosAdapter.VideosViewHolder>() {

    /**
     * Returns the page of the last item, or 1 when the list is empty; for example, items from
     * pages 1, 2 and 3 give 3.
     */
    val lastPage: Long
        get() = data.lastOrNull()?.page ?: 1
    private val data = ArrayList<NewsHomeBlock>()

    fun setupNews(newData: List<NewsHomeBlock>) {
        // The diff must be computed before data is cleared, because it reads the old contents;
        // passing true lets DiffUtil report moved items.
        val diffResult = DiffUtil.calculateDiff(NewsHomeBlockDiff(data, newData), true)
        data.clear()
        data.addAll(newData)
        diffResult.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideosViewHolder {
        val binding =
            ItemHomeBlockVideoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VideosViewHolder(binding)
    }

    override fun onBindViewHolder(holder: VideosViewHolder, position: Int) {
        data.getOrNull(position)?.let {
            holder.bind(it)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class VideosViewHolder(private val binding: ItemHomeBlockVideoBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                // bindingAdapterPosition is -1 while the holder is unbound or an update is
                // pending, so getOrNull yields null and the tap is ignored.
                data.getOrNull(bindingAdapterPosition)?.let {
                    onNewsClick.invoke(it)
                }
            }

            // The button gets its own listener because it takes its own taps and the root listener
            // would not fire; both lead to the same callback.
            binding.btnPlay.setOnClickListener {
                data.getOrNull(bindingAdapterPosition)?.let {
                    onNewsClick.invoke(it)
                }
            }
        }

        fun bind(item: NewsHomeBlock) {
            Glide.with(binding.ivNewsCover)
                .load(item.newsCoverUrl)
                .placeholder(R.drawable.img_placeholder)
                .fallback(R.drawable.img_placeholder)
                .into(binding.ivNewsCover)
            binding.tvNewsTitle.text = item.newsTitle
            // Set on every bind because holders are recycled between items.
            binding.btnPlay.visibility = View.VISIBLE


            // A null or blank name is trimmed to nothing, and the check below then hides the
            // label.
            binding.tvSportName.text = item.sportShortName?.trim()

            if (binding.tvSportName.text == "") {
                binding.tvSportName.visibility = View.GONE
            } else {
                binding.tvSportName.visibility = View.VISIBLE
            }

            // A null or blank URL becomes "", which hides the icon without starting a Glide load.
            var sportIconUrl: String = item.sportIconUrl?.trim() ?: ""
            if (sportIconUrl == "") {
                binding.ivSportIcon.visibility = View.GONE
            } else {
                Glide.with(binding.ivSportIcon).load(sportIconUrl).into(binding.ivSportIcon)
                binding.ivSportIcon.visibility = View.VISIBLE
            }

            // The container stays visible if either part is present; for example, the name "NBA"
            // with no icon shows the container with the icon gone.
            if (binding.tvSportName.text != "" || sportIconUrl != "") {
                binding.containerSportInfo.visibility = View.VISIBLE
            } else {
                binding.containerSportInfo.visibility = View.GONE
            }
        }
    }
}

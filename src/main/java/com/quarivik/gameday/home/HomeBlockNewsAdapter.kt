/*
 * Shows news rows in a RecyclerView and reports taps through onNewsClick. setupNews diffs the
 * incoming list against the held one before replacing it, then dispatches the changes so rows
 * rebind from the new contents. getLastPage gives the page of the last held item, or 1 when the
 * list is empty. Each holder fills a cover, a title, a sport name and a sport icon, and shows a
 * play button only for video posts.
 */
package com.quarivik.gameday.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.quarivik.gameday.R
import com.quarivik.gameday.databinding.ItemHomeBlockNews2Binding
import com.quarivik.gameday.model.NewsHomeBlock
import com.quarivik.gameday.model.NewsHomeBlockDiff
import com.bumptech.glide.Glide

class HomeBlockNewsAdapter(
    val onNewsClick: (NewsHomeBlock) -> Unit
) : RecyclerView.Adapter<HomeBlockNewsAdapter.NewsViewHolder>() {

    private val data = arrayListOf<NewsHomeBlock>()

    fun setupNews(newData: List<NewsHomeBlock>) {
        // The callback gets the live list, so the diff must run before data is cleared.
        val diffCallback = NewsHomeBlockDiff(data, newData)
        val res = DiffUtil.calculateDiff(diffCallback, true)
        data.clear()
        data.addAll(newData)
        res.dispatchUpdatesTo(this)
    }

    fun getLastPage(): Long = data.lastOrNull()?.page ?: 1L

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsViewHolder =
        NewsViewHolder(
            ItemHomeBlockNews2Binding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: NewsViewHolder, position: Int) {
        data.getOrNull(position)?.also {
            holder.bind(it)
        }
    }

    override fun getItemCount() = data.size

    inner class NewsViewHolder(private val binding: ItemHomeBlockNews2Binding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            // The row and its play button both open the same item, looked up by position at tap
            // time; taps with no valid position are dropped.
            binding.root.setOnClickListener {
                data.getOrNull(bindingAdapterPosition)?.also { news ->
                    onNewsClick(news)
                }
            }
            binding.btnPlay.setOnClickListener {
                data.getOrNull(bindingAdapterPosition)?.also { news ->
                    onNewsClick(news)
                }
            }
        }

        fun bind(item: NewsHomeBlock) {
            binding.run {
                // The placeholder shows while the image loads, and the fallback shows when
                // newsCoverUrl is null.
                Glide.with(ivNewsCover)
                    .load(item.newsCoverUrl)
                    .placeholder(R.drawable.img_placeholder)
                    .fallback(R.drawable.img_placeholder)
                    .into(ivNewsCover)
                tvNewsTitle.text = item.newsTitle
                // Only the exact value "video" shows the play button.
                btnPlay.isVisible = item.postFormat == "video"

                tvSportName.text = item.sportShortName?.trim()
                // The view is hidden when the trimmed name leaves it empty and shown otherwise,
                // which undoes a hide left over from a reused row.
                if (tvSportName.text == "") {
                    tvSportName.isGone = true
                } else {
                    tvSportName.isVisible = true
                }

                val icon = item.sportIconUrl?.trim() ?: ""
                // A null or blank URL hides the icon without starting a load.
                if (icon != "") {
                    Glide.with(ivSportIcon).load(icon).into(ivSportIcon)
                    ivSportIcon.isVisible = true
                } else {
                    ivSportIcon.isGone = true
                }
            }
        }
    }
}

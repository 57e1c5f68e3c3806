/*
 * Shows a list of news blocks in a RecyclerView, each row with a cover image, sport name, title,
 * date, an optional play button and an optional web ad. setupNews replaces the rows by diffing
 * them against the current list. setupAdsUrl sets one ad URL shared by all rows and rebinds them.
 * Taps on a row or its play button report the block at the holder's current position, and links
 * opened inside an ad are passed to onAdClick.
 */
package com.quarivik.gameday.news

import android.net.Uri
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.quarivik.gameday.R
import com.quarivik.gameday.databinding.ItemHomeBlockNewsBinding
import com.quarivik.gameday.model.NewsHomeBlock
import com.quarivik.gameday.model.NewsHomeBlockDiff
import com.quarivik.gameday.utils.FormatUtils
import com.quarivik.gameday.utils.Utils
import com.bumptech.glide.Glide

class NewsAdapter(
    val onNewsItemClick: (NewsHomeBlock) -> Unit,
    val onAdClick: (Uri) -> Unit
) : RecyclerView.Adapter<NewsAdapter.NewsItemHolder>() {
    /**
     * One URL shared by every row; while it is null no row shows its ad container.
     */
    private var adsUrl: String? = null
    private val data = arrayListOf<NewsHomeBlock>()

    fun setupNews(news: List<NewsHomeBlock>) {
        // The diff is computed from the old contents before data is swapped, and passing true
        // makes DiffUtil also detect moved items.
        val diff = NewsHomeBlockDiff(data, news)
        val diffResult = DiffUtil.calculateDiff(diff, true)
        data.clear()
        data.addAll(news)
        // Dispatching only after the swap keeps getItemCount consistent with the insert, remove
        // and move notifications.
        diffResult.dispatchUpdatesTo(this)
    }

    fun setupAdsUrl(url: String?) {
        // An unchanged URL skips the full rebind, which would otherwise reload every visible ad.
        if (this.adsUrl == url) {
            return
        } else {
            this.adsUrl = url
            notifyDataSetChanged()
        }
    }

    inner class NewsItemHolder(private val binding: ItemHomeBlockNewsBinding) :
        RecyclerView.ViewHolder(binding.root) {

        // Every navigation inside the ad view is handed to onAdClick instead of being loaded
        private val webClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                url: String?
            ): Boolean {
                val uri = Uri.parse(url)
                onAdClick(uri)
                return true
            }

            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                val uri = request.url
                onAdClick(uri)
                return true
            }
        }

        private val webChromeClient = WebChromeClient()

        init {
            binding.root.setOnClickListener {
                // adapterPosition is -1 once the item has been removed or before layout, and
                // getOrNull turns that into a silent return.
                val newsHomeBlock = data.getOrNull(adapterPosition) ?: return@setOnClickListener
                onNewsItemClick(newsHomeBlock)
            }
            binding.btnPlay.setOnClickListener {
                val newsHomeBlock = data.getOrNull(adapterPosition) ?: return@setOnClickListener
                onNewsItemClick(newsHomeBlock)
            }
            Utils.setupDefaultWebViewSettings(binding.adView, binding.adView.context)
            binding.adView.settings.loadWithOverviewMode = true
            binding.adView.settings.useWideViewPort = true
            binding.adView.webViewClient = webClient
            binding.adView.webChromeClient = webChromeClient
            // Together with overview mode and wide viewport, this lets the ad page zoom out to fit
            // the view's width.
            binding.adView.setInitialScale(1)
        }

        fun bind(item: NewsHomeBlock) {
            Glide.with(binding.ivNewsCover)
                .load(item.newsCoverUrl)
                .placeholder(R.drawable.img_placeholder)
                .fallback(R.drawable.img_placeholder)
                .into(binding.ivNewsCover)
            binding.tvSportName.text = item.sportName
            binding.tvNewsTitle.text = item.newsTitle
            binding.tvNewsDate.text = FormatUtils.getDate(item.newsDate)
            // Only the exact string "video" shows the play button.
            binding.btnPlay.visibility = if (item.postFormat == "video") VISIBLE else GONE
            // The ad container is hidden in every other case, so a recycled holder does not keep
            // showing an earlier row's ad.
            if (item.hasAdView && adsUrl != null) {
                binding.adContainer.visibility = VISIBLE
                adsUrl?.let {
                    Utils.loadUrlInto(binding.adView, it)
                }
            } else {
                binding.adContainer.visibility = GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsItemHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemHomeBlockNewsBinding.inflate(inflater, parent, false)
        return NewsItemHolder(binding)
    }

    override fun onBindViewHolder(holder: NewsItemHolder, position: Int) {
        // An out-of-range position leaves the holder as it was.
        data.getOrNull(position)?.let { holder.bind(it) }
    }

    override fun getItemCount() = data.size
}

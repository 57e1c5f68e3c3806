/*
 * Feeds a RecyclerView with paged sport events, where each row can show a date header, an embedded
 * web ad and a footer around the event card. setupData replaces the whole list and sends a
 * DiffUtil result, while setupAds stores one ad URL shared by every row and rebinds all rows when
 * it changes. Helper methods report the page numbers at each end of the list and map between dates
 * and positions. Each holder's WebView passes all navigation to onAdClick, and a row click looks
 * up the item at its current position before calling onEventClick.
 */
package com.quarivik.gameday.schedule_sport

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
import com.quarivik.gameday.databinding.ItemPagedEventBinding
import com.quarivik.gameday.model.PagedEventDiff
import com.quarivik.gameday.model.PagedEventSport
import com.quarivik.gameday.utils.FormatUtils
import com.quarivik.gameday.utils.Utils
import com.bumptech.glide.Glide
import org.threeten.bp.LocalDate

class SportScheduleAdapter(
    val onEventClick: (PagedEventSport) -> Unit,
    val onAdClick: (Uri) -> Unit
) : RecyclerView.Adapter<SportScheduleAdapter.PagedEventHolder>() {

    /**
     * A null value hides the ad container in every row, even rows whose hasAdView is true.
     */
    private var adsUrl: String? = null
    private val data = arrayListOf<PagedEventSport>()

    fun getEvent(position: Int): PagedEventSport? = data.getOrNull(position)

    fun setupAds(url: String?) {
        // If the URL is unchanged (null to null included), the full rebind is skipped, so repeated
        // calls don't reload every visible ad.
        if (url != adsUrl) {
            adsUrl = url
            notifyDataSetChanged()
        }
    }

    fun setupData(newData: List<PagedEventSport>) {
        // The diff is computed while data still holds the old rows, and the true flag lets
        // DiffUtil report moves.
        val result = DiffUtil.calculateDiff(PagedEventDiff(data, newData), true)
        data.clear()
        data.addAll(newData)
        // Updates are sent only after the list is swapped, so the notified positions match the new
        // contents.
        result.dispatchUpdatesTo(this)
    }

    /**
     * The bottom value comes from the last item's pageFrom, the top value from the first item's
     * pageTo, and -1 means the list is empty.
     */
    fun getLastBottomPage(): Int = data.lastOrNull()?.pageFrom ?: -1

    fun getLastTopPage(): Int = data.firstOrNull()?.pageTo ?: -1

    fun getEventDate(position: Int): LocalDate? {
        return data.getOrNull(position)?.event?.date
    }

    fun getDatePosition(date: LocalDate): Int {
        // This assumes every item has an event, and it finds the first row with that date, or -1.
        val event = data.firstOrNull { it.event!!.date == date }
        return if (event != null) data.indexOf(event) else -1
    }

    inner class PagedEventHolder(
        private val binding: ItemPagedEventBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        // Any navigation inside the ad view is handed to onAdClick instead of loading in place
        private val webClient = object : WebViewClient() {

            @Suppress("DEPRECATION")
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                val uri = Uri.parse(url)
                onAdClick.invoke(uri)
                // Returning true stops the WebView from loading the URL itself.
                return true
            }

            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val url = request.url
                onAdClick.invoke(url)
                return true
            }

        }

        private val webChromeClient = WebChromeClient()

        init {
            binding.root.setOnClickListener {
                // The position is read at click time, and getOrNull drops clicks while it is -1
                // (NO_POSITION) during a removal.
                data.getOrNull(adapterPosition)?.let {
                    onEventClick.invoke(it)
                }
            }

            Utils.setupDefaultWebViewSettings(binding.adView, binding.adView.context)
            binding.adView.settings.loadWithOverviewMode = true
            binding.adView.settings.useWideViewPort = true
            binding.adView.webViewClient = webClient
            binding.adView.webChromeClient = webChromeClient
            // A scale of 1, together with overview mode and a wide viewport, shrinks the ad page
            // to fit the view's width.
            binding.adView.setInitialScale(1)
        }

        fun bind(item: PagedEventSport) {
            if (item.hasHeader) {
                binding.header.visibility = VISIBLE
                binding.tvDate.text = FormatUtils.getDate(item.event!!.date)
            } else {
                binding.header.visibility = GONE
            }

            // Each bind reloads the shared URL into the recycled WebView.
            if (item.hasAdView && adsUrl != null) {
                binding.adContainer.visibility = VISIBLE
                adsUrl?.let {
                    Utils.loadUrlInto(binding.adView, it)
                }
            } else {
                binding.adContainer.visibility = GONE
            }

            if (item.hasFooter) {
                binding.bottomPart.visibility = VISIBLE
            } else {
                binding.bottomPart.visibility = GONE
            }

            // The fallback drawable is shown when the logo value is null.
            Glide.with(binding.event.ivOppLogo)
                .load(item.event!!.opponent_team_logo)
                .fallback(R.drawable.home_logo_small)
                .into(binding.event.ivOppLogo)
            binding.event.tvSport.text = item.sportName
            // If there is no team name, the school name is shown.
            binding.event.tvTitle.text = item.event!!.opponent_team_name
                ?: item.event!!.opponent_school_name
            binding.event.tvLocation.text = item.event!!.location
            binding.event.tvTime.text = FormatUtils.getTimeOrResultTextForEvent(item.event!!)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PagedEventHolder {
        val binding = ItemPagedEventBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PagedEventHolder(binding)
    }

    override fun onBindViewHolder(holder: PagedEventHolder, position: Int) {
        // Binding is skipped for a position outside the list.
        data.getOrNull(position)?.let { holder.bind(it) }
    }

    override fun getItemCount(): Int = data.size

}

/*
 * Shows the home screen as a vertical RecyclerView of typed blocks, each drawn by its own inner
 * view holder. setupData copies the incoming blocks, inserts ad blocks when an ad URL is
 * available, diffs the result against the current list and dispatches the changes. getItemViewType
 * maps each block's type value to a view type, and onCreateViewHolder maps that back to a holder.
 * Most holders host a nested list with its own adapter. The news, video, event and podcast holders
 * also save their horizontal scroll position back into the bound block, so the position survives
 * recycling.
 */
package com.quarivik.gameday.home.homeadapters

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarivik.gameday.R
import com.quarivik.gameday.data.news.CompactNewsRepo
import com.quarivik.gameday.databinding.BlockRecentScoresBinding
import com.quarivik.gameday.databinding.ItemHomeBlockAdBinding
import com.quarivik.gameday.databinding.ItemHomeBlockLiveGameStatbroadcastBinding
import com.quarivik.gameday.databinding.ItemHomeSectionEventsBinding
import com.quarivik.gameday.databinding.ItemHomeSectionHogsplusBinding
import com.quarivik.gameday.databinding.ItemHomeSectionLinksBinding
import com.quarivik.gameday.databinding.ItemHomeSectionOriginalContentBinding
import com.quarivik.gameday.databinding.ItemHomeSectionPodcastsBinding
import com.quarivik.gameday.databinding.ItemHomeSectionScheduleBinding
import com.quarivik.gameday.databinding.ItemHomeSectionShopBinding
import com.quarivik.gameday.databinding.ItemHomeSectionTopVideosBinding
import com.quarivik.gameday.databinding.ItemHomeSectionVenueBinding
import com.quarivik.gameday.databinding.ItemHomeStubBinding
import com.quarivik.gameday.home.HomeBlockEventsAdapter
import com.quarivik.gameday.home.HomeBlockLinksAdapter
import com.quarivik.gameday.home.HomeBlockNewsAdapter
import com.quarivik.gameday.home.HomeBlockOriginalsAdapter
import com.quarivik.gameday.home.HomeBlockPodcastsAdapter
import com.quarivik.gameday.home.HomeBlockShopAdapter
import com.quarivik.gameday.home.HomeBlockSportAdapter
import com.quarivik.gameday.home.HomeBlockVenueAdapter
import com.quarivik.gameday.home.HomeBlockVideosAdapter
import com.quarivik.gameday.model.AdsBlock
import com.quarivik.gameday.model.EventHomeBlock
import com.quarivik.gameday.model.EventWithSports
import com.quarivik.gameday.model.EventsBlock
import com.quarivik.gameday.model.HBlockType
import com.quarivik.gameday.model.HogsOriginalBlock
import com.quarivik.gameday.model.HomeBlock
import com.quarivik.gameday.model.HomeBlockDiff
import com.quarivik.gameday.model.InVenueBlock
import com.quarivik.gameday.model.LinkBlockItem
import com.quarivik.gameday.model.LinksBlock
import com.quarivik.gameday.model.LiveGame
import com.quarivik.gameday.model.LiveGameSBBlock
import com.quarivik.gameday.model.NewsBlock
import com.quarivik.gameday.model.NewsHomeBlock
import com.quarivik.gameday.model.PodcastHomeBlock
import com.quarivik.gameday.model.PodcastsBlock
import com.quarivik.gameday.model.RecentScoresBlock
import com.quarivik.gameday.model.SchedulesBlock
import com.quarivik.gameday.model.ShopsBlock
import com.quarivik.gameday.model.SimpleBlockItem
import com.quarivik.gameday.model.SportScheduleBlock
import com.quarivik.gameday.utils.HorizontalSpacing
import com.quarivik.gameday.utils.Prefs
import com.quarivik.gameday.utils.Utils
import com.quarivik.gameday.utils.VerticalSpacing
import com.quarivik.gameday.utils.WMTHolder
import com.bumptech.glide.Glide

/**
 * The constructor takes one click callback per block kind, plus getAdsUrl, which is read again on
 * every setupData call, and onContentRendered, which runs after each update is dispatched.
 */
class HomeAdapter(
    private val onNewsClick: (NewsHomeBlock) -> Unit,
    private val onEventClick: (EventHomeBlock) -> Unit,
    private val onSportClick: (SportScheduleBlock) -> Unit,
    private val onPodcastClick: (PodcastHomeBlock) -> Unit,
    val onAllPodcastsClick: () -> Unit,
    private val onShopItemClick: (itm: SimpleBlockItem) -> Unit,
    private val onVenueItemClick: (SimpleBlockItem) -> Unit,
    private val onLinkItemClick: (LinkBlockItem) -> Unit,
    private val getAdsUrl: () -> String?, val onAdClick: (url: Uri?) -> Unit, val onLiveGameClick: (LiveGame) -> Unit, private val onContentRendered: () -> Unit, private val onRecentEventClick: (EventWithSports) -> Unit
) : RecyclerView.Adapter<WMTHolder<HomeBlock>>() {
    /**
     * Every adapter callback reads this list, so its order is the on-screen order. The shown code
     * replaces its contents only inside setupData.
     */
    val data = ArrayList<HomeBlock>()

    /**
     * Returns the index of the first block, or -1f when the list is empty.
     */
    fun getFirstItemSort(): Float = data.firstOrNull()?.index ?: -1f

    /**
     * Builds the new list, diffs it against the current one and dispatches the changes. The diff
     * must be computed while data still holds the old blocks. The data must be swapped before
     * dispatchUpdatesTo, because the notifications it sends make the RecyclerView read data at the
     * new positions.
     */
    fun setupData(items: List<HomeBlock>) {
        val newList = ArrayList<HomeBlock>()
        newList.addAll(items)
        // Ads are inserted only when getAdsUrl returns a non-blank string; otherwise newList is a
        // plain copy of items.
        val adsUrl = getAdsUrl()
        if (!adsUrl.isNullOrBlank()) {
            // An ad block goes after every third item
            var adds = 0
            // index counts original items from 1, and adds shifts each insert past the ads already
            // placed. With 7 items: at index 3 an ad goes to position 3 (adds becomes 1), and at
            // index 6 one goes to position 7. That gives items 0–2, ad, items 3–5, ad, item 6.
            for (index in 1..items.size) {
                if (index % 3 == 0) {
                    try {
                        // The ad's own index is its position in newList, as a float.
                        newList.add(index + adds, AdsBlock((index + adds).toFloat(), adsUrl))
                    } catch (e: Exception) {
                        // A failed insert is only logged, and adds is still incremented.
                        e.printStackTrace()
                    }
                    adds++
                }
            }
        }
        val cb = HomeBlockDiff(data, newList)
        // The second argument turns on move detection, so reordered blocks animate as moves
        // instead of remove-plus-insert.
        val du = DiffUtil.calculateDiff(cb, true)
        data.clear()
        data.addAll(newList)
        du.dispatchUpdatesTo(this)
        onContentRendered()
    }

    /**
     * The view type is the block type's integer value, which onCreateViewHolder compares against
     * each HBlockType value.
     */
    override fun getItemViewType(position: Int): Int = data[position].type.value

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): WMTHolder<HomeBlock> {
        val li = LayoutInflater.from(parent.context)
        // Any view type without a matching branch, including unknown block types, falls through to
        // StubHolder, which shows nothing.
        return if (viewType == HBlockType.News.value) {
            val itemBinding = ItemHomeSectionOriginalContentBinding.inflate(li, parent, false)
            // News and Videos both bind NewsBlock, but they use different layouts and nested
            // adapters.
            NewsHolder(itemBinding)
        } else if (viewType == HBlockType.Videos.value) {
            val itemBinding = ItemHomeSectionTopVideosBinding.inflate(li, parent, false)
            VideosHolder(itemBinding)
        } else if (viewType == HBlockType.Events.value) {
            val itemBinding = ItemHomeSectionEventsBinding.inflate(li, parent, false)
            EventsHolder(itemBinding)
        } else if (viewType == HBlockType.Schedules.value) {
            val itemBinding = ItemHomeSectionScheduleBinding.inflate(li, parent, false)
            SchedulesHolder(itemBinding)
        } else if (viewType == HBlockType.Podcasts.value) {
            val itemBinding = ItemHomeSectionPodcastsBinding.inflate(li, parent, false)
            PodcastsHolder(itemBinding)
        } else if (viewType == HBlockType.Shop.value) {
            val itemBinding = ItemHomeSectionShopBinding.inflate(li, parent, false)
            ShopHolder(itemBinding)
        } else if (viewType == HBlockType.Venue.value) {
            val itemBinding = ItemHomeSectionVenueBinding.inflate(li, parent, false)
            InVenueHolder(itemBinding)
        } else if (viewType == HBlockType.HogsOriginal.value) {
            val itemBinding = ItemHomeSectionHogsplusBinding.inflate(li, parent, false)
            HogsOriginalHolder(itemBinding)
        } else if (viewType == HBlockType.Links.value) {
            val itemBinding = ItemHomeSectionLinksBinding.inflate(li, parent, false)
            LinksHolder(itemBinding)
        } else if (viewType == HBlockType.Ad.value) {
            val itemBinding = ItemHomeBlockAdBinding.inflate(li, parent, false)
            AdHolder(itemBinding)
        } else if (viewType == HBlockType.LiveGame.value) {
            val itemBinding = ItemHomeBlockLiveGameStatbroadcastBinding.inflate(li, parent, false)
            LiveGameSbHolder(itemBinding)
        } else if (viewType == HBlockType.RecentScores.value) {
            val itemBinding = BlockRecentScoresBinding.inflate(li, parent, false)
            RecentScoresHolder(itemBinding)
        } else {
            val itemBinding = ItemHomeStubBinding.inflate(li, parent, false)
            StubHolder(itemBinding)
        }
    }

    override fun onBindViewHolder(holder: WMTHolder<HomeBlock>, position: Int) {
        // getOrNull skips the bind when the position is past the end of data.
        val item = data.getOrNull(position)
        if (item != null) {
            holder.bind(item)
        }
    }

    override fun getItemCount(): Int = data.size

    /**
     * Draws a NewsBlock as a horizontal list and restores the list's scroll position from the
     * block.
     */
    inner class NewsHolder(val binding: ItemHomeSectionOriginalContentBinding) :
        WMTHolder<HomeBlock>(binding) {
        /**
         * Each holder builds its own CompactNewsRepo from the row's context.
         */
        val repo = CompactNewsRepo(binding.root.context)
        val adapter = HomeBlockNewsAdapter(onNewsClick)
        /**
         * Holds the listener added in the latest bind, so the next bind can remove it.
         */
        private var scrollListener: RecyclerView.OnScrollListener? = null
        val llm = LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)

        /**
         * The adapter, layout manager and spacing are attached once per holder, not on every bind,
         * so decorations do not pile up when the holder is recycled.
         */
        init {
            binding.listNews.adapter = adapter
            binding.listNews.layoutManager = llm
            binding.listNews.addItemDecoration(HorizontalSpacing(12))
        }

        override fun bind(item: HomeBlock) {
            if (item !is NewsBlock) return
            adapter.setupNews(item.data)
            // Jumps to the block's saved firstVisibleItem, so a row scrolled earlier reopens where
            // it was left.
            llm.scrollToPositionWithOffset(item.firstVisibleItem, 0)
            // The old listener must be removed first. Otherwise a recycled holder would keep
            // writing scroll positions into the block it showed before.
            scrollListener?.let { binding.listNews.removeOnScrollListener(it) }
            binding.listNews.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Writes the position into the bound block object itself, so the position
                    // survives recycling as long as that same block instance stays in data.
                    item.firstVisibleItem = llm.findFirstVisibleItemPosition()
                }
            }.also { scrollListener = it })
        }
    }

    /**
     * Same scroll-saving pattern as NewsHolder, but it renders the NewsBlock through the videos
     * adapter and layout.
     */
    inner class VideosHolder(val binding: ItemHomeSectionTopVideosBinding) :
        WMTHolder<HomeBlock>(binding) {
        val repo = CompactNewsRepo(binding.root.context)
        val adapter = HomeBlockVideosAdapter(onNewsClick)
        private var scrollListener: RecyclerView.OnScrollListener? = null
        val llm = LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)

        init {
            binding.listNews.adapter = adapter
            binding.listNews.layoutManager = llm
            binding.listNews.addItemDecoration(HorizontalSpacing(12))
        }

        override fun bind(item: HomeBlock) {
            if (item !is NewsBlock) return
            adapter.setupNews(item.data)
            llm.scrollToPositionWithOffset(item.firstVisibleItem, 0)
            scrollListener?.let { binding.listNews.removeOnScrollListener(it) }
            binding.listNews.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    item.firstVisibleItem = llm.findFirstVisibleItemPosition()
                }
            }.also { scrollListener = it })
        }
    }

    /**
     * Same scroll-saving pattern for EventsBlock. Here the binding's root view is the RecyclerView
     * itself.
     */
    inner class EventsHolder(val binding: ItemHomeSectionEventsBinding) :
        WMTHolder<HomeBlock>(binding) {
        val repo = CompactNewsRepo(binding.root.context)
        val adapter = HomeBlockEventsAdapter(onEventClick)
        private var scrollListener: RecyclerView.OnScrollListener? = null
        val llm = LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)

        init {
            binding.root.adapter = adapter
            binding.root.layoutManager = llm
            binding.root.addItemDecoration(HorizontalSpacing(12))
        }

        override fun bind(item: HomeBlock) {
            if (item !is EventsBlock) return
            adapter.setupEvents(item.data)
            llm.scrollToPositionWithOffset(item.firstVisibleItem, 0)
            scrollListener?.let { binding.root.removeOnScrollListener(it) }
            binding.root.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    item.firstVisibleItem = llm.findFirstVisibleItemPosition()
                }
            }.also { scrollListener = it })
        }
    }

    /**
     * Horizontal list of sport schedules with 8px spacing. Unlike the news-style holders, it does
     * not save or restore scroll position.
     */
    inner class SchedulesHolder(private val binding: ItemHomeSectionScheduleBinding) :
        WMTHolder<HomeBlock>(binding) {
        private val adapter = HomeBlockSportAdapter(onSportClick)
        private val llm = LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)

        init {
            binding.listSchedules.adapter = adapter
            binding.listSchedules.layoutManager = llm
            binding.listSchedules.addItemDecoration(HorizontalSpacing(8))
        }

        /**
         * Blocks of any other type are ignored and the previous contents stay on screen.
         */
        override fun bind(item: HomeBlock) {
            if (item is SchedulesBlock) {
                adapter.setupSports(item.data)
            }
        }
    }

    /**
     * Same scroll-saving pattern for PodcastsBlock, plus a see-all button.
     */
    inner class PodcastsHolder(val binding: ItemHomeSectionPodcastsBinding) :
        WMTHolder<HomeBlock>(binding) {
        val repo = CompactNewsRepo(binding.root.context)
        val adapter = HomeBlockPodcastsAdapter(onPodcastClick)
        private var scrollListener: RecyclerView.OnScrollListener? = null
        val llm = LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)

        init {
            binding.listPodcasts.adapter = adapter
            binding.listPodcasts.layoutManager = llm
            binding.listPodcasts.addItemDecoration(HorizontalSpacing(12))
            // The see-all button is wired once at creation. It does not depend on the bound block.
            binding.btnSeeAll.setOnClickListener {
                onAllPodcastsClick()
            }
        }

        override fun bind(item: HomeBlock) {
            if (item !is PodcastsBlock) return
            adapter.setupPodcasts(item.data)
            llm.scrollToPositionWithOffset(item.firstVisibleItem, 0)
            scrollListener?.let { binding.listPodcasts.removeOnScrollListener(it) }
            binding.listPodcasts.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    item.firstVisibleItem = llm.findFirstVisibleItemPosition()
                }
            }.also { scrollListener = it })
        }
    }

    /**
     * Shows a ShopsBlock as a titled horizontal list.
     */
    inner class ShopHolder(private val binding: ItemHomeSectionShopBinding) :
        WMTHolder<HomeBlock>(binding) {
        private val adapter = HomeBlockShopAdapter(onShopItemClick)
        private val llm = LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)

        init {
            binding.listShop.adapter = adapter
            binding.listShop.layoutManager = llm
            binding.listShop.addItemDecoration(HorizontalSpacing(12))
        }

        override fun bind(item: HomeBlock) {
            if (item !is ShopsBlock) return
            // Only a title that is empty after trimming gets the default "Shop". A null title
            // passes through as null.
            var title: String? = item.title
            if (title != null) {
                title = title.trim()
            }
            if (title == "") {
                title = "Shop"
            }
            binding.tvShopTitle.text = title
            adapter.setupShopItems(item.data)
        }
    }

    /**
     * The venue block takes its title from Prefs, not from the block.
     */
    inner class InVenueHolder(private val binding: ItemHomeSectionVenueBinding) :
        WMTHolder<HomeBlock>(binding) {
        private val adapter = HomeBlockVenueAdapter(onVenueItemClick)
        private val llm = LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)

        init {
            binding.listVenue.adapter = adapter
            binding.listVenue.layoutManager = llm
            binding.listVenue.addItemDecoration(HorizontalSpacing(12))
        }

        override fun bind(item: HomeBlock) {
            if (item !is InVenueBlock) return
            // A missing or blank saved title falls back to "In Venue"; for example, "  " trims to
            // "" and shows "In Venue".
            var title = Prefs.getInVenueTitle(binding.root.context)
            if (title != null) {
                title = title.trim()
            } else {
                title = ""
            }
            if (title == "") {
                title = "In Venue"
            }
            binding.blockTitle.text = title
            adapter.setupVenueItems(item.data)
        }
    }

    /**
     * Horizontal list of HogsOriginalBlock items. Taps go through the same onShopItemClick
     * callback the shop block uses.
     */
    inner class HogsOriginalHolder(private val binding: ItemHomeSectionHogsplusBinding) :
        WMTHolder<HomeBlock>(binding) {
        private val adapter = HomeBlockOriginalsAdapter(onShopItemClick)
        private val llm = LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)

        init {
            binding.listVideos.adapter = adapter
            binding.listVideos.layoutManager = llm
            binding.listVideos.addItemDecoration(HorizontalSpacing(12))
        }

        override fun bind(item: HomeBlock) {
            if (item is HogsOriginalBlock) {
                adapter.setupItems(item.data)
            }
        }
    }

    /**
     * Shows a LinksBlock as a vertical list, since the default LinearLayoutManager orientation is
     * vertical.
     */
    inner class LinksHolder(private val binding: ItemHomeSectionLinksBinding) :
        WMTHolder<HomeBlock>(binding) {
        private val adapter = HomeBlockLinksAdapter(onLinkItemClick)

        init {
            binding.listLinks.adapter = adapter
            binding.listLinks.layoutManager = LinearLayoutManager(binding.root.context)
            binding.listLinks.addItemDecoration(HorizontalSpacing(8))
        }

        override fun bind(item: HomeBlock) {
            if (item !is LinksBlock) return
            // A null or whitespace-only title hides the header. There is no default text.
            var title = item.title
            if (title != null) {
                title = title.trim()
            } else {
                title = ""
            }
            binding.tvBlockTitle.text = title
            if (title == "") {
                binding.tvBlockTitle.visibility = View.GONE
            } else {
                binding.tvBlockTitle.visibility = View.VISIBLE
            }
            // The links adapter's setup method is named setupShopItems; it receives the link items
            // here.
            adapter.setupShopItems(item.data)
        }
    }

    /**
     * Renders an ad page in a WebView and sends navigations from the page out through onAdClick.
     */
    inner class AdHolder(private val binding: ItemHomeBlockAdBinding) :
        WMTHolder<HomeBlock>(binding) {
        private val webChromeClient = WebChromeClient()
        private val webViewClient = object : WebViewClient() {
            // Returning true stops the WebView from loading the requested URL itself, so taps
            // inside the ad reach onAdClick instead of replacing the ad.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                onAdClick(request?.url)
                return true
            }
        }

        init {
            // JavaScript is on and may open windows automatically, and any navigation request
            // reaches the client above.
            binding.adview.settings.javaScriptEnabled = true
            binding.adview.settings.javaScriptCanOpenWindowsAutomatically = true
            // Overview mode, a wide viewport and an initial scale of 1 make the page start zoomed
            // out so its full width fits the row.
            binding.adview.settings.loadWithOverviewMode = true
            binding.adview.settings.useWideViewPort = true
            binding.adview.webChromeClient = webChromeClient
            binding.adview.webViewClient = webViewClient
            binding.adview.setInitialScale(1)
        }

        override fun bind(item: HomeBlock) {
            if (item !is AdsBlock) return
            // Every bind loads the block's URL again, including when a recycled holder is bound to
            // the same ad.
            Utils.loadUrlInto(binding.adview, item.adsUrl)
        }
    }

    /**
     * Shows a live game card with both team logos, the game title and a cover image.
     */
    inner class LiveGameSbHolder(private val binding: ItemHomeBlockLiveGameStatbroadcastBinding) :
        WMTHolder<HomeBlock>(binding) {
        init {
            // The listener is set once and looks up the block at click time through
            // bindingAdapterPosition, so it always acts on the block currently shown. getOrNull
            // returns null for NO_POSITION (-1), and the safe cast returns null for blocks of
            // another type, so no click is sent in either case.
            binding.root.setOnClickListener {
                val block = data.getOrNull(bindingAdapterPosition) as? LiveGameSBBlock
                block?.liveGame?.let { onLiveGameClick(it) }
            }
        }

        override fun bind(item: HomeBlock) {
            if (item !is LiveGameSBBlock) return
            val liveGame = item.liveGame
            // For an away game the two slots swap: the opponent's logo goes in the home slot and
            // the local logo in the opponent slot. Any other gamePlace, or a null liveGame, keeps
            // the local logo in the home slot.
            if (liveGame != null && liveGame.gamePlace == "away") {
                Glide.with(binding.ivHomeLogo)
                    .load(liveGame.opponentLogoUrl).into(binding.ivHomeLogo)
                Glide.with(binding.ivOpponentLogo)
                    .load(R.drawable.home_logo_small).into(binding.ivOpponentLogo)
            } else {
                Glide.with(binding.ivHomeLogo)
                    .load(R.drawable.home_logo_small).into(binding.ivHomeLogo)
                Glide.with(binding.ivOpponentLogo)
                    .load(item.liveGame?.opponentLogoUrl).into(binding.ivOpponentLogo)
            }
            binding.tvEventTitle.text = item.liveGame?.liveGameTitle
            // Glide shows img_placeholder while loading and event_cover when the cover URL is
            // null.
            Glide.with(binding.ivGameCover)
                .load(item.liveGame?.articleCoverUrl)
                .placeholder(R.drawable.img_placeholder)
                .fallback(R.drawable.event_cover)
                .into(binding.ivGameCover)
        }
    }

    /**
     * Vertical list of recent scores with 4px spacing between rows and a titled header.
     */
    inner class RecentScoresHolder(private val binding: BlockRecentScoresBinding) :
        WMTHolder<HomeBlock>(binding) {
        private val adapter = RecentScoresAdapter(onRecentEventClick)
        private val llm = LinearLayoutManager(binding.root.context)

        init {
            binding.listScores.adapter = adapter
            binding.listScores.layoutManager = llm
            binding.listScores.addItemDecoration(VerticalSpacing(4))
        }

        override fun bind(item: HomeBlock) {
            if (item is RecentScoresBlock) {
                // A null or blank title falls back to "Recent Scores".
                var title = item.title
                if (title != null) {
                    title = title.trim()
                } else {
                    title = ""
                }
                if (title == "") {
                    title = "Recent Scores"
                }
                binding.blockTitle.text = title
                adapter.setupData(item.data)
            }
        }
    }

    /**
     * Used for view types with no dedicated holder. Its bind does nothing, so the row shows only
     * the stub layout.
     */
    inner class StubHolder(private val binding: ItemHomeStubBinding) :
        WMTHolder<HomeBlock>(binding) {
        override fun bind(item: HomeBlock) {
        }
    }

}

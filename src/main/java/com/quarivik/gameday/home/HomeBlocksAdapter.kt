/*
 * Builds the home screen's vertical list of content blocks and draws each block with its own view
 * holder. Each setup method stores incoming data in a section object or list, then calls
 * updateData. updateData picks the sections the current home config enables, orders them by block
 * index, puts an ad section after every third block when an ads URL is set, and sends the change
 * through DiffUtil. Holders bind sections to nested horizontal lists or to single cards and report
 * taps through the constructor callbacks. They also write their nested scroll offsets back into
 * the adapter's shared scrollPosition fields, so a holder that is rebound or recreated returns to
 * the same item.
 */
package com.quarivik.gameday.home

import android.net.Uri
import android.util.Log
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
import com.quarivik.gameday.databinding.ItemHomeBlockAdBinding
import com.quarivik.gameday.databinding.ItemHomeBlockLiveGameBinding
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
import com.quarivik.gameday.databinding.ItemHomeSectionWelcomeBinding
import com.quarivik.gameday.model.EventHomeBlock
import com.quarivik.gameday.model.HogsOriginalsBlock
import com.quarivik.gameday.model.HomeConfig
import com.quarivik.gameday.model.LinkBlockItem
import com.quarivik.gameday.model.LinkListBlock
import com.quarivik.gameday.model.LiveGame
import com.quarivik.gameday.model.NewsHomeBlock
import com.quarivik.gameday.model.PodcastHomeBlock
import com.quarivik.gameday.model.ShopBlock
import com.quarivik.gameday.model.SimpleBlockItem
import com.quarivik.gameday.model.SportScheduleBlock
import com.quarivik.gameday.utils.HorizontalSpacing
import com.quarivik.gameday.utils.Prefs
import com.quarivik.gameday.utils.FormatUtils
import com.quarivik.gameday.utils.Utils
import com.quarivik.gameday.utils.WMTHolder
import com.bumptech.glide.Glide

/**
 * All behavior is passed in as callbacks. Item taps go to the on*Click lambdas, and reaching the
 * end of a paged inner list calls the matching loadMore* with that list's current item count.
 * onContentLoaded runs after every rebuild, and onAdClick receives links tapped inside an ad page.
 */
class HomeBlocksAdapter(
    val onEventClick: (EventHomeBlock) -> Unit,
    val onPodcastClick: (PodcastHomeBlock) -> Unit,
    val onSportClick: (SportScheduleBlock) -> Unit,
    val onNewsClick: (NewsHomeBlock) -> Unit,
    val onShopItemClick: (SimpleBlockItem) -> Unit,
    val onVenueItemClick: (SimpleBlockItem) -> Unit,
    val onLiveGameClick: (LiveGame) -> Unit,
    val onAllPodcastsClick: () -> Unit,
    val onAllSportsClick: () -> Unit,
    val onAllNewsClick: () -> Unit,
    val loadMoreEvents: (page: Long) -> Unit,
    val loadMoreNews: (page: Long) -> Unit,
    val loadMoreVideos: (page: Long) -> Unit,
    val onContentLoaded: () -> Unit,
    val onAdClick: (url: Uri) -> Unit,
    val loadMorePodcasts: (page: Long) -> Unit,
    val onLinkItemClick: (LinkBlockItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val TAG = "HomeBlocksAdapter"
    }

    //region variables
    var scrollPositionEvents = -1
    /**
     * These scroll fields, with scrollPositionEvents above, hold the first visible item of each
     * nested list. The holders' scroll listeners write them, and init and bind read them back; -1
     * means nothing to restore. They live on the adapter, not the holder, so a recycled or newly
     * created holder can return to the saved item.
     */
    var scrollPositionSchedules = -1
    var scrollPositionPodcasts = -1
    var scrollPositionNews = -1
    var scrollPositionVideos = -1

    /**
     * Decides which blocks are shown and supplies their sort values. Until it is set, updateData
     * can add only the welcome and originals sections, because every other block is gated on a
     * field of this config.
     */
    private var homePageConfig: HomeConfig? = null
    /**
     * Supplies the starting index for sections built by the single-section setup methods.
     * updateData replaces it with the config's sort value whenever that value is zero or more.
     */
    private var homeBlocksConfig: HomeBlocksConfig = HomeBlocksConfig()

    //end region
    //region Blocks
    private var welcomeSection: WelcomeSection? = null
    /**
     * Each of these sections stays null until its setup method runs. A non-null section still
     * reaches the list only when updateData's conditions for that block are met.
     */
    private var eventsSection: EventsSection? = null
    private var schedulesSection: SchedulesSection? = null
    private var podcastsSection: PodcastsSection? = null

    private var newsSection: NewsSection? = null
    private var topVideosSection: TopVideosSection? = null
    private var shopSection: ShopSection? = null
    private var venueSection: VenueSection? = null
    /**
     * When non-null, updateData inserts ad sections, and every ad holder loads this same URL at
     * bind time.
     */
    private var adsUrl: String? = null
    private var hogsSection: HogsOriginalSection? = null

    //wmt live
    private var liveGameSections = arrayListOf<LiveGameSection>()
    /**
     * Holds one section per live game, in two lists by kind. Each list is cleared and refilled by
     * its own setup method, and in updateData both lists take the index of the config's live-games
     * block.
     */
    private var liveGameSectionsWmt = arrayListOf<LiveGameSectionWmt>()

    //shops and links
    private var shopSections = arrayListOf<ShopSection>()
    /**
     * Holds one section per shop or link block with items. Each section carries the sort value of
     * its own block, and updateData adds these sections as they are without changing their
     * indexes.
     */
    private val linksSections = arrayListOf<LinksSection>()

    //blocks data
    val data = arrayListOf<ContentSection>()
    //endregion
    //region methods
    fun setupAdsUrl(url: String?) {
        // Rebuilds only when the URL changes, so passing the same URL again leaves the list alone.
        // Passing null removes every ad section in the rebuild that follows.
        if (url != adsUrl) {
            adsUrl = url
            updateData()
        }
    }

    fun setupHomePageConfig(config: HomeConfig?) {
        // While no config is stored, every call stores the value and rebuilds, even when that
        // value is null. Once a config is held, a rebuild happens only when isEqual reports a
        // difference.
        if (homePageConfig == null || !homePageConfig!!.isEqual(config)) {
            homePageConfig = config
            updateData()
        }
    }

    fun setupEvents(events: List<EventHomeBlock>) {
        // The new section starts at the default events index. updateData then moves it to the
        // config's sort value when the config gives one of zero or more.
        eventsSection = EventsSection(events, homeBlocksConfig.eventsBlockIndex)
        updateData()
    }

    fun setupSchedules(sports: List<SportScheduleBlock>) {
        schedulesSection = SchedulesSection(sports, homeBlocksConfig.schedulesBlockIndex)
        updateData()
    }

    fun setupPodcasts(podcasts: List<PodcastHomeBlock>) {
        podcastsSection = PodcastsSection(podcasts, homeBlocksConfig.podcastsBlockIndex)
        updateData()
    }

    fun setupNews(news: List<NewsHomeBlock>) {
        // Unlike the other single sections, an existing news section is kept and refilled through
        // setupData. It therefore keeps the index updateData last gave it, and a new section is
        // built only on the first call.
        if (newsSection != null) {
            newsSection?.setupData(news)
        } else {
            newsSection = NewsSection(news, homeBlocksConfig.newsSection)
        }
        updateData()
    }

    fun setupTopVideos(news: List<NewsHomeBlock>) {
        topVideosSection = TopVideosSection(news, homeBlocksConfig.topVideosSection)
        updateData()
    }

    fun setupShopItems(items: List<SimpleBlockItem>) {
        shopSection = ShopSection(items, homeBlocksConfig.shopSection)
        updateData()
    }

    fun setupMultipleShopItems(items: List<ShopBlock>) {
        shopSections.clear()
        // Blocks whose items are null are skipped, but a block with an empty items list still gets
        // a section. Each section is titled with shopTitle and sorted by the block's own sort
        // value.
        items.forEach { shopBlock ->
            shopBlock.items?.apply {
                val blockTitle = shopBlock.shopTitle
                shopSections.add(ShopSection(this, shopBlock.sort, blockTitle))
            }
        }
        updateData()
    }

    fun setupVenueItems(items: List<SimpleBlockItem>) {
        venueSection = VenueSection(items, homeBlocksConfig.venueSection)
        updateData()
    }

    fun setupLiveGames(items: List<LiveGame>) {
        // Clearing first makes every call replace the whole set, so an empty list removes all live
        // game sections of this kind.
        liveGameSections.clear()
        items.forEach { game ->
            liveGameSections.add(LiveGameSection(game, homeBlocksConfig.liveEventsSection))
        }
        updateData()
    }

    fun setupLiveGamesWmt(items: List<LiveGame>) {
        // Same replacement rule as setupLiveGames, applied to the Wmt list, which gets its own
        // view type and holder.
        liveGameSectionsWmt.clear()
        items.forEach { game ->
            liveGameSectionsWmt.add(LiveGameSectionWmt(game, homeBlocksConfig.liveEventsSection))
        }
        updateData()
    }

    fun setupLinks(blocks: List<LinkListBlock>) {
        linksSections.clear()
        // Only blocks with a non-null items list get a section. The section keeps block.sort for
        // ordering and block.title for its heading.
        blocks.forEach { block ->
            block.items?.apply {
                linksSections.add(LinksSection(this, block.sort, block.title))
            }
        }
        updateData()
    }

    fun setupHogsOriginalBlock(block: HogsOriginalsBlock?) {
        // The section exists only while the block has items; a null block or null items clears it.
        // It is added in updateData whether or not a home config is present.
        hogsSection = if (block?.items != null) {
            HogsOriginalSection(block.items!!, block.sort)
        } else null
        updateData()
    }

    /**
     * Rebuilds the full section list on every call and diffs it against the list on screen. A
     * config-driven block is added only when the config has that block, and its sort value, when
     * zero or more, overrides the section's index. Events, schedules and news also reset their
     * saved scroll position when their block is enabled but no section exists yet, so the next
     * holder starts at the first item.
     */
    private fun updateData() {
        val list = arrayListOf<ContentSection>()
        if (welcomeSection != null) {
            list.add(welcomeSection!!)
        }
        //events
        if (homePageConfig?.eventsBlock != null) {
            // A missing sort reads as -1, and the section then keeps its current index.
            val sortIndex = homePageConfig?.eventsBlock?.sort ?: -1
            if (sortIndex > -1) {
                eventsSection?.index = sortIndex
            }
            if (eventsSection != null) {
                list.add(eventsSection!!)
            } else {
                scrollPositionEvents = -1
            }
        }
        //schedules
        if (homePageConfig?.schedulesBlock != null) {
            val sortIndex = homePageConfig?.schedulesBlock?.sort ?: -1
            if (sortIndex > -1) {
                schedulesSection?.index = sortIndex
            }
            if (schedulesSection != null) {
                list.add(schedulesSection!!)
            } else {
                scrollPositionSchedules = -1
            }
        }
        //podcasts
        if (homePageConfig?.podcastsBlock != null) {
            val sortIndex = homePageConfig?.podcastsBlock?.sort ?: -1
            if (sortIndex > -1) {
                podcastsSection?.index = sortIndex
            }
            if (podcastsSection != null) {
                list.add(podcastsSection!!)
            }
        }
        //news
        if (homePageConfig?.newsBlock != null) {
            val sortIndex = homePageConfig?.newsBlock?.sort ?: -1
            if (sortIndex > -1) {
                newsSection?.index = sortIndex
            }
            if (newsSection != null) {
                list.add(newsSection!!)
            } else {
                scrollPositionNews = -1
            }
        }
        //top videos
        if (homePageConfig?.topVideosBlocks != null) {
            val sortIndex = homePageConfig?.topVideosBlocks?.sort ?: -1
            if (sortIndex > -1) {
                topVideosSection?.index = sortIndex
            }
            if (topVideosSection != null) {
                list.add(topVideosSection!!)
            }
        }
        //shops
        val shopBlocks = homePageConfig?.shopBlocks
        val shopItems = shopBlocks?.items
        val shopItemsSize = shopItems?.size ?: 0
        // All shop sections are added together once the config lists at least one shop item. They
        // keep their own sort values; nothing here overrides them.
        if (shopBlocks != null && shopItemsSize > 0) {
            list.addAll(shopSections)
        }
        //venue
        val venueBlock = homePageConfig?.venueBlock
        val venueItems = venueBlock?.items
        val venueItemsSize = venueItems?.size ?: 0
        // The venue section is added only when the config has the block and that block holds at
        // least one item.
        if (homePageConfig?.venueBlock != null && venueItemsSize > 0) {
            val sortIndex = homePageConfig?.venueBlock?.sort ?: -1
            if (sortIndex > -1) {
                venueSection?.index = sortIndex
            }
            if (venueSection != null) {
                list.add(venueSection!!)
            }
        }

        //live events
        val liveBlock = homePageConfig?.liveGamesBlock
        val liveBlockGames = liveBlock?.games
        val liveBlockGamesSize = liveBlockGames?.size ?: 0
        // Every live game section of both kinds takes the same block index. After the stable sort
        // they therefore sit together in the order they were added: plain sections first, then the
        // Wmt ones.
        if (liveBlock != null && liveBlockGamesSize > 0) {
            val sortIndex = homePageConfig?.liveGamesBlock?.sort ?: -1
            if (sortIndex > -1) {
                liveGameSections.forEach { block ->
                    block.index = sortIndex
                }
                liveGameSectionsWmt.forEach { block ->
                    block.index = sortIndex
                }
            }
            list.addAll(liveGameSections)
            list.addAll(liveGameSectionsWmt)
        }
        //links
        val linkListBlocks = homePageConfig?.linkListBlocks
        val linkListBlocksSize = linkListBlocks?.size ?: 0
        // Link sections are added together once the config has at least one link list block.
        if (linkListBlocks != null && linkListBlocksSize > 0) {
            list.addAll(linksSections)
        }
        //ORIGINALS
        if (hogsSection != null) {
            list.add(hogsSection!!)
        }

        // sortBy is stable, so sections with equal getBlockIndex values keep the order they were
        // added in above. For example, the welcome section is added first and stays ahead of any
        // block that shares its index.
        if (list.size > 1) {
            list.sortBy { it.getBlockIndex() }
        }
        //ADS
        if (adsUrl != null) {
            val sizeBeforeAds = list.size
            var skipped = 0
            // Ads are placed after sorting and by count, not by index: one after every third
            // section, where skipped shifts each slot past the ads already added. With seven
            // sections s0..s6, index 3 inserts at 3 and index 6 inserts at 6+1=7, which gives s0
            // s1 s2 Ad s3 s4 s5 Ad s6. With six sections the second ad lands at 7, the end of the
            // list.
            for (index in 1..sizeBeforeAds) {
                if (index % 3 == 0) {
                    val position = index + skipped
                    // Any exception from the insert is printed and the loop carries on. skipped
                    // still advances for that slot.
                    try {
                        list.add(position, AdSection())
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                    skipped += 1
                }
            }
        }
        //DIFF UTIL
        val oldList = arrayListOf<ContentSection>().apply {
            addAll(data)
        }
        val newList = list.toList()
        val util = HomeBlocksDiff(oldList, newList)
        // Move detection is on, which lets DiffUtil report reordered items as moves. data is
        // replaced before dispatching because the notifications lead RecyclerView to read
        // getItemCount and bind from data.
        val result = DiffUtil.calculateDiff(util, true)
        data.clear()
        data.addAll(list)
        result.dispatchUpdatesTo(this)
        // Runs after every rebuild, even when the diff found nothing to change.
        onContentLoaded()
    }

    /**
     * True once any section, ad sections included, is in the displayed list.
     */
    fun hasAnyData(): Boolean = data.isNotEmpty()

    /**
     * A position outside data falls back to the base adapter's view type instead of throwing.
     */
    override fun getItemViewType(position: Int): Int = data.getOrNull(position)?.getType()
        ?: super.getItemViewType(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Each type constant maps to one holder and layout. The live game types are paired
        // crosswise by name: TYPE_LIVE_GAME_WMT uses LiveGameSectionHolder and TYPE_LIVE_GAME uses
        // LiveGameSbSectionHolder, which matches the casts in onBindViewHolder.
        return when (viewType) {
            // Layouts are inflated with attachToParent false because RecyclerView adds the
            // holder's view to the parent itself.
            ContentSection.TYPE_WELCOME -> {
                WelcomeSectionHolder(
                    ItemHomeSectionWelcomeBinding.inflate(
                        layoutInflater,
                        parent,
                        false
                    )
                )
            }

            ContentSection.TYPE_EVENTS -> {
                EventsSectionHolder(ItemHomeSectionEventsBinding.inflate(layoutInflater, parent, false))
            }

            ContentSection.TYPE_SCHEDULES -> {
                SchedulesSectionHolder(ItemHomeSectionScheduleBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                ))
            }

            ContentSection.TYPE_PODCASTS -> {
                PodcastsSectionHolder(ItemHomeSectionPodcastsBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                ))
            }

            ContentSection.TYPE_NEWS -> {
                NewsSectionHolder(ItemHomeSectionOriginalContentBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                ))
            }

            ContentSection.TYPE_TOP_VIDEOS -> {
                TopVideosSectionHolder(ItemHomeSectionTopVideosBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                ))
            }

            ContentSection.TYPE_SHOP -> {
                ShopSectionHolder(ItemHomeSectionShopBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                ))
            }

            ContentSection.TYPE_VENUE -> {
                VenueSectionHolder(ItemHomeSectionVenueBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                ))
            }

            ContentSection.TYPE_LIVE_GAME_WMT -> {
                LiveGameSectionHolder(ItemHomeBlockLiveGameBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                ))
            }

            ContentSection.TYPE_LIVE_GAME -> {
                LiveGameSbSectionHolder(ItemHomeBlockLiveGameStatbroadcastBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                ))
            }

            ContentSection.TYPE_AD -> {
                AdSectionHolder(ItemHomeBlockAdBinding.inflate(layoutInflater, parent, false))
            }

            ContentSection.TYPE_LINKS -> {
                LinksSectionHolder(ItemHomeSectionLinksBinding.inflate(layoutInflater, parent, false))
            }

            ContentSection.TYPE_HOGS_ORIGINAL -> {
                HOriginalsSectionHolder(ItemHomeSectionHogsplusBinding.inflate(layoutInflater, parent, false))
            }

            else -> throw IllegalArgumentException("Unsupported home block type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getOrNull is used, so a holder whose position is out of range is left unbound instead
        // of throwing. The cast in each branch relies on getItemViewType having created the
        // matching holder for that type.
        val section = data.getOrNull(position)
        section?.apply {
            when (getType()) {
                ContentSection.TYPE_EVENTS -> (holder as EventsSectionHolder).bind(this as EventsSection)
                ContentSection.TYPE_WELCOME -> (holder as WelcomeSectionHolder).bind(this as WelcomeSection)
                ContentSection.TYPE_SCHEDULES -> (holder as SchedulesSectionHolder).bind(this as SchedulesSection)
                ContentSection.TYPE_PODCASTS -> (holder as PodcastsSectionHolder).bind(this as PodcastsSection)
                ContentSection.TYPE_NEWS -> (holder as NewsSectionHolder).bind(this as NewsSection)
                ContentSection.TYPE_TOP_VIDEOS -> (holder as TopVideosSectionHolder).bind(this as TopVideosSection)
                ContentSection.TYPE_SHOP -> (holder as ShopSectionHolder).bind(this as ShopSection)
                ContentSection.TYPE_VENUE -> (holder as VenueSectionHolder).bind(this as VenueSection)
                ContentSection.TYPE_LIVE_GAME_WMT -> (holder as LiveGameSectionHolder).bind(this as LiveGameSectionWmt)
                ContentSection.TYPE_LIVE_GAME -> (holder as LiveGameSbSectionHolder).bind(this as LiveGameSection)
                ContentSection.TYPE_AD -> (holder as AdSectionHolder).bind(this as AdSection)
                ContentSection.TYPE_LINKS -> (holder as LinksSectionHolder).bind(this as LinksSection)
                ContentSection.TYPE_HOGS_ORIGINAL -> (holder as HOriginalsSectionHolder).bind(this as HogsOriginalSection)
            }
        }
    }

    override fun getItemCount(): Int = data.size
    //endregion
    //region classes
    inner class WelcomeSectionHolder(
        private val binding: ItemHomeSectionWelcomeBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: WelcomeSection) {
            // The greeting text comes wholly from FormatUtils, built from the section's username.
            binding.tvWelcome.text = FormatUtils.getWelcomeMessage(item.username)
        }
    }

    inner class EventsSectionHolder(
        private val binding: ItemHomeSectionEventsBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Each events holder creates its inner adapter and layout manager once. bind only swaps
         * the data, so the listener and decoration added in init are never duplicated.
         */
        val adapter = HomeBlockEventsAdapter(onEventClick)
        val llm = LinearLayoutManager(
            binding.root.context, LinearLayoutManager.HORIZONTAL, false
        )

        init {
            binding.root.adapter = adapter
            binding.root.layoutManager = llm
            binding.root.addItemDecoration(HorizontalSpacing(12))
            binding.root.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // findFirstVisibleItemPosition returns RecyclerView.NO_POSITION (-1) when
                    // nothing is laid out, and the restore checks treat that as nothing saved.
                    scrollPositionEvents = llm.findFirstVisibleItemPosition()
                    // request more items once the end of the list is reached
                    if (llm.findLastVisibleItemPosition() == adapter.itemCount - 1) {
                        loadMoreEvents(adapter.itemCount.toLong())
                    }
                }
            })
            // Restores only when the saved position is within the items the inner adapter holds
            // right now. bind repeats this check after new data arrives, when the position may
            // have become valid.
            if (adapter.itemCount > scrollPositionEvents && scrollPositionEvents >= 0) {
                llm.scrollToPositionWithOffset(scrollPositionEvents, 0)
            }
        }

        fun bind(item: EventsSection) {
            // The data is set first so that itemCount reflects the new list before the restore
            // check below.
            adapter.setupEvents(item.data)
            if (adapter.itemCount > scrollPositionEvents && scrollPositionEvents >= 0) {
                llm.scrollToPositionWithOffset(scrollPositionEvents, 0)
            }
        }
    }

    inner class SchedulesSectionHolder(
        private val binding: ItemHomeSectionScheduleBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        private val adapter = HomeBlockSportAdapter(onSportClick)
        val llm = LinearLayoutManager(
            binding.root.context, LinearLayoutManager.HORIZONTAL, false
        )

        init {
            binding.listSchedules.adapter = adapter
            binding.listSchedules.layoutManager = llm
            binding.listSchedules.addItemDecoration(HorizontalSpacing(8))
            binding.listSchedules.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Schedules save their scroll position like the other lists but have no
                    // load-more callback.
                    scrollPositionSchedules = llm.findFirstVisibleItemPosition()
                }
            })
            if (adapter.itemCount > scrollPositionSchedules && scrollPositionSchedules >= 0) {
                llm.scrollToPositionWithOffset(scrollPositionSchedules, 0)
            }
        }

        fun bind(item: SchedulesSection) {
            adapter.setupSports(item.data)
            if (adapter.itemCount > scrollPositionSchedules && scrollPositionSchedules >= 0) {
                llm.scrollToPositionWithOffset(scrollPositionSchedules, 0)
            }
        }
    }

    inner class PodcastsSectionHolder(
        private val binding: ItemHomeSectionPodcastsBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        val adapter = HomeBlockPodcastsAdapter(onPodcastClick)
        val llm = LinearLayoutManager(
            binding.root.context, LinearLayoutManager.HORIZONTAL, false
        )

        init {
            binding.listPodcasts.adapter = adapter
            binding.listPodcasts.layoutManager = llm
            binding.listPodcasts.addItemDecoration(HorizontalSpacing(12))
            // The See all button calls onAllPodcastsClick and carries no item.
            binding.btnSeeAll.setOnClickListener { onAllPodcastsClick() }
            binding.listPodcasts.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    scrollPositionPodcasts = llm.findFirstVisibleItemPosition()
                    // request more items once the end of the list is reached
                    if (llm.findLastVisibleItemPosition() == adapter.itemCount - 1) {
                        // Paging for podcasts follows the same rule as events: the current inner
                        // item count is passed on every scroll callback in which the last item is
                        // visible.
                        loadMorePodcasts(adapter.itemCount.toLong())
                    }
                }
            })
            if (adapter.itemCount > scrollPositionPodcasts && scrollPositionPodcasts >= 0) {
                llm.scrollToPositionWithOffset(scrollPositionPodcasts, 0)
            }
        }

        fun bind(item: PodcastsSection) {
            adapter.setupPodcasts(item.data)
            if (adapter.itemCount > scrollPositionPodcasts && scrollPositionPodcasts >= 0) {
                llm.scrollToPositionWithOffset(scrollPositionPodcasts, 0)
            }
        }
    }

    inner class NewsSectionHolder(
        private val binding: ItemHomeSectionOriginalContentBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        val adapter = HomeBlockNewsAdapter(onNewsClick)
        val llm = LinearLayoutManager(
            binding.root.context, LinearLayoutManager.HORIZONTAL, false
        )

        init {
            Log.d("ScrollIssue", "NewsSectionHolder -> init()")
            binding.listNews.adapter = adapter
            binding.listNews.layoutManager = llm
            binding.listNews.addItemDecoration(HorizontalSpacing(12))
            binding.listNews.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    scrollPositionNews = llm.findFirstVisibleItemPosition()
                    // request more items once the end of the list is reached
                    if (llm.findLastVisibleItemPosition() == adapter.itemCount - 1) {
                        // News paging sends its count to loadMoreNews, while taps go through
                        // onNewsClick.
                        loadMoreNews(adapter.itemCount.toLong())
                    }
                }
            })
            if (adapter.itemCount > scrollPositionNews && scrollPositionNews >= 0) {
                llm.scrollToPositionWithOffset(scrollPositionNews, 0)
            }
        }

        fun bind(item: NewsSection) {
            Log.d("ScrollIssue", "NewsSectionHolder -> bind()")
            adapter.setupNews(item.data)
            if (adapter.itemCount > scrollPositionNews && scrollPositionNews >= 0) {
                llm.scrollToPositionWithOffset(scrollPositionNews, 0)
            }
        }
    }

    inner class TopVideosSectionHolder(
        private val binding: ItemHomeSectionTopVideosBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Top videos reuse onNewsClick, so a tap reaches the same callback as a news card. Their
         * scroll state is kept apart, in scrollPositionVideos.
         */
        val adapter = HomeBlockVideosAdapter(onNewsClick)
        val llm = LinearLayoutManager(
            binding.root.context, LinearLayoutManager.HORIZONTAL, false
        )

        init {
            binding.listNews.adapter = adapter
            binding.listNews.layoutManager = llm
            binding.listNews.addItemDecoration(HorizontalSpacing(12))
            binding.listNews.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    scrollPositionVideos = llm.findFirstVisibleItemPosition()
                    // request more items once the end of the list is reached
                    if (llm.findLastVisibleItemPosition() == adapter.itemCount - 1) {
                        loadMoreVideos(adapter.itemCount.toLong())
                    }
                }
            })
            if (adapter.itemCount > scrollPositionVideos && scrollPositionVideos >= 0) {
                llm.scrollToPositionWithOffset(scrollPositionVideos, 0)
            }
        }

        fun bind(item: TopVideosSection) {
            adapter.setupNews(item.data)
            if (adapter.itemCount > scrollPositionVideos && scrollPositionVideos >= 0) {
                llm.scrollToPositionWithOffset(scrollPositionVideos, 0)
            }
        }
    }

    inner class ShopSectionHolder(
        private val binding: ItemHomeSectionShopBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        private val adapter = HomeBlockShopAdapter(onShopItemClick)

        init {
            binding.listShop.adapter = adapter
            binding.listShop.layoutManager = LinearLayoutManager(
                binding.root.context, LinearLayoutManager.HORIZONTAL, false
            )
            binding.listShop.addItemDecoration(HorizontalSpacing(12))
        }

        fun bind(item: ShopSection) {
            // A null, empty or whitespace-only title becomes the literal Shop. For example, a
            // title of two spaces trims to empty and shows Shop.
            val shopTitle = item.shopTitle?.trim() ?: ""
            val blockTitle = if (shopTitle == "") "Shop" else shopTitle
            binding.tvShopTitle.text = blockTitle
            adapter.setupShopItems(item.data)
        }
    }

    inner class LinksSectionHolder(
        private val binding: ItemHomeSectionLinksBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        private val adapter = HomeBlockLinksAdapter(onLinkItemClick)

        init {
            binding.listLinks.adapter = adapter
            // No orientation is given, so link items stack vertically, unlike every other nested
            // list here.
            binding.listLinks.layoutManager = LinearLayoutManager(
                binding.root.context
            )
            binding.listLinks.addItemDecoration(HorizontalSpacing(8))
        }

        fun bind(item: LinksSection) {
            val blockTitle = item.blockTitle?.trim() ?: ""
            binding.tvBlockTitle.text = blockTitle
            // A blank title hides the heading. Visibility is set in both branches so a recycled
            // holder does not keep the previous block's state.
            if (blockTitle == "") {
                binding.tvBlockTitle.visibility = View.GONE
            } else {
                binding.tvBlockTitle.visibility = View.VISIBLE
            }
            // The links adapter is filled through its method named setupShopItems.
            adapter.setupShopItems(item.data)
        }
    }

    inner class VenueSectionHolder(
        private val binding: ItemHomeSectionVenueBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        private val adapter = HomeBlockVenueAdapter(onVenueItemClick)

        init {
            binding.listVenue.adapter = adapter
            binding.listVenue.layoutManager = LinearLayoutManager(
                binding.root.context, LinearLayoutManager.HORIZONTAL, false
            )
            binding.listVenue.addItemDecoration(HorizontalSpacing(12))
        }

        fun bind(item: VenueSection) {
            // The title is read from Prefs on every bind, not from the section. A blank or missing
            // value falls back to In Venue.
            val inVenueTitle = Prefs.getInVenueTitle(binding.root.context)
            val title = inVenueTitle?.trim() ?: ""
            val venueTitle = if (title == "") "In Venue" else title
            binding.blockTitle.text = venueTitle
            adapter.setupVenueItems(item.data)
        }
    }

    inner class HOriginalsSectionHolder(
        private val binding: ItemHomeSectionHogsplusBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Taps on originals items go to onShopItemClick, the same callback as shop items.
         */
        private val adapter = HomeBlockOriginalsAdapter(onShopItemClick)

        init {
            binding.listVideos.adapter = adapter
            binding.listVideos.layoutManager = LinearLayoutManager(
                binding.root.context, LinearLayoutManager.HORIZONTAL, false
            )
            binding.listVideos.addItemDecoration(HorizontalSpacing(12))
        }

        fun bind(item: HogsOriginalSection) {
            adapter.setupItems(item.data)
        }
    }

    inner class LiveGameSectionHolder(
        private val binding: ItemHomeBlockLiveGameBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                // The listener is set once and looks up its item through adapterPosition at tap
                // time, so it follows whatever the holder is currently bound to. It returns
                // NO_POSITION while the holder is detached or pending layout, and the cast assumes
                // the row at that position is a LiveGameSectionWmt.
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    val item = (data[position] as LiveGameSectionWmt).liveGame
                    onLiveGameClick(item)
                }
            }
        }

        fun bind(item: LiveGameSectionWmt) {
            //image 1
            val liveGame = item.liveGame
            var image1 = liveGame.team1Logo?.trim() ?: ""
            // A blank logo URL switches that slot to the team code text. Both visibilities are set
            // in each branch so a recycled holder never shows a stale logo beside the text.
            if (image1 != "") {
                binding.tvTeam1.visibility = View.GONE
                binding.ivTeam1.visibility = View.VISIBLE
                Glide.with(binding.ivTeam1)
                    .load(image1)
                    .into(binding.ivTeam1)
            } else {
                binding.tvTeam1.visibility = View.VISIBLE
                binding.ivTeam1.visibility = View.GONE
                binding.tvTeam1.text = liveGame.team1Code
            }
            //image 2
            var image2 = liveGame.team2Logo?.trim() ?: ""
            if (image2 != "") {
                binding.tvTeam2.visibility = View.GONE
                binding.ivTeam2.visibility = View.VISIBLE
                Glide.with(binding.ivTeam2)
                    .load(image2)
                    .into(binding.ivTeam2)
            } else {
                binding.tvTeam2.visibility = View.VISIBLE
                binding.ivTeam2.visibility = View.GONE
                binding.tvTeam2.text = liveGame.team2Code
            }
            //scores
            binding.tvHomeScore.text = liveGame.ourScore
            binding.tvOpponentScore.text = liveGame.opponentScore
            // Each side's score shows only when the game allows scores and that side's text is
            // non-empty.
            if (binding.tvHomeScore.text.isNotEmpty() && liveGame.showScore) {
                binding.tvHomeScore.visibility = View.VISIBLE
            } else {
                binding.tvHomeScore.visibility = View.GONE
            }
            if (binding.tvOpponentScore.text.isNotEmpty() && liveGame.showScore) {
                binding.tvOpponentScore.visibility = View.VISIBLE
            } else {
                binding.tvOpponentScore.visibility = View.GONE
            }
            //period
            binding.tvPeriod.text = liveGame.periodName
            // An empty period name hides the period view instead of leaving a blank gap.
            if (binding.tvPeriod.text == "") {
                binding.tvPeriod.visibility = View.GONE
            } else {
                binding.tvPeriod.visibility = View.VISIBLE
            }
            //time and channel
            binding.tvTime.text = liveGame.liveGameWmtTime
            // The channel view is always INVISIBLE, so it keeps its space in the layout while
            // showing nothing.
            binding.tvChannel.visibility = View.INVISIBLE
            //image
            val coverUrl = liveGame.articleCoverUrl?.trim() ?: ""
            // When the trimmed cover URL is blank, the cover view is hidden rather than showing
            // the placeholder.
            if (coverUrl != "") {
                binding.ivGameCover.visibility = View.VISIBLE
                Glide.with(binding.ivGameCover)
                    .load(liveGame.articleCoverUrl)
                    .placeholder(R.drawable.img_placeholder)
                    .fallback(R.drawable.img_placeholder)
                    .into(binding.ivGameCover)
            } else {
                binding.ivGameCover.visibility = View.GONE
            }
        }
    }

    inner class LiveGameSbSectionHolder(
        private val binding: ItemHomeBlockLiveGameStatbroadcastBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    val item = (data[position] as LiveGameSection).liveGame
                    onLiveGameClick(item)
                }
            }
        }

        fun bind(item: LiveGameSection) {
            val liveGame = item.liveGame
            // For an away game the two image slots swap. The opponent's logo goes into ivHomeLogo
            // and the bundled home_logo_small into ivOpponentLogo. Any other gamePlace value, null
            // included, takes the else branch.
            if (liveGame.gamePlace == "away") {
                Glide.with(binding.ivHomeLogo)
                    .load(liveGame.opponentLogoUrl)
                    .into(binding.ivHomeLogo)
                Glide.with(binding.ivOpponentLogo)
                    .load(R.drawable.home_logo_small)
                    .into(binding.ivOpponentLogo)
            } else {
                Glide.with(binding.ivHomeLogo)
                    .load(R.drawable.home_logo_small)
                    .into(binding.ivHomeLogo)
                Glide.with(binding.ivOpponentLogo)
                    .load(liveGame.opponentLogoUrl)
                    .into(binding.ivOpponentLogo)
            }
            binding.tvEventTitle.text = item.liveGame.liveGameTitle
            // Glide shows img_placeholder while the cover loads and event_cover when the cover URL
            // is null.
            Glide.with(binding.ivGameCover)
                .load(liveGame.articleCoverUrl)
                .placeholder(R.drawable.img_placeholder)
                .fallback(R.drawable.event_cover)
                .into(binding.ivGameCover)
        }
    }

    inner class AdSectionHolder(
        private val binding: ItemHomeBlockAdBinding
    ) : WMTHolder<ContentSection>(binding) {
        private val webChromeClient = WebChromeClient()
        /**
         * Every link the page tries to open is passed to onAdClick, and true is returned so the
         * WebView never navigates by itself. A request without a URL is dropped silently.
         */
        private val webViewClient = object : WebViewClient() {
            // links tapped inside the ad are handed to the host instead of loading in place
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                request?.url?.let { onAdClick(it) }
                return true
            }
        }

        init {
            // JavaScript is enabled for the ad page. Wide viewport together with overview mode
            // lets the page lay out at its own width and then be zoomed out to fit the view.
            binding.adview.settings.javaScriptEnabled = true
            binding.adview.settings.javaScriptCanOpenWindowsAutomatically = true
            binding.adview.settings.loadWithOverviewMode = true
            binding.adview.settings.useWideViewPort = true
            binding.adview.webChromeClient = webChromeClient
            binding.adview.webViewClient = webViewClient
            // setInitialScale takes a percentage, so 1 asks for the page to start fully zoomed
            // out.
            binding.adview.setInitialScale(1)
        }

        /**
         * The URL is read from the adapter's adsUrl at bind time, not from the section, so all ad
         * rows load the same page. Items that are not an AdSection, or a null adsUrl, leave the
         * WebView unchanged.
         */
        override fun bind(item: ContentSection) {
            (item as? AdSection)?.let {
                adsUrl?.let { url ->
                    Utils.loadUrlInto(binding.adview, url)
                }
            }
        }
    }
    //endregion
}

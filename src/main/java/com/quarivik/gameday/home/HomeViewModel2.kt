/*
 * Builds the ordered list of blocks shown on the home screen from a remote home or venue
 * configuration and keeps it current. loadAll and setHomeMode pick a HomeConfig2, empty
 * cachedBlocks and hand the config to parseConfigBlocks, which starts one IO coroutine per
 * recognised entry. Each coroutine fetches or copies its data, swaps its block into cachedBlocks
 * under dataLock, sorts by index and posts a snapshot to blocks. A counter behind loadingLock
 * merges overlapping fetches into one loadingStatus flag. A 45-second ticker, started and stopped
 * from outside, rebuilds only the live-game blocks, and checkSelectedSports reloads the
 * sport-dependent blocks when favourite sports change.
 */
package com.quarivik.gameday.home

import android.app.Application
import android.content.SharedPreferences
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quarivik.gameday.data.PodcastsRepository
import com.quarivik.gameday.data.config.ConfigRepository
import com.quarivik.gameday.data.events.EventsRepository
import com.quarivik.gameday.data.news.NewsRepository
import com.quarivik.gameday.model.EventHomeBlock
import com.quarivik.gameday.model.EventsBlock
import com.quarivik.gameday.model.HBlockType
import com.quarivik.gameday.model.HOME_PAGE_MODE
import com.quarivik.gameday.model.HogsOriginalBlock
import com.quarivik.gameday.model.HogsOriginalsBlock
import com.quarivik.gameday.model.HomeBlock
import com.quarivik.gameday.model.HomeConfig2
import com.quarivik.gameday.model.HomeConfigBlock
import com.quarivik.gameday.model.InVenueBlock
import com.quarivik.gameday.model.LinkListBlock
import com.quarivik.gameday.model.LinksBlock
import com.quarivik.gameday.model.LiveGameBlock
import com.quarivik.gameday.model.LiveGameSBBlock
import com.quarivik.gameday.model.NewsBlock
import com.quarivik.gameday.model.PodcastHomeBlock
import com.quarivik.gameday.model.PodcastsBlock
import com.quarivik.gameday.model.RecentScoresBlock
import com.quarivik.gameday.model.SchedulesBlock
import com.quarivik.gameday.model.ScoresBlock
import com.quarivik.gameday.model.ShopBlock
import com.quarivik.gameday.model.ShopsBlock
import com.quarivik.gameday.model.SportScheduleBlock
import com.quarivik.gameday.model.VenueBlock
import com.quarivik.gameday.model.VideosBlock
import com.quarivik.gameday.utils.FormatUtils
import com.quarivik.gameday.utils.Prefs
import com.quarivik.gameday.utils.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.TickerMode
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.sync.Mutex
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

class HomeViewModel2(application: Application): AndroidViewModel(application) {

    companion object {
        const val TAG = "HomeViewModel2"
    }

    /**
     * This receives a copy of cachedBlocks after each change, sorted ascending by each block's
     * sort value.
     */
    val blocks: MutableLiveData<List<HomeBlock>> = MutableLiveData()
    /**
     * Internal, so other code in the module can reach it. It supplies the app config, both home
     * configs, the sport list and the favourite-sports change check.
     */
    internal val repoConfig: ConfigRepository = ConfigRepository(application.applicationContext)
    private val repoEvents: EventsRepository = EventsRepository(application.applicationContext)
    private val repoNews: NewsRepository = NewsRepository(application.applicationContext)
    private val repoPodcasts: PodcastsRepository = PodcastsRepository(application.applicationContext)
    /**
     * Nullable. When it is null, the home filter falls back to Prefs.FILTER_MY_TEAMS and
     * updateLiveGameSB uses its built-in zone ID instead of the stored server zone.
     */
    private val prefs: SharedPreferences? = Prefs.getPrefs(application.applicationContext)
    /**
     * Flips only when loadingCounter crosses between zero and non-zero, so observers see one true
     * for a burst of overlapping loads and one false when the last one finishes.
     */
    val loadingStatus = MutableLiveData<Boolean>()
    /**
     * The last value posted to loadingStatus. changeLoadingStatus compares against it to avoid
     * posting the same value twice, and writes it under loadingLock.
     */
    var smthLoading: Boolean = false
    /**
     * Working copy of the screen's blocks. Every change to it in this class happens while dataLock
     * is held. Observers never get it directly: each post sends a toList() snapshot, so later
     * edits here do not alter a list already delivered.
     */
    private val cachedBlocks = arrayListOf<HomeBlock>()

    /**
     * Guards cachedBlocks. The kotlinx Mutex is not reentrant, so code that already holds it, such
     * as updateLiveGamesOnly while it calls updateLiveGameSB, must not call anything that locks it
     * again.
     */
    private val dataLock = Mutex()
    /**
     * Guards loadingCounter and smthLoading inside changeLoadingStatus.
     */
    internal val loadingLock = Mutex()

    /**
     * Chooses which stored config setHomeMode, loadConfig, updateLiveGamesOnly and
     * updateSportDependentBlocks use. Change it through setHomeMode so that the list is rebuilt.
     */
    internal var homePageMode = HOME_PAGE_MODE.DEFAULT
    /**
     * IDs of the sports whose isFavorite is true. It is filled asynchronously in init and replaced
     * by checkSelectedSports. It starts empty, so a check that runs before init's load finishes
     * compares against an empty list.
     */
    internal var selectedSports: List<Long> = emptyList()
    /**
     * Reset to false each time the list is rebuilt by loadAll or setHomeMode.
     */
    var firstTimeScrollHappened: Boolean = false
    /**
     * Read from preferences once, at construction. getHomeFilter reads the stored value again
     * whenever it is called.
     */
    internal var homeFilter: Int = getHomeFilter()
    /**
     * Returns the stored filter. It returns Prefs.FILTER_MY_TEAMS when the key is absent or prefs
     * is null.
     */
    fun getHomeFilter() = prefs?.getInt(Prefs.PREF_HOME_FILTER, Prefs.FILTER_MY_TEAMS) ?: Prefs.FILTER_MY_TEAMS

    /**
     * Taken from the app config on every config load and on every live-game tick. It becomes null
     * when getAppConfig returns null.
     */
    var adsUrl: String? = null

    init {
        // Publishes the initial false so observers have a value before any load starts.
        loadingStatus.postValue(smthLoading)
        // Runs alongside loadAll below and is not awaited, so the first blocks may load before
        // selectedSports is filled.
        viewModelScope.launch(Dispatchers.IO) {
            selectedSports = repoConfig.getSportItems()
                .filter { it.isFavorite == true }
                .map { it.id }
        }
        loadAll()
    }

    /**
     * Does nothing when the mode is unchanged. Otherwise it empties the visible list at once and
     * rebuilds it from the stored config for the new mode. The stored configs are set by
     * loadConfig or by a live-game tick; before either has run, both are null and the list simply
     * stays empty. A mode other than DEFAULT or GAMEDAY also gets no config, so it too leaves an
     * empty list.
     */
    fun setHomeMode(mode: HOME_PAGE_MODE) {
        if (mode != homePageMode) {
            homePageMode = mode
            val newConfig = if (homePageMode == HOME_PAGE_MODE.DEFAULT) {
                homeConfig
            }
            else {
                if (homePageMode == HOME_PAGE_MODE.GAMEDAY) {
                    inVenueConfig
                }
                else {
                    null
                }
            }
            firstTimeScrollHappened = false
            // The clear and its post happen under dataLock before parseConfigBlocks starts, so the
            // new blocks go into an empty cache. Unlike loadAll, this shows the empty list right
            // away.
            viewModelScope.launch(Dispatchers.IO) {
                dataLock.lock()
                try {
                    cachedBlocks.clear()
                    blocks.postValue(cachedBlocks.toList())
                }
                finally {
                    dataLock.unlock()
                }
                if (newConfig != null) {
                    parseConfigBlocks(newConfig)
                }
            }
        }
    }

    /**
     * Full reload. It fetches fresh configs through loadConfig, then repopulates every block from
     * the config for the current mode.
     */
    fun loadAll() {
        // The cache is cleared under dataLock, without posting, once the configuration has loaded.
        // The old list stays on screen until the first new block is posted.
        firstTimeScrollHappened = false
        // The callback only launches a coroutine, so loadConfig's changeLoadingStatus(false)
        // follows at once. The block loaders raise the counter again on their own.
        loadConfig { config ->
            viewModelScope.launch(Dispatchers.IO) {
                dataLock.lock()
                try {
                    cachedBlocks.clear()
                }
                finally {
                    dataLock.unlock()
                }
                // Runs after the clear has released dataLock, because each block loader takes the
                // lock itself.
                parseConfigBlocks(config)
            }
        }
    }

    /**
     * Dispatches each config entry by name to its loader. Every loader launches its own coroutine,
     * so this loop returns before any data arrives, and blocks land in whatever order their
     * fetches finish; the sort after each insert restores the config order. Entries with a null or
     * unknown name are skipped. A loader that receives an entry of an unexpected class does
     * nothing.
     */
    private fun parseConfigBlocks(config: HomeConfig2) {
        for (item in config.blocks) {
            // continue skips an entry without a name rather than ending the loop.
            when (item.name ?: continue) {
                "link_list" -> {
                    loadLinksBlock(item)
                }
                "events" -> {
                    // Loaders that take only a Float get the entry's sort converted: sort 4
                    // becomes index 4.0f. The other loaders read more fields from the entry and
                    // convert sort themselves.
                    loadEventsBlock(item.sort.toFloat())
                }
                "schedule_event_in_progress", "schedule_event_in_progress_by_wmt" -> {
                    // Both names go to the same loader, which keeps one block per live event.
                    loadLiveGameSBBlock(item)
                }
                "schedules_for_sports" -> {
                    loadSchedulesBlock(item.sort.toFloat())
                }
                "top_videos" -> {
                    loadVideosBlock(item.sort.toFloat())
                }
                "in_venue" -> {
                    loadInVenueBlock(item)
                }
                "news" -> {
                    loadNewsBlock(item.sort.toFloat())
                }
                "shop" -> {
                    loadShopBlock(item)
                }
                "podcasts" -> {
                    loadPodcastsBlock(item.sort.toFloat())
                }
                "recent_events" -> {
                    loadRecentEventsBlock(item)
                }
                "hogs_plus" -> {
                    loadHogsOriginalBlock(item)
                }
            }
        }
    }

    /**
     * The time between live refreshes in seconds. The ticker takes milliseconds, so this gives 45
     * * 1000 = 45000.
     */
    private val liveGameUpdatePeriodInSec: Long = 45L
    /**
     * Created at construction, but nothing reads from this first channel. startTicker cancels it
     * before creating its own.
     */
    private var tickerChannel = ticker(liveGameUpdatePeriodInSec * 1000, 0, mode = TickerMode.FIXED_DELAY)
    /**
     * tickerJob is the parent of ioTickerScope. Cancelling it in onCleared ends the ticker loop
     * independently of viewModelScope.
     */
    private val tickerJob = Job()
    private val ioTickerScope = CoroutineScope(Dispatchers.IO + tickerJob)

    /**
     * Each start replaces the previous ticker, so repeated starts do not stack refresh loops.
     */
    fun startRefreshingLiveGame() {
        startTicker()
    }

    fun stopRefreshingLiveGame() {
        stopTicker()
    }

    /**
     * The ticker has zero initial delay. The first tick comes at once, so starting refreshes live
     * games immediately, and then again every 45 s in FIXED_DELAY mode.
     */
    private fun startTicker() {
        Log.d(TAG, "startTicker")
        // Cancelling the old channel ends the for-loop of any earlier ticker coroutine, leaving
        // only the one launched below.
        tickerChannel.cancel()
        tickerChannel = ticker(liveGameUpdatePeriodInSec * 1000, 0, mode = TickerMode.FIXED_DELAY)
        ioTickerScope.launch {
            // Each tick calls updateLiveGamesOnly, which launches its own coroutine on
            // viewModelScope and returns at once, so a slow refresh does not hold back the next
            // tick.
            for (event in tickerChannel) {
                updateLiveGamesOnly()
            }
        }
    }

    /**
     * Only cancels the channel. ioTickerScope stays active, so startTicker can run again. Any
     * exception from cancel is printed instead of escaping.
     */
    private fun stopTicker() {
        Log.d(TAG, "stopTicker")
        try {
            tickerChannel.cancel()
        }
        catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Compares the stored favourite sports with the repository. isSelectedSportsHadChanges returns
     * null when nothing changed; otherwise it returns the new ID list, which is stored before the
     * dependent blocks are reloaded.
     */
    fun checkSelectedSports() {
        viewModelScope.launch(Dispatchers.IO) {
            val changes = repoConfig.isSelectedSportsHadChanges(selectedSports)
            if (changes != null) {
                selectedSports = changes
                updateSportDependentBlocks()
            }
        }
    }

    /**
     * Reloads only the recent_events, news and top_videos entries of the current mode's stored
     * config and leaves other blocks as they are. Nothing happens when that config has not been
     * loaded yet, or when the mode is neither DEFAULT nor GAMEDAY.
     */
    internal fun updateSportDependentBlocks() {
        val config = when (homePageMode) {
            HOME_PAGE_MODE.DEFAULT -> homeConfig
            HOME_PAGE_MODE.GAMEDAY -> inVenueConfig
            else -> null
        }

        // return@forEach skips a nameless entry and moves on to the next one.
        config?.blocks?.let {task ->
            task.forEach { item ->
                when (item.name ?: return@forEach) {
                    "recent_events" -> {
                        loadRecentEventsBlock(item)
                    }
                    "news" -> {
                        loadNewsBlock(item.sort.toFloat())
                    }
                    "top_videos" -> {
                        loadVideosBlock(item.sort.toFloat())
                    }
                }
            }
        }
    }

    /**
     * Keeps a count of running loads and maps it to loadingStatus. For example, two loads start:
     * 0→1 posts true and 1→2 posts nothing. When both end, 2→1 posts nothing and 1→0 posts false.
     * The update is launched, not awaited, so the caller continues before the count changes.
     */
    internal fun changeLoadingStatus(isLoading: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            loadingLock.lock()
            try {
                loadingCounter += if (isLoading) 1 else -1
                // A decrement that takes the count below zero throws inside this coroutine after
                // the counter has already changed. The finally block still releases loadingLock.
                if (loadingCounter < 0) throw Exception("loadingCounter is below 0")
                val newLoadingValue = loadingCounter > 0
                // Posting only on a real change keeps observers from receiving repeated values.
                if (smthLoading != newLoadingValue)
                    loadingStatus.postValue(newLoadingValue)
                smthLoading = newLoadingValue
            } finally {
                loadingLock.unlock()
            }
        }
    }

    /**
     * The number of loads in progress. It is read and written only under loadingLock, in
     * changeLoadingStatus.
     */
    internal var loadingCounter = 0
    /**
     * The latest configs for DEFAULT and GAMEDAY mode. Both are null until the first loadConfig or
     * live tick completes, and both are refreshed by each of them.
     */
    internal var homeConfig: HomeConfig2? = null
    internal var inVenueConfig: HomeConfig2? = null

    /**
     * Fetches the app config and both home configs on IO, stores them, and calls onComplete with
     * the one for the current mode. The loading counter stays raised while the fetch runs.
     */
    private fun loadConfig(onComplete: (HomeConfig2) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            changeLoadingStatus(true)
            val config = repoConfig.getAppConfig(false)
            adsUrl = config?.adsUrl

            // A missing remote config falls back to the built-in default, so onComplete always
            // receives a non-null config.
            val cfg1 = repoConfig.getHomeConfig2() ?: HomeConfig2.getDefaultHomeConfig()
            val cfg2 = repoConfig.getInVenueConfig2() ?: HomeConfig2.getDefaultVenueConfig()

            // Any mode other than DEFAULT selects the venue config here. setHomeMode and
            // updateSportDependentBlocks, by contrast, give modes other than DEFAULT and GAMEDAY
            // no config.
            val cfg = if (homePageMode == HOME_PAGE_MODE.DEFAULT) cfg1 else cfg2

            homeConfig = cfg1
            inVenueConfig = cfg2

            // onComplete runs on this IO coroutine before the counter is lowered.
            onComplete(cfg)
            changeLoadingStatus(false)
        }
    }

    /**
     * Rebuilds only the live-game blocks from freshly fetched configs. It also refreshes adsUrl,
     * homeConfig and inVenueConfig, so the stored configs follow the server while the ticker runs.
     */
    private fun updateLiveGamesOnly() {
        Log.d(TAG, "updateLiveGamesOnly")
        viewModelScope.launch(Dispatchers.IO) {
            val config = repoConfig.getAppConfig(false)
            adsUrl = config?.adsUrl

            val cfg1 = repoConfig.getHomeConfig2() ?: HomeConfig2.getDefaultHomeConfig()
            val cfg2 = repoConfig.getInVenueConfig2() ?: HomeConfig2.getDefaultVenueConfig()

            val cfg = if (homePageMode == HOME_PAGE_MODE.DEFAULT) cfg1 else cfg2

            homeConfig = cfg1
            inVenueConfig = cfg2

            // dataLock is held for the whole rebuild, including the network calls inside
            // updateLiveGameSB. Every other block loader waits until all live games have been
            // refreshed.
            dataLock.lock()
            try {
                // Every existing live block is dropped first, so a game that has left the config
                // or its time window disappears on this tick. filterIsInstance builds a separate
                // list, which allows removing from cachedBlocks during the iteration.
                cachedBlocks.filterIsInstance<LiveGameSBBlock>().forEach {
                    cachedBlocks.remove(it)
                }
                for (item in cfg.blocks) {
                    // An entry must carry one of the two live-game names and be a LiveGameBlock.
                    // A name match with another type is ignored.
                    if (item.name?.startsWith("schedule_event_in_progress") == true && item is LiveGameBlock) {
                        // Entries without a game are skipped.
                        item.game?.also { liveGame ->
                            val updated = updateLiveGameSB(LiveGameSBBlock(
                                    item.sort.toFloat(),
                                    liveGame
                            ))
                            // updateLiveGameSB returns a null liveGame when the game lacks dates
                            // or an eventId, or lies outside its window. Such blocks are not
                            // added.
                            if (updated.liveGame != null) {
                                cachedBlocks.add(updated)
                            }
                        }
                    }
                }
                // Sorts ascending by index. The sort is stable, so blocks with equal index keep
                // their insertion order. A list of zero or one block needs no sorting.
                if (cachedBlocks.size > 1) {
                    cachedBlocks.sortWith(Comparator { a, b ->
                        if (a == null || b == null) return@Comparator 0
                        when {
                            a.index > b.index -> 1
                            a.index < b.index -> -1
                            else -> 0
                        }
                    })
                }
                // Posted while dataLock is still held, so the snapshot matches the cache right
                // after this rebuild.
                blocks.postValue(cachedBlocks.toList())
            }
            finally {
                dataLock.unlock()
            }
        }
    }

    /**
     * Adds or replaces the block for one live game. Only an existing block with the same eventId
     * is removed, so several live games can be in the list at once. The refreshed block is added
     * only while the game is within its time window.
     */
    private fun loadLiveGameSBBlock(item: HomeConfigBlock) {
        Log.d(TAG, "loadLiveGameSBBlock at index ${item.sort}")
        if (item is LiveGameBlock) {
            viewModelScope.launch(Dispatchers.IO) {
                changeLoadingStatus(true)
                dataLock.lock()
                try {
                    item.game?.also { liveGame ->
                        cachedBlocks.find { it is LiveGameSBBlock && it.liveGame?.eventId == liveGame.eventId }?.also {
                            cachedBlocks.remove(it)
                        }
                        val updated = updateLiveGameSB(LiveGameSBBlock(
                                item.sort.toFloat(),
                                liveGame
                        ))
                        if (updated.liveGame != null) {
                            cachedBlocks.add(updated)
                        }
                    }
                    if (cachedBlocks.size > 1) {
                        cachedBlocks.sortWith(Comparator { a, b ->
                            if (a == null || b == null) return@Comparator 0
                            when {
                                a.index > b.index -> 1
                                a.index < b.index -> -1
                                else -> 0
                            }
                        })
                    }
                    // The list is posted even when no block was added.
                    blocks.postValue(cachedBlocks.toList())
                }
                finally {
                    dataLock.unlock()
                }
                changeLoadingStatus(false)
            }
        }
    }

    /**
     * Copies the items of a ShopBlock entry into a ShopsBlock; nothing is fetched. An entry with
     * null or empty items adds no block. No earlier ShopsBlock is removed, so this relies on the
     * cache having been cleared first, as loadAll and setHomeMode do.
     */
    private fun loadShopBlock(item: HomeConfigBlock) {
        Log.d(TAG, "loadShopBlock at index ${item.sort}")
        if (item is ShopBlock) {
            viewModelScope.launch(Dispatchers.IO) {
                dataLock.lock()
                try {
                    // size falls back to 0 for null items, so together with the null test the
                    // check below rejects both null and empty lists.
                    val size = item.items?.size ?: 0
                    if (item.items != null && size > 0) {
                        val block = ShopsBlock(item.sort.toFloat(), item.shopTitle)
                        block.setupData(item.items!!)
                        cachedBlocks.add(block)
                    }
                    if (cachedBlocks.size > 1) {
                        cachedBlocks.sortWith(Comparator { a, b ->
                            if (a == null || b == null) return@Comparator 0
                            when {
                                a.index > b.index -> 1
                                a.index < b.index -> -1
                                else -> 0
                            }
                        })
                    }
                    blocks.postValue(cachedBlocks.toList())
                }
                finally {
                    dataLock.unlock()
                }
            }
        }
    }

    /**
     * Follows the same steps as loadShopBlock for HogsOriginalsBlock entries, building a
     * HogsOriginalBlock that has no title.
     */
    private fun loadHogsOriginalBlock(item: HomeConfigBlock) {
        Log.d(TAG, "loadHogsOriginalBlock at index ${item.sort}")
        if (item is HogsOriginalsBlock) {
            viewModelScope.launch(Dispatchers.IO) {
                dataLock.lock()
                try {
                    val size = item.items?.size ?: 0
                    if (item.items != null && size > 0) {
                        val block = HogsOriginalBlock(item.sort.toFloat())
                        block.setupData(item.items!!)
                        cachedBlocks.add(block)
                    }
                    if (cachedBlocks.size > 1) {
                        cachedBlocks.sortWith(Comparator { a, b ->
                            if (a == null || b == null) return@Comparator 0
                            when {
                                a.index > b.index -> 1
                                a.index < b.index -> -1
                                else -> 0
                            }
                        })
                    }
                    blocks.postValue(cachedBlocks.toList())
                }
                finally {
                    dataLock.unlock()
                }
            }
        }
    }

    /**
     * Follows the same steps for VenueBlock entries, building an InVenueBlock with the entry's
     * title when items is non-empty.
     */
    private fun loadInVenueBlock(item: HomeConfigBlock) {
        Log.d(TAG, "loadInVenueBlock at index ${item.sort}")
        if (item is VenueBlock) {
            viewModelScope.launch(Dispatchers.IO) {
                dataLock.lock()
                try {
                    val size = item.items?.size ?: 0
                    if (item.items != null && size > 0) {
                        val block = InVenueBlock(item.sort.toFloat(), item.title)
                        block.setupData(item.items!!)
                        cachedBlocks.add(block)
                    }
                    if (cachedBlocks.size > 1) {
                        cachedBlocks.sortWith(Comparator { a, b ->
                            if (a == null || b == null) return@Comparator 0
                            when {
                                a.index > b.index -> 1
                                a.index < b.index -> -1
                                else -> 0
                            }
                        })
                    }
                    blocks.postValue(cachedBlocks.toList())
                }
                finally {
                    dataLock.unlock()
                }
            }
        }
    }

    /**
     * Follows the same steps for LinkListBlock entries, producing a LinksBlock titled from the
     * entry.
     */
    private fun loadLinksBlock(item: HomeConfigBlock) {
        Log.d(TAG, "loadLinksBlock at index ${item.sort}")
        if (item is LinkListBlock) {
            viewModelScope.launch(Dispatchers.IO) {
                dataLock.lock()
                try {
                    val size = item.items?.size ?: 0
                    if (item.items != null && size > 0) {
                        val block = LinksBlock(item.sort.toFloat(), item.title)
                        block.setupData(item.items!!)
                        cachedBlocks.add(block)
                    }
                    if (cachedBlocks.size > 1) {
                        cachedBlocks.sortWith(Comparator { a, b ->
                            if (a == null || b == null) return@Comparator 0
                            when {
                                a.index > b.index -> 1
                                a.index < b.index -> -1
                                else -> 0
                            }
                        })
                    }
                    blocks.postValue(cachedBlocks.toList())
                }
                finally {
                    dataLock.unlock()
                }
            }
        }
    }

    /**
     * Fetches recent events and replaces the single RecentScoresBlock with a new one. The fetch
     * runs before dataLock is taken, so other blocks can change in the meantime. If the fetch
     * returns nothing, the old block is still removed and no new one is added.
     */
    private fun loadRecentEventsBlock(item: HomeConfigBlock) {
        Log.d(TAG, "loadRecentEventsBlock at index ${item.sort}")
        if (item is ScoresBlock) {
            viewModelScope.launch(Dispatchers.IO) {
                changeLoadingStatus(true)
                val ts = System.currentTimeMillis()
                val list =  repoEvents.getRecentEvents()
                for (event in list)
                    Log.d("HomeViewModel2", "recent event: ${(event.sports?.firstOrNull())?.name} ${event.event.opponent_school_name} on ${FormatUtils.getDate(event.event.date)}")
                dataLock.lock()
                try {
                    cachedBlocks.find { it is RecentScoresBlock }?.also {
                        Log.d(TAG, "Found and removed old block in loadRecentEventsBlock")
                        cachedBlocks.remove(it)
                    }
                    if (list.isNotEmpty()) {
                        val block = RecentScoresBlock(item.sort.toFloat(), item.title)
                        block.setupData(list)
                        cachedBlocks.add(block)
                    }
                    if (cachedBlocks.size > 1) {
                        cachedBlocks.sortWith(Comparator { a, b ->
                            if (a == null || b == null) return@Comparator 0
                            when {
                                a.index > b.index -> 1
                                a.index < b.index -> -1
                                else -> 0
                            }
                        })
                    }
                    Log.d(TAG, "loadRecentEventsBlock - ${System.currentTimeMillis() - ts} ms")
                    blocks.postValue(cachedBlocks.toList())
                }
                finally {
                    dataLock.unlock()
                }
                changeLoadingStatus(false)
            }
        }
    }

    /**
     * Fetches the first page of home-screen news with no type filter and swaps in a new NewsBlock.
     * An empty result removes the old block without a replacement.
     */
    private fun loadNewsBlock(blockIndex: Float) {
        Log.d(TAG, "loadNewsBlock at index $blockIndex")
        viewModelScope.launch(Dispatchers.IO) {
            changeLoadingStatus(true)
            val ts = System.currentTimeMillis()
            val list = repoNews.getNewsForHomeScreen(1, null)
            dataLock.lock()
            try {
                // Only a NewsBlock whose type is HBlockType.News is replaced. A NewsBlock of any
                // other type stays in the list.
                cachedBlocks.find { it is NewsBlock && it.type == HBlockType.News }?.also {
                    Log.d(TAG, "Found and removed old block in loadNewsBlock")
                    cachedBlocks.remove(it)
                }
                if (list.isNotEmpty()) {
                    val block = NewsBlock(blockIndex)
                    block.setupData(list)
                    cachedBlocks.add(block)
                }
                if (cachedBlocks.size > 1) {
                    cachedBlocks.sortWith(Comparator { a, b ->
                        if (a == null || b == null) return@Comparator 0
                        when {
                            a.index > b.index -> 1
                            a.index < b.index -> -1
                            else -> 0
                        }
                    })
                }
                Log.d(TAG, "loadNewsBlock - ${System.currentTimeMillis() - ts} ms")
                blocks.postValue(cachedBlocks.toList())
            }
            finally {
                dataLock.unlock()
            }
            changeLoadingStatus(false)
        }
    }

    /**
     * Removes the news block without fetching anything, then sorts and posts the list.
     */
    private fun removeNewsBlock() {
        viewModelScope.launch(Dispatchers.IO) {
            val ts = System.currentTimeMillis()
            dataLock.lock()
            try {
                cachedBlocks.find { it is NewsBlock && it.type == HBlockType.News }?.also {
                    Log.d(TAG, "Found and removed old block in removeNewsBlock")
                    cachedBlocks.remove(it)
                }
                if (cachedBlocks.size > 1) {
                    cachedBlocks.sortWith(Comparator { a, b ->
                        if (a == null || b == null) return@Comparator 0
                        when {
                            a.index > b.index -> 1
                            a.index < b.index -> -1
                            else -> 0
                        }
                    })
                }
            }
            finally {
                dataLock.unlock()
            }
            Log.d(TAG, "removeNewsBlock - ${System.currentTimeMillis() - ts} ms")
            blocks.postValue(cachedBlocks.toList())
        }
    }

    /**
     * Works like loadNewsBlock but fetches page 1 with the "video" filter and keeps a single
     * VideosBlock of type Videos.
     */
    private fun loadVideosBlock(blockIndex: Float) {
        Log.d(TAG, "loadVideosBlock at index $blockIndex")
        viewModelScope.launch(Dispatchers.IO) {
            changeLoadingStatus(true)
            val ts = System.currentTimeMillis()
            val list = repoNews.getNewsForHomeScreen(1, "video")
            dataLock.lock()
            try {
                cachedBlocks.find { it is VideosBlock && it.type == HBlockType.Videos }?.also {
                    Log.d(TAG, "Found and removed old block in loadVideosBlock")
                    cachedBlocks.remove(it)
                }
                if (list.isNotEmpty()) {
                    val block = VideosBlock(blockIndex)
                    block.setupData(list)
                    cachedBlocks.add(block)
                }
                if (cachedBlocks.size > 1) {
                    cachedBlocks.sortWith(Comparator { a, b ->
                        if (a == null || b == null) return@Comparator 0
                        when {
                            a.index > b.index -> 1
                            a.index < b.index -> -1
                            else -> 0
                        }
                    })
                }
                Log.d(TAG, "loadVideosBlock - ${System.currentTimeMillis() - ts} ms")
                blocks.postValue(cachedBlocks.toList())
            }
            finally {
                dataLock.unlock()
            }
            changeLoadingStatus(false)
        }
    }

    /**
     * Removes the VideosBlock of type Videos and posts the list again; nothing is fetched.
     */
    private fun removeVideosBlock() {
        viewModelScope.launch(Dispatchers.IO) {
            val ts = System.currentTimeMillis()
            dataLock.lock()
            try {
                cachedBlocks.find { it is VideosBlock && it.type == HBlockType.Videos }?.also {
                    Log.d(TAG, "Found and removed old block in removeVideosBlock")
                    cachedBlocks.remove(it)
                }
                if (cachedBlocks.size > 1) {
                    cachedBlocks.sortWith(Comparator { a, b ->
                        if (a == null || b == null) return@Comparator 0
                        when {
                            a.index > b.index -> 1
                            a.index < b.index -> -1
                            else -> 0
                        }
                    })
                }
            }
            finally {
                dataLock.unlock()
            }
            Log.d(TAG, "removeVideosBlock - ${System.currentTimeMillis() - ts} ms")
            blocks.postValue(cachedBlocks.toList())
        }
    }

    /**
     * Fetches one page of home events and turns each one into an EventHomeBlock, using its first
     * sport and first broadcast and tagging it with the page number. It returns an empty list when
     * the page has no events.
     */
    internal suspend fun loadEvents(page: Long): List<EventHomeBlock> {
        val list = mutableListOf<EventHomeBlock>()
        val events = repoEvents.getEventsForHomePage(page)

        events.forEach { event ->
            val sport = event.sports?.firstOrNull()
            val status = event.event.status
            val channel = (event.event.broadcasts?.firstOrNull())?.title
            // The opponent name falls back from team name to school name. The sport fields are
            // null when the event has no sports.
            val mark = EventHomeBlock(
                    eventId = event.event.eventId,
                    opponentLogoUrl = event.event.opponent_team_logo,
                    opponentName = event.event.opponent_team_name ?: event.event.opponent_school_name,
                    sportId = sport?.id,
                    sportName = sport?.name,
                    eventDate = event.event.date,
                    eventTime = event.event.time,
                    sportShortName = sport?.short_title,
                    gameStatus = status,
                    channelName = channel,
                    sportIconUrl = sport?.icon_url,
                    page = page
            )
            list.add(mark)
        }
        return list
    }

    /**
     * Loads page 1 through loadEvents and replaces the single EventsBlock. An empty page removes
     * the old block.
     */
    private fun loadEventsBlock(blockIndex: Float) {
        Log.d(TAG, "loadEventsBlock at index $blockIndex")
        viewModelScope.launch(Dispatchers.IO) {
            changeLoadingStatus(true)
            val ts = System.currentTimeMillis()
            val list = loadEvents(1)
            dataLock.lock()
            try {
                cachedBlocks.find { it is EventsBlock }?.also {
                    Log.d(TAG, "Found and removed old block in loadEventsBlock")
                    cachedBlocks.remove(it)
                }
                if (list.isNotEmpty()) {
                    val block = EventsBlock(blockIndex)
                    block.setupData(list)
                    cachedBlocks.add(block)
                }
                if (cachedBlocks.size > 1) {
                    cachedBlocks.sortWith(Comparator { a, b ->
                        if (a == null || b == null) return@Comparator 0
                        when {
                            a.index > b.index -> 1
                            a.index < b.index -> -1
                            else -> 0
                        }
                    })
                }
                Log.d(TAG, "loadEventsBlock - ${System.currentTimeMillis() - ts} ms")
                blocks.postValue(cachedBlocks.toList())
            }
            finally {
                dataLock.unlock()
            }
            changeLoadingStatus(false)
        }
    }

    /**
     * Removes the EventsBlock without fetching and posts the list again.
     */
    private fun removeEventsBlock() {
        viewModelScope.launch(Dispatchers.IO) {
            val ts = System.currentTimeMillis()
            dataLock.lock()
            try {
                cachedBlocks.find { it is EventsBlock }?.also {
                    Log.d(TAG, "Found and removed old block in removeEventsBlock")
                    cachedBlocks.remove(it)
                }
                if (cachedBlocks.size > 1) {
                    cachedBlocks.sortWith(Comparator { a, b ->
                        if (a == null || b == null) return@Comparator 0
                        when {
                            a.index > b.index -> 1
                            a.index < b.index -> -1
                            else -> 0
                        }
                    })
                }
            }
            finally {
                dataLock.unlock()
            }
            Log.d(TAG, "removeEventsBlock - ${System.currentTimeMillis() - ts} ms")
            blocks.postValue(cachedBlocks.toList())
        }
    }

    /**
     * Builds the schedules block from every sport item, not only favourites, converting each with
     * SportScheduleBlock.fromSportItem. It does not touch the loading counter.
     */
    private fun loadSchedulesBlock(blockIndex: Float) {
        Log.d(TAG, "loadSchedulesBlock at index $blockIndex")
        viewModelScope.launch(Dispatchers.IO) {
            val ts = System.currentTimeMillis()
            val list = repoConfig.getSportItems()
            dataLock.lock()
            try {
                cachedBlocks.find { it is SchedulesBlock }?.also {
                    Log.d(TAG, "Found and removed old block in loadSchedulesBlock")
                    cachedBlocks.remove(it)
                }
                if (list.isNotEmpty()) {
                    val schedules = list.map {
                        SportScheduleBlock.fromSportItem(it)
                    }
                    val block = SchedulesBlock(blockIndex)
                    block.setupData(schedules)
                    cachedBlocks.add(block)
                }
                if (cachedBlocks.size > 1) {
                    cachedBlocks.sortWith(Comparator { a, b ->
                        if (a == null || b == null) return@Comparator 0
                        when {
                            a.index > b.index -> 1
                            a.index < b.index -> -1
                            else -> 0
                        }
                    })
                }
                Log.d(TAG, "loadSchedulesBlock - ${System.currentTimeMillis() - ts} ms")
                blocks.postValue(cachedBlocks.toList())
            }
            finally {
                dataLock.unlock()
            }
        }
    }

    /**
     * Removes the SchedulesBlock and posts the list again; nothing is fetched.
     */
    private fun removeSchedulesBlock() {
        viewModelScope.launch(Dispatchers.IO) {
            val ts = System.currentTimeMillis()
            dataLock.lock()
            try {
                cachedBlocks.find { it is SchedulesBlock }?.also {
                    Log.d(TAG, "Found and removed old block in removeSchedulesBlock")
                    cachedBlocks.remove(it)
                }
                if (cachedBlocks.size > 1) {
                    cachedBlocks.sortWith(Comparator { a, b ->
                        if (a == null || b == null) return@Comparator 0
                        when {
                            a.index > b.index -> 1
                            a.index < b.index -> -1
                            else -> 0
                        }
                    })
                }
            }
            finally {
                dataLock.unlock()
            }
            Log.d(TAG, "removeSchedulesBlock - ${System.currentTimeMillis() - ts} ms")
            blocks.postValue(cachedBlocks.toList())
        }
    }


    /**
     * Fetches one page of podcasts and maps each to a PodcastHomeBlock with the page number
     * attached. It returns an empty list when the page is empty.
     */
    internal suspend fun loadPodcasts(page: Long): List<PodcastHomeBlock> {
        val list = mutableListOf<PodcastHomeBlock>()
        val podcasts = repoPodcasts.getPodcasts(page)

        podcasts.forEach { item ->
            val sport = item.sport_categories?.firstOrNull()
            // The cover prefers image and falls back to heading_image. The stream URL and season
            // title are null when any link in their chains is missing.
            val image = item.image ?: item.heading_image
            val streamUrl = item.audio?.data?.source?.stream_url
            val season = item.seasons?.firstOrNull()
            val mark = PodcastHomeBlock(
                    podcastId = item.id,
                    sportName = sport?.name,
                    coverUrl = image?.image,
                    podcastUrl = streamUrl,
                    podcastTitle = item.title,
                    podcastSubtitle = item.excerpt,
                    seasonTitle = season?.name,
                    page = page
            )
            list.add(mark)
        }
        return list
    }

    /**
     * Loads page 1 of podcasts and replaces the single PodcastsBlock. An empty page leaves no
     * podcasts block.
     */
    private fun loadPodcastsBlock(blockIndex: Float) {
        Log.d(TAG, "loadPodcastsBlock at index $blockIndex")
        viewModelScope.launch(Dispatchers.IO) {
            changeLoadingStatus(true)
            val ts = System.currentTimeMillis()
            val list = loadPodcasts(1)
            dataLock.lock()
            try {
                cachedBlocks.find { it is PodcastsBlock }?.also {
                    Log.d(TAG, "Found and removed old block in loadPodcastsBlock")
                    cachedBlocks.remove(it)
                }
                if (list.isNotEmpty()) {
                    val block = PodcastsBlock(blockIndex)
                    block.setupData(list)
                    cachedBlocks.add(block)
                }
                if (cachedBlocks.size > 1) {
                    cachedBlocks.sortWith(Comparator { a, b ->
                        if (a == null || b == null) return@Comparator 0
                        when {
                            a.index > b.index -> 1
                            a.index < b.index -> -1
                            else -> 0
                        }
                    })
                }
                Log.d(TAG, "loadPodcastsBlock - ${System.currentTimeMillis() - ts} ms")
                blocks.postValue(cachedBlocks.toList())
            }
            finally {
                dataLock.unlock()
            }
            changeLoadingStatus(false)
        }
    }

    /**
     * Removes the PodcastsBlock and posts the list again without fetching.
     */
    private fun removePodcastsBlock() {
        viewModelScope.launch(Dispatchers.IO) {
            val ts = System.currentTimeMillis()
            dataLock.lock()
            try {
                cachedBlocks.find { it is PodcastsBlock }?.also {
                    Log.d(TAG, "Found and removed old block in removePodcastsBlock")
                    cachedBlocks.remove(it)
                }
                if (cachedBlocks.size > 1) {
                    cachedBlocks.sortWith(Comparator { a, b ->
                        if (a == null || b == null) return@Comparator 0
                        when {
                            a.index > b.index -> 1
                            a.index < b.index -> -1
                            else -> 0
                        }
                    })
                }
            }
            finally {
                dataLock.unlock()
            }
            Log.d(TAG, "removePodcastsBlock - ${System.currentTimeMillis() - ts} ms")
            blocks.postValue(cachedBlocks.toList())
        }
    }

    // Keeps the live game on the block only while it is in progress by the server's clock
    internal suspend fun updateLiveGameSB(item: LiveGameSBBlock): LiveGameSBBlock {
        // The zone ID comes from the stored preference. A built-in default is used when the key is
        // absent or prefs is null.
        val timeZone = prefs?.getString("prefServerTime", "America/Chicago") ?: "America/Chicago"
        val currentLocalTime = ZonedDateTime.now()
        // The same instant as now, expressed in the server zone, so it compares directly with the
        // game window built in that zone below.
        val targetTime = currentLocalTime.withZoneSameInstant(ZoneId.of(timeZone))
        Log.d(TAG, "local time now: ${currentLocalTime}, server time now: $targetTime")

        if (item.liveGame == null) {
            return item
        }

        val liveGame = item.liveGame!!
        // Cleared up front so that every early return below hands back a block whose liveGame is
        // null, which the callers treat as "do not show". For example, a game with a null eventId
        // returns at the getEvent call with liveGame still null.
        item.liveGame = null

        // This returns early when either bound is null, so both are set for the two
        // ZonedDateTime.of calls below.
        if (liveGame.dateFrom == null || liveGame.dateTo == null) {
            return item
        }

        // ZonedDateTime.of with two arguments takes local date-times, which are placed in the
        // server zone here. For example, with dateFrom 19:00 and dateTo 22:00, a server-zone time
        // of 20:15 is passed to Utils.isDateBetween, and its answer alone decides whether the game
        // stays.
        val target = ZoneId.of(timeZone)
        val dateFrom = ZonedDateTime.of(liveGame.dateFrom!!, target)
        val dateTo = ZonedDateTime.of(liveGame.dateTo!!, target)
        Log.d(TAG, "dateFrom: $dateFrom, dateTo: $dateTo, targetTime: $targetTime")
        if (!Utils.isDateBetween(dateFrom, dateTo, targetTime)) {
            return item
        }

        // The event is fetched only after the window check has passed. A null event leaves the
        // fields below set to null.
        val event = repoEvents.getEvent(liveGame.eventId ?: return item, true)
        val broadcast = event?.event?.broadcasts?.firstOrNull()
        val title = (event?.event?.opponent_team_name ?: event?.event?.opponent_school_name)
        val sport = (event?.sports?.firstOrNull())
        val shortStatus = event?.event?.status_short?.trim()

        // Every display field is overwritten, with null wherever the event lacks a value.
        liveGame.shortStatus = shortStatus
        liveGame.gamePlace = event?.event?.location
        liveGame.gameState = event?.event?.game_state
        liveGame.opponentLogoUrl = event?.event?.opponent_team_logo
        liveGame.opponentName = title
        liveGame.sportId = sport?.id
        liveGame.sportName = sport?.name
        liveGame.channelName = broadcast?.title

        // Scoreboard stats are fetched only for games of type "wmt" with a non-blank streamId.
        // Missing stat values become empty strings, except totalGameTime, which may be null.
        if (liveGame.type == "wmt") {
            try {
                val streamId = liveGame.streamId?.takeIf { it.trim() != "" }
                if (streamId != null) {
                    val wmtStats = repoEvents.getLiveGameWmtStats(streamId)
                    liveGame.periodName = wmtStats?.getPeriodName() ?: ""
                    liveGame.totalGameTime = wmtStats?.getClockText()
                    liveGame.team1Code = wmtStats?.getTeam1Name() ?: ""
                    liveGame.team2Code = wmtStats?.getTeam2Name() ?: ""
                    liveGame.ourScore = wmtStats?.getTeam1Score() ?: ""
                    liveGame.opponentScore = wmtStats?.getTeam2Score() ?: ""
                    liveGame.team1Logo = wmtStats?.getTeam1Logo() ?: ""
                    liveGame.team2Logo = wmtStats?.getTeam2Logo() ?: ""
                }
            }
            catch (e: Exception) {
                // A failed stats fetch is printed, and the game is still returned with the event
                // fields set above. Stats fields written before the failure keep their new values.
                e.printStackTrace()
            }
        }

        // The game is put back only after every check has passed, so a block that reaches this
        // line is shown by the callers.
        item.liveGame = liveGame
        return item
    }

    /**
     * Stops the ticker channel and cancels its scope. viewModelScope, and with it every loader
     * coroutine, is cancelled by the framework when the view model is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        stopTicker()
        try {
            tickerJob.cancel()
            ioTickerScope.cancel()
        }
        catch (e: Exception) {
            e.printStackTrace()
        }
    }

}

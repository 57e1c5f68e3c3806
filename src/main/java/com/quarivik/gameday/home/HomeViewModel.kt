/*
 * Gathers the home screen content from the config, events, news and podcast repositories and
 * publishes each block as LiveData for the view to observe. At construction it loads the home and
 * in-venue configs on an IO coroutine and subscribes to the sport items stream. When that list
 * really changes, the sport schedules, events, news, videos and podcasts are reloaded from their
 * first page. The current HOME_PAGE_MODE decides which config feeds the live games, shop, venue,
 * link and originals blocks. Each paged list keeps a current page, a has-more flag and a list that
 * grows page by page, and every load posts a copy of that list. Live games are refreshed on a
 * fixed-delay ticker that the view starts and stops.
 */
package com.quarivik.gameday.home

import android.app.Application
import android.content.SharedPreferences
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.quarivik.gameday.data.PodcastsRepository
import com.quarivik.gameday.data.config.ConfigRepository
import com.quarivik.gameday.data.events.EventsRepository
import com.quarivik.gameday.data.news.NewsRepository
import com.quarivik.gameday.model.EventHomeBlock
import com.quarivik.gameday.model.HOME_PAGE_MODE
import com.quarivik.gameday.model.HogsOriginalsBlock
import com.quarivik.gameday.model.HomeConfig
import com.quarivik.gameday.model.LinkListBlock
import com.quarivik.gameday.model.LiveGame
import com.quarivik.gameday.model.NewsHomeBlock
import com.quarivik.gameday.model.PodcastHomeBlock
import com.quarivik.gameday.model.ShopBlock
import com.quarivik.gameday.model.SimpleBlockItem
import com.quarivik.gameday.model.SportItem
import com.quarivik.gameday.model.SportScheduleBlock
import com.quarivik.gameday.utils.Prefs
import com.quarivik.gameday.utils.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.TickerMode
import kotlinx.coroutines.channels.ticker
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

/**
 * Extends AndroidViewModel so the repositories and preferences can be built from the application
 * context rather than an activity.
 */
class HomeViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * The public block streams are written with postValue from IO coroutines. Observers get the
     * values on the main thread, and when several posts come in quick succession only the latest
     * may be delivered.
     */
    val podcasts = MutableLiveData<List<PodcastHomeBlock>>()
    val eventBlocks = MutableLiveData<List<EventHomeBlock>>()
    val newsBlocks = MutableLiveData<List<NewsHomeBlock>>()
    val videoBlocks = MutableLiveData<List<NewsHomeBlock>>()
    /**
     * MediatorLiveData so init can attach the repository's sport stream; the value itself is
     * posted by updateSportItems, not by that source callback.
     */
    val sportBlocks = MediatorLiveData<List<SportScheduleBlock>>()
    val homePageConfig = MutableLiveData<HomeConfig?>()
    val shopBlocks = MutableLiveData<List<SimpleBlockItem?>>()
    val multipleShopBlocks = MutableLiveData<List<ShopBlock>?>()
    val linksBlocks = MutableLiveData<List<LinkListBlock>>()
    val venueBlocks = MutableLiveData<List<SimpleBlockItem?>>()
    val liveGames = MutableLiveData<List<LiveGame?>?>()
    val liveGamesWmt = MutableLiveData<List<LiveGame?>?>()
    val hogsOriginalBlock = MutableLiveData<HogsOriginalsBlock?>()

    /**
     * Last accepted config for each mode. Fresh configs are compared against these so
     * homePageConfig is posted only on a change, and setHomeMode reads them back when switching
     * modes.
     */
    private var homeConfig: HomeConfig? = null
    private var inVenueConfig: HomeConfig? = null
    
    val refreshLoading = MutableLiveData<Boolean>()
    val adsUrl = MutableLiveData<String?>()

    private val ioScope = CoroutineScope(Dispatchers.IO)

    private val repoConfig = ConfigRepository(application.applicationContext)
    private val repoEvents = EventsRepository(application.applicationContext)
    private val repoNews = NewsRepository(application.applicationContext)
    private val repoPodcasts = PodcastsRepository(application.applicationContext)

    /**
     * Page counters start at -1, so before the first-page load any page of 0 or more passes the
     * page <= current check. The loadFirstPageOf functions set them to 1.
     */
    private var eventsCurrentPage: Long = -1
    private var eventsHasMoreResults = true
    private var newsCurrentPage: Long = -1
    private var newsHasMoreResults = true
    private var videosCurrentPage: Long = -1
    private var videosHasMoreResults = true
    private var podcastsCurrentPage: Long = -1
    private var podcastsHasMoreResults = true

    /**
     * Rows gathered across all loaded pages. Each later page appends to them, and only the
     * matching loadFirstPageOf call clears them.
     */
    private val eventsData = arrayListOf<EventHomeBlock>()
    private val newsData = arrayListOf<NewsHomeBlock>()
    private val videosData = arrayListOf<NewsHomeBlock>()
    /**
     * Latest sport items from the repository stream, kept to detect real changes and to build the
     * schedule blocks.
     */
    private val sports = arrayListOf<SportItem>()
    private val podcastsData = arrayListOf<PodcastHomeBlock>()



    /**
     * Read by updateLiveGames and getHomePageConfigs to choose between the home and in-venue
     * config.
     */
    private var homePageMode: HOME_PAGE_MODE = HOME_PAGE_MODE.DEFAULT
    fun getHomeMode(): HOME_PAGE_MODE {
        return homePageMode
    }

    /**
     * Nullable, so readers fall back to a default server zone when it is missing.
     */
    private val prefs: SharedPreferences? = Prefs.getPrefs(application.applicationContext)

    /**
     * 45 seconds, turned into 45 * 1000 = 45000 ms for the ticker. With FIXED_DELAY the wait is
     * counted after each tick is taken, so a slow updateLiveGames delays later ticks instead of
     * piling them up.
     */
    private val liveGameUpdatePeriodInSec: Long = 45
    /**
     * Replaced by startTicker with a fresh channel, because a channel that stopTicker has
     * cancelled cannot be received from again.
     */
    private var tickerChannel = ticker(delayMillis = liveGameUpdatePeriodInSec * 1000,
        initialDelayMillis = 0, mode = TickerMode.FIXED_DELAY)

    /**
     * Parent job of ioTickerScope, so onCleared can cancel every coroutine that consumes the
     * ticker in one step.
     */
    private val tickerJob = Job()
    private val ioTickerScope = CoroutineScope(Dispatchers.IO + tickerJob)

    init {
        Log.d("HomeViewModel", "init")
        // getAppConfig runs only after getHomePageConfigs has finished, and its adsUrl is posted
        // even when it or the config is null.
        ioScope.launch {
            getHomePageConfigs()
            repoConfig.getAppConfig(false).let { config ->
                adsUrl.postValue(config?.adsUrl)
            }
        }

        // Runs on the main thread for each emission. The comparison stops an identical re-emission
        // from triggering the five reloads in updateSportsDependentBlocks.
        sportBlocks.addSource(repoConfig.getSportItemsObservable()) {
            if (!sportItemsEqual(it)) {
                sports.clear()
                sports.addAll(it)
                updateSportsDependentBlocks()
            }
        }
    }

    /**
     * Each call stores a new ticker channel in tickerChannel and launches a consumer for it.
     */
    fun startRefreshingLiveGame() {
        startTicker()
    }

    fun stopRefreshingLiveGame() {
        stopTicker()
    }

    /**
     * initialDelayMillis 0 makes the first tick arrive at once, so live games update immediately
     * and then about every 45 s. The loop ends when the channel is cancelled or when tickerJob is
     * cancelled.
     */
    private fun startTicker() {
        Log.d("GameInProgress", "startTicker")
        tickerChannel = ticker(delayMillis = liveGameUpdatePeriodInSec * 1000, initialDelayMillis = 0, mode = TickerMode.FIXED_DELAY)
        ioTickerScope.launch {
            for (event in tickerChannel) {
                updateLiveGames()
            }
        }
    }

    /**
     * Cancelling the channel closes it, which ends the for loop in the coroutine started by
     * startTicker. Any exception from cancel is only printed.
     */
    private fun stopTicker() {
        Log.d("GameInProgress", "stopTicker")
        try {
            tickerChannel.cancel()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Resets paging and empties the gathered list before fetching, so a repeat call starts over
     * instead of appending duplicates.
     */
    internal suspend fun loadFirstPageOfPodcasts() {
        podcastsCurrentPage = 1
        podcastsHasMoreResults = true
        podcastsData.clear()
        loadPodcasts(1)
    }

    /**
     * An empty page clears the has-more flag but still posts the current list. Each podcast uses
     * its first sport category and first season, image falling back to heading_image, and the
     * stream URL nested under audio. Any missing piece becomes null.
     */
    private suspend fun loadPodcasts(page: Long) {
        val newData = repoPodcasts.getPodcasts(page)
        if (newData.isEmpty()) {
            podcastsHasMoreResults = false
        }
        newData.forEach { podcast ->
            val sportItem = podcast.sport_categories?.firstOrNull()
            val imageUrl = (podcast.image ?: podcast.heading_image)?.image
            val audioUrl = podcast.audio?.data?.source?.stream_url
            val seasonName = podcast.seasons?.firstOrNull()?.name
            val gameBlock = PodcastHomeBlock(podcast.id, sportItem?.name, imageUrl, audioUrl, podcast.title, podcast.excerpt, seasonName, page)
            podcastsData.add(gameBlock)
        }
        podcasts.postValue(podcastsData.toList())
    }

    /**
     * Re-reads both configs on every tick and takes the one for the current mode. The active
     * mode's stored config is replaced and posted only when it is new or isEqual reports a change.
     * The other mode's stored config is overwritten silently, so setHomeMode has it ready.
     */
    internal suspend fun updateLiveGames() {
        //parse and assign data here
        val config = repoConfig.getHomeConfig() ?: HomeConfig.defaultHomeConfig
        // The default configs stand in when the repository returns null, so liveConfig is never
        // null here.
        val venueConfig = repoConfig.getInVenueConfig() ?: HomeConfig.defaultVenueConfig
        val liveConfig = if (homePageMode == HOME_PAGE_MODE.DEFAULT) config else venueConfig

        if (homePageMode == HOME_PAGE_MODE.DEFAULT) {
            if (homeConfig == null || homeConfig?.isEqual(liveConfig) == false) {
                //reload content for underlying blocks
                homeConfig = liveConfig
                homePageConfig.postValue(liveConfig)
            }
            inVenueConfig = venueConfig
        } else {
            if (inVenueConfig == null || inVenueConfig?.isEqual(liveConfig) == false) {
                inVenueConfig = liveConfig
                homePageConfig.postValue(liveConfig)
            }
            homeConfig = config

        }

        // Live games reload on every tick even with an unchanged config, since their scores come
        // from separate requests.
        loadLiveGamesFromConfig(liveConfig)
    }

    /**
     * Returns without posting when the config, its live games block or its game list is null, so
     * the previous lists stay on screen.
     */
    private suspend fun loadLiveGamesFromConfig(config: HomeConfig?) {
        config ?: return
        val liveGamesBlock = config.liveGamesBlock ?: return
        val items = (liveGamesBlock.games ?: return)
        val gamesOld = arrayListOf<LiveGame>()
        // The server zone comes from the prefServerTime preference, defaulting to America/Chicago.
        // dateFrom and dateTo are read as wall-clock times in that zone. Example: a device at
        // 01:30 UTC is at 20:30 in Chicago when Chicago is at UTC-5, so a game from 19:00 to 22:00
        // that day passes the Utils.isDateBetween check.
        val surfaceName = prefs?.getString("prefServerTime", "America/Chicago") ?: "America/Chicago"
        val localCalendar = ZonedDateTime.now()
        val serverZone = ZoneId.of(surfaceName)
        val serverZonedTime = localCalendar.withZoneSameInstant(serverZone)
        Log.d("LiveGameTest", "local time now: $localCalendar, server time now: $serverZonedTime")
        // The LiveGame objects from the config are filled in place and then posted.
        items.forEach { value ->
            // games without both bounds of the date range are left out
            if (value.dateFrom != null && value.dateTo != null) {
                val zonedDateFrom = ZonedDateTime.of(value.dateFrom, serverZone)
                val zonedDateTo = ZonedDateTime.of(value.dateTo, serverZone)
                Log.d("LiveGameTest", "dateFrom: $zonedDateFrom, dateTo: $zonedDateTo, targetTime: $serverZonedTime")
                if (Utils.isDateBetween(zonedDateFrom, zonedDateTo, serverZonedTime)) {
                    // Games without an eventId are still added, just without stats.
                    value.eventId?.let { eventId ->
                        //check for game stats
                        val gameStats = repoEvents.getEvent(eventId, true)
                        val gameData = gameStats?.event
                        val broadcasts = gameData?.broadcasts?.firstOrNull()
                        // The opponent team name falls back to the school name.
                        val opponentTeam = gameData?.opponent_team_name ?: gameData?.opponent_school_name
                        val sportItem = gameStats?.sports?.firstOrNull()
                        value.shortStatus = gameData?.status_short?.trim()
                        value.gamePlace = gameData?.location
                        value.gameState = gameData?.game_state
                        value.opponentLogoUrl = gameData?.opponent_team_logo
                        value.opponentName = opponentTeam
                        value.sportId = sportItem?.id
                        value.sportName = sportItem?.name
                        value.channelName = broadcasts?.title

                        // Only games of type "wmt" with a non-blank streamId get the extra stats
                        // request. A failure is caught, so the game is still added with the fields
                        // set so far. Missing stats become empty strings, except the clock text,
                        // which may stay null.
                        if (value.type == "wmt") {
                            try {
                                if (!value.streamId?.trim().isNullOrEmpty()) {
                                    val gameStatsWmt = repoEvents.getLiveGameWmtStats(value.streamId!!)
                                    value.periodName = gameStatsWmt?.getPeriodName() ?: ""
                                    value.totalGameTime = gameStatsWmt?.getClockText()
                                    value.team1Code = gameStatsWmt?.getTeam1Name() ?: ""
                                    value.team2Code = gameStatsWmt?.getTeam2Name() ?: ""
                                    value.ourScore = gameStatsWmt?.getTeam1Score() ?: ""
                                    value.opponentScore = gameStatsWmt?.getTeam2Score() ?: ""
                                    value.team1Logo = gameStatsWmt?.getTeam1Logo() ?: ""
                                    value.team2Logo = gameStatsWmt?.getTeam2Logo() ?: ""
                                }
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        }
                    }
                    gamesOld.add(value)
                }
            }
        }
        // wmt games are published separately from the others
        liveGames.postValue(gamesOld.filter { it.type != "wmt" })
        liveGamesWmt.postValue(gamesOld.filter { it.type == "wmt" })
    }

    /**
     * Uses the same window filtering as loadLiveGamesFromConfig, but builds eventTitle and takes
     * the sport's splash image when no cover is set. Without a streamId it fills scores from the
     * event's home and opponent results. Every matched game goes to liveGames and none to
     * liveGamesWmt.
     */
    suspend fun loadLiveGamesFromConfigOld(config: HomeConfig?) {
        config ?: return
        val liveGamesBlock = config.liveGamesBlock ?: return
        val items = (liveGamesBlock.games ?: return)
        val gamesOld = arrayListOf<LiveGame>()
        val surfaceName = prefs?.getString("prefServerTime", "America/Chicago") ?: "America/Chicago"
        val localCalendar = ZonedDateTime.now()
        val serverZone = ZoneId.of(surfaceName)
        val serverZonedTime = localCalendar.withZoneSameInstant(serverZone)
        Log.d("LiveGameTest", "local time now: $localCalendar, server time now: $serverZonedTime")
        items.forEach { value: LiveGame ->
            // games without both bounds of the date range are left out
            if (value.dateFrom != null && value.dateTo != null) {
                val zonedDateFrom = ZonedDateTime.of(value.dateFrom, serverZone)
                val zonedDateTo = ZonedDateTime.of(value.dateTo, serverZone)
                Log.d("LiveGameTest", "dateFrom: $zonedDateFrom, dateTo: $zonedDateTo, targetTime: $serverZonedTime")
                if (Utils.isDateBetween(zonedDateFrom, zonedDateTo, serverZonedTime)) {
                    value.eventId?.let { eventId ->
                        //check for game stats
                        val gameStats = repoEvents.getEvent(eventId, true)
                        val gameData = gameStats?.event
                        val broadcasts = gameData?.broadcasts?.firstOrNull()
                        val opponentTeam = gameData?.opponent_team_name ?: gameData?.opponent_school_name
                        // Example: status_short " Final " and opponent "Tigers" give "Final
                        // Tigers".
                        val eventTitle = "${gameData?.status_short?.trim()} $opponentTeam".trim()
                        value.eventTitle = eventTitle
                        value.gamePlace = gameData?.location
                        value.gameState = gameData?.game_state
                        value.opponentLogoUrl = gameData?.opponent_team_logo
                        value.opponentName = opponentTeam
                        val sportItem = gameStats?.sports?.firstOrNull()
                        value.sportId = sportItem?.id
                        value.sportName = sportItem?.name
                        if (value.articleCoverUrl == null) {
                            value.articleCoverUrl = sportItem?.splash_image_url
                        }
                        value.channelName = broadcasts?.title

                        try {
                            if (!value.streamId?.trim().isNullOrEmpty()) {
                                val gameStatsWmt = repoEvents.getLiveGameWmtStats(value.streamId!!)
                                value.periodName = gameStatsWmt?.getPeriodName() ?: ""
                                value.totalGameTime = gameStatsWmt?.getClockText() ?: "Arkansas ${value.eventTitle}"
                                value.team1Code = gameStatsWmt?.getTeam1Name() ?: ""
                                value.team2Code = gameStatsWmt?.getTeam2Name() ?: ""
                                value.ourScore = gameStatsWmt?.getTeam1Score() ?: ""
                                value.opponentScore = gameStatsWmt?.getTeam2Score() ?: ""
                            } else {
                                value.totalGameTime = "Arkansas ${value.eventTitle}"

                                // for away games the results are swapped
                                if (value.gamePlace == "away") {
                                    value.ourScore = gameData?.opponent_result
                                    value.opponentScore = gameData?.home_result
                                } else {
                                    value.ourScore = gameData?.home_result
                                    value.opponentScore = gameData?.opponent_result
                                }
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
                    gamesOld.add(value)
                }
            }
        }
        liveGames.postValue(gamesOld)
    }

    /**
     * All steps run in one coroutine one after another, so refreshLoading turns false only after
     * videos load. The result of getAppConfig(true) is not read here.
     */
    fun refreshAllContent() {
        ioScope.launch {
            refreshLoading.postValue(true)
            repoConfig.getAppConfig(true)
            getHomePageConfigs()
            updateSportItems()
            loadFirstPageOfEvents()
            loadFirstPageOfNews()
            loadFirstPageOfVideos()
            refreshLoading.postValue(false)
        }
    }

    /**
     * Does nothing when the mode is unchanged. Otherwise it posts the new mode's stored config,
     * which may be null before any config load, and reloads only the live games. Modes other than
     * DEFAULT and GAMEDAY pass null, so loadLiveGamesFromConfig returns without posting.
     */
    fun setHomeMode(mode: HOME_PAGE_MODE) {
        if (mode != homePageMode) {
            //update the home page mode
            homePageMode = mode

            val configToUse: HomeConfig? = if (homePageMode == HOME_PAGE_MODE.DEFAULT) {
                homePageConfig.postValue(homeConfig)
                homeConfig
            } else if (homePageMode == HOME_PAGE_MODE.GAMEDAY) {
                homePageConfig.postValue(inVenueConfig)
                inVenueConfig
            } else {
                null
            }

            ioScope.launch {
                loadLiveGamesFromConfig(configToUse)
            }
        }
    }

    /**
     * Uses the same mode-based config choice as updateLiveGames, then loads every config-driven
     * block from liveConfig in sequence.
     */
    suspend fun getHomePageConfigs() {
        //parse and assign data here
        val config = repoConfig.getHomeConfig() ?: HomeConfig.defaultHomeConfig
        val venueConfig = repoConfig.getInVenueConfig() ?: HomeConfig.defaultVenueConfig
        val liveConfig = if (homePageMode == HOME_PAGE_MODE.DEFAULT) config else venueConfig

        if (homePageMode == HOME_PAGE_MODE.DEFAULT) {
            if (homeConfig == null || homeConfig?.isEqual(config) == false) {
                //reload content for underlying blocks
                homeConfig = liveConfig
                homePageConfig.postValue(liveConfig)
            }
            inVenueConfig = venueConfig
        } else {
            if (inVenueConfig == null || inVenueConfig?.isEqual(liveConfig) == false) {
                inVenueConfig = liveConfig
                homePageConfig.postValue(liveConfig)
            }
            homeConfig = config
        }

        //load the items for each block
        loadLiveGamesFromConfig(liveConfig)
        loadShopItemsFromConfig(liveConfig)
        loadVenueItemsFromConfig(liveConfig)
        loadLinkBlocksFromConfig(liveConfig)
        loadHogsOriginalFromConfig(liveConfig)
    }

    /**
     * Runs on an IO coroutine. A null config posts empty shop, venue and link lists and a null
     * originals block.
     */
    fun updateBlockItemsFromConfig(config: HomeConfig?) {
        ioScope.launch {
            loadShopItemsFromConfig(config)
            loadVenueItemsFromConfig(config)
            loadLinkBlocksFromConfig(config)
            loadHogsOriginalFromConfig(config)
        }
    }

    private suspend fun loadHogsOriginalFromConfig(config: HomeConfig?) {
        hogsOriginalBlock.postValue(config?.hogsOriginalBlock)
    }

    /**
     * Always posts a new list, empty when the config has no shop items.
     */
    private suspend fun loadShopItemsFromConfig(config: HomeConfig?) {
        val shopItems = arrayListOf<ShopBlock>()
        config?.shopBlocks?.items?.let { items -> shopItems.addAll(items) }
        multipleShopBlocks.postValue(shopItems)
    }

    private suspend fun loadLinkBlocksFromConfig(config: HomeConfig?) {
        val links = arrayListOf<LinkListBlock>()
        config?.linkListBlocks?.let { items -> links.addAll(items) }
        linksBlocks.postValue(links)
    }

    /**
     * The fixed Trivia & Lightshow entry comes first whenever the venue block has an item list,
     * even an empty one. Items whose url is null or blank after trimming are dropped. Example:
     * urls "a" and " " give two entries, the fixed one and then "a".
     */
    private suspend fun loadVenueItemsFromConfig(config: HomeConfig?) {
        val venueItems = arrayListOf<SimpleBlockItem>()
        config?.venueBlock?.items?.let { items ->
            venueItems.add(
                SimpleBlockItem("Trivia & Lightshow", "img_light_show", "open_cue", null))
            items.forEach { value ->
                if (!value.url?.trim().isNullOrBlank()) {
                    venueItems.add(value)
                }
            }
        }
        venueBlocks.postValue(venueItems)
    }

    /**
     * Rebuilds the schedule blocks from the updated sports list first, then reloads the first page
     * of each feed in order.
     */
    private fun updateSportsDependentBlocks() {
        ioScope.launch {
            updateSportItems()
            loadFirstPageOfEvents()
            loadFirstPageOfNews()
            loadFirstPageOfVideos()
            loadFirstPageOfPodcasts()
        }
    }

    /**
     * The check depends on order: the same items in a different order count as a change. Comparing
     * sizes first keeps the index within sports.
     */
    private fun sportItemsEqual(newItems: List<SportItem>): Boolean {
        if (sports.size != newItems.size) return false
        for (x in newItems.indices) {
            if (!sports[x].isEqual(newItems[x])) {
                return false
            }
        }

        return true
    }

    /**
     * Only sports with is_has_schedule become schedule blocks, in their original order.
     */
    suspend fun updateSportItems() {
        val sportItems = sports.filter { it.is_has_schedule }.map { item ->
            SportScheduleBlock.fromSportItem(item)
        }
        sportBlocks.postValue(sportItems)
    }

    internal suspend fun loadFirstPageOfEvents() {
        eventsCurrentPage = 1
        eventsHasMoreResults = true
        eventsData.clear()
        loadEvents(1)
    }

    fun loadMoreEvents(page: Long) {
        // Pages at or below the current page are ignored. Once a page comes back empty, further
        // requests stop until the first page is loaded again.
        if (!eventsHasMoreResults || page <= eventsCurrentPage) return
        ioScope.launch {
            // The counter moves ahead even if the page turns out empty; loadEvents then clears the
            // has-more flag.
            eventsCurrentPage = page
            loadEvents(page)
        }
    }

    /**
     * Each result becomes an EventHomeBlock tagged with its page. It uses the first sport and
     * first broadcast, with the opponent team name falling back to the school name.
     */
    private suspend fun loadEvents(page: Long) {
        val newData = repoEvents.getEventsForHomePage(page)
        if (newData.isEmpty()) {
            eventsHasMoreResults = false
        }
        newData.forEach { gameWithSport ->
            val game = gameWithSport.event
            val sport = gameWithSport.sports?.firstOrNull()
            val broadcasts = game.broadcasts?.firstOrNull()
            val gameBlock = EventHomeBlock(game.eventId, game.opponent_team_logo,
            game.opponent_team_name ?: game.opponent_school_name, sport?.id, sport?.name, game.date,
            game.time, sport?.short_title, game.status, broadcasts?.title, sport?.icon_url, page)
            eventsData.add(gameBlock)
        }
        eventBlocks.postValue(eventsData.toList())
    }

    internal suspend fun loadFirstPageOfNews() {
        newsCurrentPage = 1
        newsHasMoreResults = true
        newsData.clear()
        loadNews(1)
    }

    /**
     * Same paging rule as loadMoreEvents, with its own counter and flag.
     */
    fun loadMoreNews(page: Long) {
        if (!newsHasMoreResults || page <= newsCurrentPage) return
        ioScope.launch {
            newsCurrentPage = page
            loadNews(page)
        }
    }

    /**
     * The repository already returns NewsHomeBlock items, so they are appended as they are and a
     * fresh copy of the whole list is posted.
     */
    private suspend fun loadNews(page: Long) {
        val newData = repoNews.getNewsForHomeScreen(page)
        if (newData.isEmpty()) {
            newsHasMoreResults = false
        }
        val newList = arrayListOf<NewsHomeBlock>()
        newsData.addAll(newData)
        newList.addAll(newsData)
        newsBlocks.postValue(newList)
    }

    internal suspend fun loadFirstPageOfVideos() {
        videosCurrentPage = 1
        videosHasMoreResults = true
        videosData.clear()
        loadVideos(1)
    }

    fun loadMoreVideos(page: Long) {
        if (!videosHasMoreResults || page <= videosCurrentPage) return
        ioScope.launch {
            videosCurrentPage = page
            loadVideos(page)
        }
    }

    /**
     * Calls the news repository with the "video" filter, paged apart from plain news.
     */
    private suspend fun loadVideos(page: Long) {
        val newData = repoNews.getNewsForHomeScreen(page, "video")
        if (newData.isEmpty()) {
            videosHasMoreResults = false
        }
        videosData.addAll(newData)
        videoBlocks.postValue(videosData.toList())
    }

    fun loadMorePodcasts(page: Long) {
        // Same paging rule as loadMoreEvents, using the podcast counter and flag.
        if (!podcastsHasMoreResults || page <= podcastsCurrentPage) return
        ioScope.launch {
            podcastsCurrentPage = page
            loadPodcasts(page)
        }
    }


    /**
     * Closes the ticker channel, then cancels tickerJob and the scope built on it, so no live-game
     * update runs after the view model is cleared. Exceptions from cancelling are only printed.
     */
    override fun onCleared() {
        super.onCleared()
        stopTicker()
        try {
            tickerJob.cancel()
            ioTickerScope.cancel()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}

/*
 * Loads one sport's event schedule in pages around today and publishes it through LiveData for the
 * screen: the event list with a paging status, the dates that have events, the calendar bounds,
 * the seasons, the ads URL and the records. The init block reads the app config and seasons,
 * resolves the sport and its default season, then runs initLoad. initLoad, loadMoreOnBottom and
 * loadMoreOnTop run on the IO scope and are serialized by loadMutex because they all rebuild the
 * shared eventsData list. Each load merges new events through addEvents and addAllItems, then
 * refreshes the date set and calendar bounds from the result.
 */
package com.quarivik.gameday.schedule_sport

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.quarivik.gameday.data.config.ConfigRepository
import com.quarivik.gameday.data.events.EventsRepository
import com.quarivik.gameday.data.rest.RecordsDataGson
import com.quarivik.gameday.data.sports.SportsRepository
import com.quarivik.gameday.model.PagedEventSport
import com.quarivik.gameday.model.Season
import com.quarivik.gameday.model.SportItem
import com.quarivik.gameday.utils.Constants.PAGING_STATUS
import com.quarivik.gameday.utils.Constants.PAGING_STATUS.*
import com.quarivik.gameday.utils.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.threeten.bp.LocalDate

private const val TAG = "vmSchedule"

class ScheduleSportViewModel(private val sportId: Long, application: Application) :  AndroidViewModel(application) {

    /**
     * The first value is the paging state. Progress states carry an empty list, and success states
     * carry a snapshot copy of eventsData, so observers never hold the list that the next load
     * mutates.
     */
    val events = MutableLiveData<Pair<PAGING_STATUS, List<PagedEventSport>>>()
    val dateSet = MutableLiveData<HashSet<LocalDate>>()
    /**
     * The first and last dates of the loaded events, or today minus and plus 30 days when those
     * are missing.
     */
    val calendarDateBounds = MutableLiveData<Pair<LocalDate, LocalDate>>()
    val seasons = MutableLiveData<List<Season>>()
    val adsUrl = MutableLiveData<String>()
    val records = MutableLiveData<RecordsDataGson?>()

    private val ioScope = CoroutineScope(Dispatchers.IO)
    /**
     * Guards eventsData, the page counters and the date anchors, so that a page trigger arriving
     * during initLoad waits and then sees the reset values.
     */
    private val loadMutex = Mutex()

    private val repoConfig = ConfigRepository(application.applicationContext)
    private val repoEvents = EventsRepository(application.applicationContext)
    private val repoSports = SportsRepository(application.applicationContext)

    /**
     * The highest page loaded in each direction. Both start at 1 because initLoad fetches page 1
     * forward and backward, and any trigger for a page at or below these values is dropped.
     */
    private var latestTopPage: Int = 1
    private var latestBottomPage: Int = 1

    /**
     * The anchors that forward pages count from (dateFrom) and backward pages count to (dateTo).
     * They stay fixed until the next initLoad.
     */
    private var dateFrom: LocalDate = LocalDate.now()
    private var dateTo: LocalDate = LocalDate.now().minusDays(1)

    private val eventsData = arrayListOf<PagedEventSport>()

    private var selectedSport: SportItem? = null
    private var selectedSeason: Season? = null
    /**
     * Starts false, so the first selectSeason call only turns user selection on and loads nothing.
     */
    var enableSeasonUserSelection: Boolean = false

    /**
     * Every N-th event gets an ad slot. The default is 10.
     */
    private var adsEventBlocks = 10

    init {
        ioScope.launch {
            val appConfig = repoConfig.getAppConfig(false)
            adsEventBlocks = appConfig?.eventBlocksCount ?: 10
            // A zero here would make the modulo in addAllItems throw ArithmeticException.
            if (adsEventBlocks == 0) adsEventBlocks = 10
            appConfig?.adsUrl?.let { adsUrl.postValue(it) }
            val allSeasons = repoConfig.getSeasons(false)
            seasons.postValue(allSeasons)
            // A negative sportId skips the sport, season and event loading, so only the ads URL
            // and seasons get published.
            if (sportId > -1) {
                selectedSport = repoSports.getSport(sportId)
                // The sport's own default season takes priority over the app-wide default. An id
                // of 0 or below leaves selectedSeason null, and getSeasonIds then falls back to
                // the config.
                val defaultSeasonId = selectedSport?.default_season_id ?: appConfig?.defaultSeasonId?.toInt()
                defaultSeasonId?.let { id ->
                    if (id > 0)
                        selectedSeason = repoSports.getSeason(id.toLong())
                    Log.d(TAG, "found default season: ${selectedSeason?.name}")
                }
                initLoad()
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        ioScope.cancel()
    }

    /**
     * Reloads only when the chosen season differs by id from the current one. The comparison runs
     * inside the coroutine, so it sees any season set by init that finished earlier.
     */
    fun selectSeason(season: Season) {
        Log.d(TAG, "select season: ${season.name}")
        if (enableSeasonUserSelection) {
            ioScope.launch {
                if (season.id != selectedSeason?.id) {
                    selectedSeason = season
                    initLoad()
                }
            }
        }
        enableSeasonUserSelection = true
    }

    /**
     * Returns 0 when no season is selected, and also when the selected one is not found by equals
     * in the posted list.
     */
    fun getSelectedSeasonPos(): Int {
        var position = 0
        selectedSeason?.let {
            position = seasons.value?.indexOf(it) ?: -1
            if (position == -1)
                position = 0
        }
        return position
    }

    fun getSeasonAt(position: Int) : Season? {
        return seasons.value?.getOrNull(position)
    }

    /**
     * Resets the paging counters and date anchors, then fetches page 1 forward from today and page
     * 1 backward from yesterday. Records are requested only when a season id is known.
     */
    private suspend fun initLoad() = loadMutex.withLock {
        latestTopPage = 1
        latestBottomPage = 1

        dateFrom = LocalDate.now()
        dateTo = LocalDate.now().minusDays(1)

        val sportIds = getSportIds()
        val seasonIds = getSeasonIds()

        events.postValue(Pair(LOAD_INIT_PROGRESS, emptyList()))

        if (seasonIds.isNotEmpty()) {
            records.postValue(repoEvents.getRecords(seasonIds[0], sportId))
        }

        var forwardEvents = repoEvents.getPagedEventsFromDate(dateFrom, 1, sportIds, seasonIds)

        // if no events today, start from the date of the first available event
        if (forwardEvents.isEmpty()) {
            dateFrom = getDateFrom()
            dateTo = dateFrom.minusDays(1)
            forwardEvents = repoEvents.getPagedEventsFromDate(dateFrom, 1, sportIds, seasonIds)
        }

        val sortedForwardEvents = forwardEvents.sortedBy { it.getEventDateTime() }
        // append items returned from today moving forward
        addAllItems(sortedForwardEvents)

        // The forward events are delivered before the backward fetch, so they show without waiting
        // for it. They are set on the main thread: a post still pending when the backward events
        // are posted would be replaced, and the list would stay hidden behind the loading view.
        withContext(Dispatchers.Main) { events.value = Pair(LOAD_INIT_SUCCESS, eventsData.toList()) }

        // append items returned from yesterday moving backwards
        val backwardEvents = repoEvents.getPagedEventsToDate(dateTo, 1, sportIds, seasonIds)
        // These backward events are merged with the forward ones and the whole list is re-sorted.
        addEvents(backwardEvents)
        events.postValue(Pair(LOAD_BEGIN_SUCCESS, eventsData.toList()))

        updateDateSet()
        updateDateBounds()
    }

    /**
     * Rebuilds eventsData from items, which are expected to be sorted by date. A date change marks
     * the item with a header and its predecessor with a footer. For example, with dates A, A, B
     * the items get header/none/header and footers none/yes/yes. With a block size of 10, ads land
     * at indices 9, 19 and so on.
     */
    private suspend fun addAllItems(items: List<PagedEventSport>) {
        eventsData.clear()
        var latestDate: LocalDate? = null
        items.forEachIndexed { index, item ->
            if (latestDate == null || latestDate != item.event.date) {
                latestDate = item.event.date
                item.hasHeader = true
                items.getOrNull(index-1)?.hasFooter = true // with current item having header, set the previous item to have footer
            } else {
                item.hasHeader = false
            }
            item.hasFooter = false
            item.hasAdView = (index + 1) % adsEventBlocks == 0
            eventsData.add(item)
        }
        // Closes the last date group, which has no following header to set its footer.
        eventsData.lastOrNull()?.hasFooter = true
    }

    /**
     * Uses the date of the first item on the unfiltered-by-date page 1, or today if that page is
     * empty.
     */
    private suspend fun getDateFrom() : LocalDate {
        val sportIds = getSportIds()
        val seasonIds = getSeasonIds()

        val firstEvent = repoEvents.getPagedEvents(1, sportIds, seasonIds)
        return firstEvent.firstOrNull()?.event?.date ?: LocalDate.now()
    }

    fun loadMoreOnBottom(page: Int) {
        ioScope.launch {
            loadMutex.withLock {
            // The lock is released when this returns, because withLock is inline and unlocks in a
            // finally block.
            if (page <= latestBottomPage) return@launch // ignore trigger to already loaded page
            events.postValue(Pair(LOAD_END_PROGRESS, emptyList()))
            latestBottomPage = page
            val pagedEvents = repoEvents.getPagedEventsFromDate(dateFrom, page, getSportIds(), getSeasonIds())
            addEvents(pagedEvents)
            events.postValue(Pair(LOAD_END_SUCCESS, eventsData.toList()))

            updateDateSet()
            updateDateBounds()
            }
        }
    }

    /**
     * Mirrors loadMoreOnBottom but pages backward from dateTo and reports the BEGIN states.
     */
    fun loadMoreOnTop(page: Int) {
        ioScope.launch {
            loadMutex.withLock {
            if (page <= latestTopPage) return@launch // ignore trigger to already loaded page
            events.postValue(Pair(LOAD_BEGIN_PROGRESS, emptyList()))
            latestTopPage = page
            val pagedEvents = repoEvents.getPagedEventsToDate(dateTo, page, getSportIds(), getSeasonIds())
            addEvents(pagedEvents)
            events.postValue(Pair(LOAD_BEGIN_SUCCESS, eventsData.toList()))

            updateDateSet()
            updateDateBounds()
            }
        }
    }

    /**
     * Collects the distinct event dates. Events without a date are skipped.
     */
    private suspend fun updateDateSet() {
        val mutableSet = hashSetOf<LocalDate>()
        eventsData.forEach { data ->
            data.event.date?.let {
                mutableSet.add(it)
            }
        }
        dateSet.postValue(mutableSet)
    }

    private fun updateDateBounds() {
        val now = LocalDate.now()
        var calendarStart = now.minusDays(30)
        var calendarEnd = now.plusDays(30)
        eventsData.firstOrNull()?.event?.date?.let { calendarStart = it }
        eventsData.lastOrNull()?.event?.date?.let { calendarEnd = it }

        // An example of when this applies: the first event is 40 days ahead and the last event has
        // no date, so the end is today plus 30. The start is after the end, so it becomes the end
        // minus 30, which is today.
        if (calendarStart.isAfter(calendarEnd)) {
            calendarStart = calendarEnd.minusDays(30)
        }

        if (calendarEnd.isBefore(calendarStart)) {
            calendarEnd = calendarStart.plusDays(30)
        }
        calendarDateBounds.postValue(Pair(calendarStart, calendarEnd))
    }

    /**
     * New events are sorted before being concatenated with the current list, then addAllItems
     * re-flags the whole list.
     */
    private suspend fun addEvents(extraData: List<PagedEventSport>) {
        val sortedNewEvents = extraData.sortedBy { it.getEventDateTime() }
        val newList = Utils.concatPagedEventArrays(sortedNewEvents, eventsData)
        addAllItems(newList)
    }

    private suspend fun getSportIds() : List<Long> {
        return listOf(sportId)
    }

    /**
     * Returns only the selected season's id when there is one. Otherwise it returns the config's
     * default season id if it is positive, or an empty list.
     */
    suspend fun getSeasonIds() : List<Long> {
        val ids = arrayListOf<Long>()

        selectedSeason?.let { season ->
            ids.add(season.id)
            return ids
        }

        // fall back to the default season defined in the app config
        val appConfig = repoConfig.getAppConfig(false)
        appConfig?.defaultSeasonId?.let {
            if (it > 0) ids.add(it)
        }
        return ids
    }
}

/*
 * Fetches sports events from the REST client, stores them in the local database through the events
 * DAO together with their sport and season link rows, and then either reads them back from the
 * database or maps the response into paged items. Each public loader except getRecords catches
 * exceptions, prints the stack trace and returns what it has so far, so a network failure yields
 * the cached row or an empty list instead of an error. Saving happens before reading, so the DAO
 * queries see freshly inserted events. Prefs supplies the home filter that decides which sports
 * count for recent events.
 */
package com.quarivik.gameday.data.events

import android.content.Context
import android.content.SharedPreferences
import com.quarivik.gameday.data.database.DBHelper
import com.quarivik.gameday.data.database.EventsDao
import com.quarivik.gameday.data.database.SportsDao
import com.quarivik.gameday.data.rest.EventDataGson
import com.quarivik.gameday.data.rest.EventGson
import com.quarivik.gameday.data.rest.EventsDataGson
import com.quarivik.gameday.data.rest.GameStatsWmtGson
import com.quarivik.gameday.data.rest.RecordsDataGson
import com.quarivik.gameday.data.rest.RestClient
import com.quarivik.gameday.model.EventWithSports
import com.quarivik.gameday.model.PagedEventSport
import com.quarivik.gameday.model.SeasonToEvent
import com.quarivik.gameday.model.SportEvent
import com.quarivik.gameday.model.SportItem
import com.quarivik.gameday.model.SportToEvent
import com.quarivik.gameday.utils.Prefs
import org.threeten.bp.LocalDate

class EventsRepository(context: Context) {
    private val restClient: RestClient = RestClient(context)
    private val eventsDao: EventsDao = DBHelper.getInstance(context).database.eventsDao
    private val sportsDao: SportsDao = DBHelper.getInstance(context).database.sportsDao
    /**
     * May be null, in which case getRecentEvents falls back to FILTER_MY_TEAMS.
     */
    private val prefs: SharedPreferences? = Prefs.getPrefs(context)

    /**
     * With forceUpdate the event is refetched and stored before the read; if the fetch throws, the
     * previously stored row, or null when there is none, is returned.
     */
    suspend fun getEvent(eventId: Long, forceUpdate: Boolean): EventWithSports? {
        if (forceUpdate) {
            try {
                val eventGson: EventDataGson? = restClient.getEvent(eventId)
                saveEventLocally(eventGson)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return eventsDao.getEvent(eventId)
    }

    /**
     * Unlike the other loaders this call has no try block, so REST exceptions reach the caller.
     */
    suspend fun getRecords(seasonId: Long, sportId: Long): RecordsDataGson? = restClient.getSeasonRecords(seasonId, sportId)

    suspend fun getEventsForHomePage(page: Long): List<EventWithSports> {
        val result: MutableList<EventWithSports> = mutableListOf()
        // Ids come from every stored sport item, not only favourites.
        val sportIds: List<Long> = sportsDao.getSportItems().map { it.id }
        val today: LocalDate = LocalDate.now()
        try {
            val eventsDataGson: EventsDataGson? = restClient.getEvents(page, sportIds, null, null, today, null, null)
            // The DAO then loads only the ids saved from this response, so the result holds just
            // this page's events, or nothing if the request failed.
            val ids: List<Long> = saveEventsLocally(eventsDataGson)
            result.addAll(eventsDao.getEventsWithSportsWithIds(ids))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    suspend fun getRecentEvents(): List<EventWithSports> {
        val result: MutableList<EventWithSports> = mutableListOf()
        try {
            val homeFilter = prefs?.getInt(Prefs.PREF_HOME_FILTER, Prefs.FILTER_MY_TEAMS) ?: Prefs.FILTER_MY_TEAMS
            val arkSportsCodes: List<String> = listOf(
                    "m-track", "w-track", "m-golf", "w-golf", "m-xc", "w-xc", "w-swim"
            )
            // Favourites are sports whose isFavorite is exactly true, so a null flag counts as not
            // selected; the listed codes are dropped from both candidate lists.
            var sportItems: List<SportItem> = sportsDao.getSelectedSports().filter { it.isFavorite == true && it.code !in arkSportsCodes }
            val arkSports: List<SportItem> = sportsDao.getSportItems().filter { it.code !in arkSportsCodes }
            // Use all sports when no favourites are selected or the home filter asks for all
            if (sportItems.isEmpty() || homeFilter == Prefs.FILTER_TEAMS_TOP) { sportItems = arkSports }
            val sIds: List<Long> = sportItems.map { it.id }
            // Sports sharing a default season collapse to one id, e.g. three sports all on season
            // 12 give [12].
            val seasonIds: List<Long> = sportItems.map { it.default_season_id.toLong() }.distinct()
            val today: LocalDate = LocalDate.now()
            // Two fixed pages are fetched, each passing tomorrow's date and "desc"; a null page is
            // skipped, while a thrown error skips the remaining page and the DAO read, leaving an
            // empty result.
            for (i in 1..2) {
                val eventsDataGson: EventsDataGson? = restClient.getEvents(i.toLong(), sIds, null, seasonIds, null, today.plusDays(1), "desc")
                eventsDataGson?.let { saveEventsLocally(it) }
            }
            // The list is read from the database with today, a count of 5 and the sport ids, so it
            // can include events cached by earlier calls as well as the pages just fetched.
            val events: List<EventWithSports> = eventsDao.getRecentEventsWithSports(today, 5, sIds)
            result.addAll(events)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    suspend fun getPagedEvents(page: Int, sports: List<Long>, seasons: List<Long>?): List<PagedEventSport> {
        val result: MutableList<PagedEventSport> = mutableListOf()
        try {
            val eventsDataGson: EventsDataGson? = restClient.getPagedEvents(sports, seasons ?: emptyList(), page.toLong())
            // A null response returns the empty list without writing anything.
            if (eventsDataGson == null) return result
            saveEventsLocally(eventsDataGson)
            var currPage = page
            // The server's current page overrides the requested one when present; requesting page
            // 3 with meta saying 2 tags every item with 2.
            eventsDataGson.meta?.pagination?.current_page?.let { p -> currPage = p.toInt() }
            eventsDataGson.data?.forEach { e ->
                val event: SportEvent = SportEvent.fromGson(e)
                // Group is the name of the first sport category, or null when the event has none.
                val group: String? = e.sport_categories?.firstOrNull()?.name
                // The page goes in the third slot here, while getPagedEventsFromDate uses the
                // fourth.
                result.add(PagedEventSport(event, group, currPage, null))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    suspend fun getPagedEventsFromDate(dateFrom: LocalDate, page: Int, sports: List<Long>, seasons: List<Long>?): List<PagedEventSport> {
        val result: MutableList<PagedEventSport> = mutableListOf()
        try {
            val eventsDataGson: EventsDataGson? = restClient.getPagedEventsFromDate(dateFrom, sports, seasons ?: emptyList(), page.toLong())
            if (eventsDataGson == null) return result
            saveEventsLocally(eventsDataGson)
            var currPage = page
            eventsDataGson.meta?.pagination?.current_page?.let { p -> currPage = p.toInt() }
            eventsDataGson.data?.forEach { e ->
                val event: SportEvent = SportEvent.fromGson(e)
                val group: String? = e.sport_categories?.firstOrNull()?.name
                // The page goes in the fourth slot and the third stays null, the reverse of
                // getPagedEvents and getPagedEventsToDate.
                result.add(PagedEventSport(event, group, null, currPage))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    suspend fun getPagedEventsToDate(dateTo: LocalDate, page: Int, sports: List<Long>, seasons: List<Long>?): List<PagedEventSport> {
        val result: MutableList<PagedEventSport> = mutableListOf()
        try {
            val eventsDataGson: EventsDataGson? = restClient.getPagedEventsToDate(dateTo, sports, seasons ?: emptyList(), page.toLong())
            if (eventsDataGson == null) return result
            saveEventsLocally(eventsDataGson)
            var currPage = page
            eventsDataGson.meta?.pagination?.current_page?.let { p -> currPage = p.toInt() }
            eventsDataGson.data?.forEach { e ->
                val event: SportEvent = SportEvent.fromGson(e)
                val group: String? = e.sport_categories?.firstOrNull()?.name
                // Same slot as getPagedEvents, so to-date pages are tagged like plain pages.
                result.add(PagedEventSport(event, group, currPage, null))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    private suspend fun saveEventLocally(eventDataGson: EventDataGson?) {
        // Nothing is written when the response or its data is null.
        val eventGson: EventGson = eventDataGson?.data ?: return
        val event: SportEvent = SportEvent.fromGson(eventGson)
        // The event row is inserted before the link rows that refer to it.
        eventsDao.insertSportEvents(listOf(event))
        val sportRefs: List<SportToEvent> = SportToEvent.fromEventGson(eventDataGson)
        val seasonRefs: List<SeasonToEvent> = SeasonToEvent.fromEventGson(eventDataGson)
        eventsDao.insertSportToEventRefs(sportRefs)
        eventsDao.insertSeasonToEventRefs(seasonRefs)
    }

    /**
     * Returns the ids of the inserted events in response order, or an empty list when the response
     * or its data is null.
     */
    private suspend fun saveEventsLocally(eventsDataGson: EventsDataGson?): List<Long> {
        val result: MutableList<Long> = mutableListOf()
        val events: List<SportEvent>? = eventsDataGson?.data?.map { SportEvent.fromGson(it) }
        if (events != null) {
            eventsDao.insertSportEvents(events)
            result.addAll(events.map { it.eventId })
        }
        // Link rows are derived from the whole response even when no events were inserted.
        val sportRefs: List<SportToEvent> = SportToEvent.fromEventsGson(eventsDataGson)
        val seasonRefs: List<SeasonToEvent> = SeasonToEvent.fromEventsGson(eventsDataGson)
        eventsDao.insertSportToEventRefs(sportRefs)
        eventsDao.insertSeasonToEventRefs(seasonRefs)
        return result
    }

    /**
     * Any exception yields null, so callers cannot tell a failed request from an empty result.
     */
    suspend fun getLiveGameWmtStats(streamId: String): GameStatsWmtGson? {
        return try {
            restClient.getLiveGameStats(streamId)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}

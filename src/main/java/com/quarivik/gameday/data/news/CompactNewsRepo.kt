/*
 * Fetches podcasts, events and news posts through the REST client on a background IO scope, turns
 * each item into a home-screen block, and passes the list to a callback on the main thread. Events
 * take a detour: they are written to the local database with their sport and season links, then
 * read back joined with their sports, so event blocks get sport data from the local store. News
 * requests use the saved home filter, the selected sports and category ids from the stored app
 * config. If fetching or mapping throws, the exception is printed and the callback still gets the
 * blocks built before the failure, which may be none.
 */
package com.quarivik.gameday.data.news

import android.content.Context
import com.quarivik.gameday.data.database.DBHelper
import com.quarivik.gameday.data.rest.EventsDataGson
import com.quarivik.gameday.data.rest.RestClient
import com.quarivik.gameday.model.EventHomeBlock
import com.quarivik.gameday.model.NewsHomeBlock
import com.quarivik.gameday.model.PodcastHomeBlock
import com.quarivik.gameday.model.SeasonToEvent
import com.quarivik.gameday.model.SportEvent
import com.quarivik.gameday.model.SportToEvent
import com.quarivik.gameday.utils.Prefs
import com.quarivik.gameday.utils.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDate

class CompactNewsRepo(context: Context) {
    private val restClient: RestClient = RestClient()
    /**
     * Each DAO comes from the DBHelper singleton's database, so all three share one database
     * instance.
     */
    val sportsDao = DBHelper.getInstance(context).database.sportsDao
    val configDao = DBHelper.getInstance(context).database.appConfigDao
    val eventsDao = DBHelper.getInstance(context).database.eventsDao
    private val prefs = Prefs.getPrefs(context)


    /**
     * The IO scope runs network and database work, and the UI scope delivers every callback on the
     * main thread.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO)
    private val uiScope = CoroutineScope(Dispatchers.Main)

    fun getPodcastsForHomePage(
        page: Long,
        onComplete: (List<PodcastHomeBlock>) -> Unit
    ) {
        // Each call starts its own coroutine, so results for different pages can arrive in any
        // order; each block records its page.
        ioScope.launch {
            val homeBlocks = ArrayList<PodcastHomeBlock>()

            try {
                val data = restClient.getPodcasts(page)?.data

                // A null response or null data list adds nothing, and the callback receives an
                // empty list.
                data?.forEach {
                    val sportCategory = it.sport_categories?.firstOrNull()
                    // The cover uses the post image first and falls back to the heading image.
                    val postImage = it.image ?: it.heading_image
                    val audio = it.audio?.data?.source
                    val season = it.seasons?.firstOrNull()

                    homeBlocks.add(
                        element = PodcastHomeBlock(
                            podcastId = it.id,
                            sportName = sportCategory?.name,
                            coverUrl = postImage?.image,
                            podcastUrl = audio?.stream_url,
                            podcastTitle = it.title,
                            podcastSubtitle = it.excerpt,
                            seasonTitle = season?.name,
                            page = page
                        )
                    )
                }

            } catch (e: Exception) {
                // Blocks added before the exception stay in the list and are still delivered.
                e.printStackTrace()
            }
            //notify
            uiScope.launch {
                onComplete(homeBlocks)
            }
        }
    }

    fun getEventsForHomePage(
        page: Long,
        onComplete: (List<EventHomeBlock>) -> Unit
    ) {
        ioScope.launch {
            val homeBlocks = ArrayList<EventHomeBlock>()
            val sportItems = sportsDao.getSportItems()
            val filterSportIds = sportItems.map { it.id }
            // Today's date is passed as the date argument, and the empty list means no sport ids
            // are sent.
            val eventDate = LocalDate.now()
            try {
                val eventsGson =
                    restClient.getEvents(page, emptyList(), null, null, eventDate)
                // Events are saved before they are read, because the next query looks them up by
                // these ids to join them with their sports.
                val eventIds = saveEventsLocally(eventsGson)
                val eventsWithSports = eventsDao.getEventsWithSportsWithIds(eventIds)
                eventsWithSports.forEach {
                    val event = it.event
                    val sport = it.sports?.firstOrNull()
                    val broadcast = event.broadcasts?.firstOrNull()
                    homeBlocks.add(
                        EventHomeBlock(
                            eventId = event.eventId,
                            opponentLogoUrl = event.opponent_team_logo,
                            opponentName = event.opponent_team_name ?: event.opponent_school_name,
                            sportId = sport?.id,
                            sportName = sport?.name,
                            eventDate = event.date,
                            eventTime = event.time,
                            sportShortName = sport?.short_title,
                            gameStatus = event.status,
                            channelName = broadcast?.title,
                            sportIconUrl = sport?.icon_url,
                            page = page
                        )
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            uiScope.launch {
                onComplete(homeBlocks)
            }
        }
    }

    /**
     * Converts each event to a SportEvent, inserts them, and returns their ids; a null response or
     * null data gives an empty list. The sport and season link rows are built and inserted even
     * when there are no events.
     */
    private suspend fun saveEventsLocally(eventsDataGson: EventsDataGson?): List<Long> {
        val eventIds = ArrayList<Long>()
        val events = eventsDataGson?.data?.map { SportEvent.fromGson(it) }
        events?.let {
            eventsDao.insertSportEvents(it)
            eventIds.addAll(it.map { it.eventId })
        }
        val sportToEvents = SportToEvent.fromEventsGson(eventsDataGson)
        val seasonToEvents = SeasonToEvent.fromEventsGson(eventsDataGson)

        eventsDao.insertSportToEventRefs(sportToEvents)
        eventsDao.insertSeasonToEventRefs(seasonToEvents)

        return eventIds
    }

    fun getNewsForHomeScreen(
        page: Long,
        postFormat: String? = null,
        onComplete: (List<NewsHomeBlock>) -> Unit
    ) {
        // Filtering is on when the saved filter equals FILTER_MY_TEAMS, or when prefs is null or
        // nothing is saved, because both then default to that value. The preference is read on the
        // caller's thread before the coroutine starts.
        val shouldFilter = (prefs?.getInt(Prefs.PREF_HOME_FILTER, Prefs.FILTER_MY_TEAMS) ?: Prefs.FILTER_MY_TEAMS) == Prefs.FILTER_MY_TEAMS

        val homeFeed = arrayListOf<NewsHomeBlock>()
        //get the date for 'to' param
        val toDate: LocalDate? = LocalDate.now().plusDays(1)
        ioScope.launch {
            val sportItems = sportsDao.getSportItems()
            val filterSportIds = sportItems.map { it.id }
            val useSportIds = sportsDao.getSelectedSports().map { it.id }
            // With filtering off, an empty list is sent in place of the selected sport ids.
            val useSportsList = if (shouldFilter) useSportIds else emptyList()

            val config = configDao.getAppConfig()
            // Order is mobile-only category first, then the articles category; a value of -1 or
            // below counts as unset and is skipped, and a null config leaves the list empty.
            val categories = ArrayList<Long>()
            config?.let {
                if (config.mobileOnlyArticlesCategory > -1)
                    categories.add(config.mobileOnlyArticlesCategory)
            }
            config?.let {
                if (config.articlesCategory > -1)
                    categories.add(config.articlesCategory)
            }

            try {
                val wpData = restClient.getNews(page, useSportsList, categories, null, toDate, null, postFormat)

                wpData?.data?.forEach {
                    val firstSport = it.sport_categories?.firstOrNull()
                    // -1 stands for no sport: either the post has no sport category or its first
                    // category has a null id.
                    val categoryId = if (firstSport != null) firstSport.id ?: -1L else -1L
                    // look up the local sport for a valid category, otherwise keep the post's own category
                    val sportItem = if (categoryId > -1) sportItems.find { item -> item.id == categoryId } else firstSport

                    homeFeed.add(
                        element = NewsHomeBlock(
                            newsId = it.id,
                            sportId = categoryId,
                            newsCoverUrl = it.image?.image,
                            newsTitle = it.title,
                            newsUrl = it.permalink,
                            sportName = sportItem?.name,
                            newsDate = Utils.getLocalDateTime(it.date)?.toLocalDate(),
                            postFormat = it.post_format,
                            videoUrl = it.video?.data?.url,
                            sportShortName = sportItem?.short_title,
                            sportIconUrl = sportItem?.icon_url,
                            page = page
                        )
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            //notify
            uiScope.launch {
                onComplete(homeFeed)
            }
        }
    }
}

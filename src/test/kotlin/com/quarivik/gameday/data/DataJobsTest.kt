/*
 * Calls the repositories against ApiReplacement under Robolectric and checks both the returned
 * models and what is stored in the Room database from DBHelper. Each test starts a new replacement
 * and sets gameday.api.url to it before any repository is made. Several tests load sports or the
 * app config first, ahead of the calls under test.
 */
package com.quarivik.gameday.data

import org.robolectric.RuntimeEnvironment
import com.quarivik.gameday.data.config.ConfigRepository
import com.quarivik.gameday.data.database.DBHelper
import com.quarivik.gameday.data.events.EventsRepository
import com.quarivik.gameday.data.news.NewsRepository
import com.quarivik.gameday.data.sports.SportsRepository
import com.quarivik.gameday.stubs.ApiReplacement
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The data layer's jobs: RestClient and the repositories against the API replacement, cached in Room. */
@RunWith(RobolectricTestRunner::class)
class DataJobsTest {
    private lateinit var api: ApiReplacement
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use goes through DBHelper.getInstance for the database.
     */
    private val db get() = DBHelper.getInstance(app).database

    @Before
    fun startApi() {
        api = ApiReplacement.start()
        System.setProperty("gameday.api.url", api.baseUrl)
    }

    @After
    fun stopApi() = api.close()

    @Test
    fun configIsLoadedAndReadBackFromRoom() = runBlocking {
        val repo = ConfigRepository(app)
        // Only the first call passes true; later reads pass false, and the menu, push topics and
        // locations are read straight from the DAOs.
        assertEquals("all-fans", repo.getAppConfig(true).defaultTopic)
        assertEquals(listOf("Baseball", "Football", "Men's Basketball", "Women's Track & Field"), repo.getSportItems(false).map { it.name })
        assertEquals(api.baseUrl + "files/splash.png", repo.getImagesConfig(false)?.splash_image_url)
        assertEquals(listOf("Buy Tickets", "Sports", "Tickets", "Light Show", "Fan Guide"), db.appMenuDao.getMenuItems().map { it.title })
        assertEquals(setOf("breaking", "tickets"), repo.getCustomPushTopics().map { it.id }.toSet())
        assertEquals(listOf("geo-stadium"), db.appConfigDao.getPushLocations().map { it.topicName })
    }

    @Test
    fun seasonsAreLoadedAndReadBack() = runBlocking {
        assertEquals(listOf("Last Season", "This Season"), ConfigRepository(app).getSeasons(true).map { it.name })
        // getSeason(2) is read from a separate repository after getSeasons(true).
        assertEquals("this-season", SportsRepository(app).getSeason(2).slug)
    }

    @Test
    fun eventsOfOneSportAndSeasonArePagedAndCachedWithTheirSport() = runBlocking {
        val repo = EventsRepository(app)
        // Loads the sports before the event calls; the assertions then expect every event to carry
        // its sport's name.
        ConfigRepository(app).getSportItems(true)
        // Pages 1 and 3 for sport 13 in season 2: 25 events on the first and 8 on the last, so 33
        // are looked up in the cache.
        val first = repo.getPagedEvents(1, listOf(13L), listOf(2L))
        val last = repo.getPagedEvents(3, listOf(13L), listOf(2L))
        assertEquals(25, first.size)
        assertEquals(8, last.size)
        assertTrue(last.all { it.pageTo == 3 && it.sportName == "Women's Track & Field" })
        val dates = (first + last).map { it.getEventDateTime()!! }
        // Dates must come back ascending within and across the two pages.
        assertEquals(dates.sorted(), dates)
        val cached = db.eventsDao.getEventsWithSportsWithIds((first + last).map { it.event.eventId })
        assertEquals(33, cached.size)
        assertTrue(cached.all { it.sports!!.single().id == 13L })
        // each event is linked to its season
        val linked = db.openHelper.readableDatabase.query("select eventId from seasonToEvent where seasonId = ?", arrayOf(2L))
            .use { generateSequence { if (it.moveToNext()) it.getLong(0) else null }.toSet() }
        assertTrue(linked.containsAll(cached.map { it.event.eventId }))
    }

    @Test
    fun eventByIdIsCachedWithSportAndLinks() = runBlocking {
        ConfigRepository(app).getSportItems(true)
        val event = EventsRepository(app).getEvent(1001, true)!!
        assertEquals("vs Riverton University", event.event.name)
        assertEquals("Football", event.sports!!.single().name)
        assertEquals(api.baseUrl + "files/game-notes.pdf", event.event.event_links!!.first().link)
        // A read with false must equal the one just loaded with true.
        assertEquals(event, EventsRepository(app).getEvent(1001, false))
    }

    @Test
    fun unknownIdsAnswer404AndGiveNull() = runBlocking {
        // Each repository must turn an unknown id into null rather than throwing.
        assertNull(EventsRepository(app).getEvent(999999, true))
        assertNull(NewsRepository(app).getNewsBy(999999))
        assertNull(PodcastsRepository(app).getPodcast(999999))
    }

    @Test
    fun newsOfASportAndVideosAreLoaded() = runBlocking {
        ConfigRepository(app).getAppConfig(true)
        val repo = NewsRepository(app)
        val news = repo.getNewsForSport(1, 10)
        assertTrue(news.isNotEmpty() && news.all { it.sportId == 10L && it.sportName == "Football" })
        // News dates must already be in descending order.
        assertEquals(news.map { it.newsDate }.sortedByDescending { it }, news.map { it.newsDate })
        val video = repo.getVideoNews().first()
        assertEquals("video", video.post_format)
        // The list item's video URL must match videoUrl of the same item loaded by id.
        assertEquals(video.video!!.data!!.url, repo.getNewsById(video.id!!)!!.videoUrl)
    }

    @Test
    fun recordsOfASeasonAreLoaded() = runBlocking {
        val records = EventsRepository(app).getRecords(1, 10)!!.records!!
        assertEquals(2, records.overall!!.wins)
        assertEquals(1, records.conference!!.loses)
    }

    @Test
    fun rostersAreLoadedPageByPageWithTheSeasonsNumbers() = runBlocking {
        ConfigRepository(app).getAppConfig(true)
        val repo = RosterRepository(app)
        val roster = repo.getRoster(10)
        // 27 players in all, which the test's name says arrive over more than one page.
        assertEquals(27, roster.size)
        assertEquals(11, roster.first { it.fullName == "Jalen Keller" }.number)
        // Two coaches, neither with a number.
        assertEquals(listOf(null, null), repo.getCoaches(10).map { it.number })
    }

    @Test
    fun customPagesAreLoadedAndLiveAudioIsCached() = runBlocking {
        val repo = ConfigRepository(app)
        assertTrue(repo.getHomeConfig2()!!.blocks.any { it.name == "news" })
        assertTrue(repo.getInVenueConfig2()!!.blocks.isNotEmpty())
        val audio = LiveAudioRepository(app)
        audio.loadLiveAudioListFromNetwork()
        assertEquals("Gameday Radio Network", audio.getLiveAudioList().first().title)
        // The live list is loaded from the network first, then read back, including by uuid.
        assertEquals("https://audio.example/live/gdn.mp3", audio.getLiveAudioByUuid("live-audio-1")!!.mediaUrl)
    }

    @Test
    fun podcastsArePagedAndLoadedById() = runBlocking {
        val repo = PodcastsRepository(app)
        // 25 on page 1 and 2 on page 2, the 27 podcasts the audio tests page through.
        assertEquals(25, repo.getPodcasts(1).size)
        assertEquals(2, repo.getPodcasts(2).size)
        assertEquals("Coach's Corner, episode 27", repo.getPodcast(701)!!.title)
    }
}

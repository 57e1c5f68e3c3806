/*
 * Checks data-layer rules under Robolectric against ApiReplacement, a local server started before
 * each test and closed after it. The tests cover three things: marking a sport as favourite and
 * how a config reload and the recent-events query follow from it, swapping the push topic when the
 * stored default topic differs from the server's, and the jersey order of a roster. Repositories
 * are built inside each test, after the gameday.api.url property points at that test's server.
 */
package com.quarivik.gameday.data

import org.robolectric.RuntimeEnvironment
import com.google.firebase.messaging.FirebaseMessaging
import com.quarivik.gameday.data.config.ConfigRepository
import com.quarivik.gameday.data.database.DBHelper
import com.quarivik.gameday.data.events.EventsRepository
import com.quarivik.gameday.model.AppConfig
import com.quarivik.gameday.model.RosterComparator
import com.quarivik.gameday.utils.Utils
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
import org.threeten.bp.LocalDate

/** Rules the data layer's jobs rest on: favourite sports and what follows from them, push topics, roster order. */
@RunWith(RobolectricTestRunner::class)
class DataRulesTest {
    /**
     * lateinit because it is assigned in startApi before each test and released in stopApi after
     * it.
     */
    private lateinit var api: ApiReplacement
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun startApi() {
        api = ApiReplacement.start()
        // This is set before any test body runs, so every repository created in the test sees this
        // run's server address.
        System.setProperty("gameday.api.url", api.baseUrl)
    }

    @After
    fun stopApi() = api.close()

    @Test
    fun favouriteSportSurvivesConfigReloadAndDrivesRecentScores() = runBlocking {
        // Sport 10 must be among the items the server returns; first throws NoSuchElementException
        // if it is missing.
        val config = ConfigRepository(app)
        val football = config.getSportItems(true).first { it.id == 10L }
        // This marks the sport as favourite. The finally block clears the flag again, so no later
        // test starts with a favourite.
        config.updateSport(football.copy(isFavorite = true))
        try {
            // With no previously selected ids, the change is reported as the list of favourite
            // ids, here just 10.
            assertEquals(listOf(10L), config.isSelectedSportsHadChanges(emptyList()))
            config.getAppConfig(true)
            // After a config reload, comparing against [10] yields null, meaning no change: the
            // favourite flag survived the reload.
            assertNull(config.isSelectedSportsHadChanges(listOf(10L)))

            val recent = EventsRepository(app).getRecentEvents()
            // Recent events come only from the favourite sport: five events, each tagged with
            // sport 10 alone and in the results state.
            assertEquals(5, recent.size)
            assertTrue(recent.all { it.sports!!.single().id == 10L && it.event.game_state == "set_game_results" })
            val dates = recent.map { it.event.date!! }
            // The first date is the newest because the list must be descending, and it falls
            // exactly seven days before today.
            assertEquals(LocalDate.now().minusDays(7), dates.first())
            assertEquals(dates.sortedDescending(), dates)
        } finally {
            config.updateSport(football.copy(isFavorite = false))
        }
    }

    @Test
    fun aChangedDefaultTopicReplacesTheOldSubscription() = runBlocking {
        // This stores a config whose default topic is old-fans and subscribes to that topic, as an
        // earlier run would leave things.
        DBHelper.getInstance(app).database.appConfigDao.saveAppConfig(AppConfig(id = 0, adsUrl = null, googleAnalyticsCode = null,
            privacyPolicyUrl = null, appFeedbackUrl = null, termsOfUseUrl = null, defaultTopic = "old-fans"))
        Utils.subscribeToChannel("old-fans")
        // Reloading the config from the server must drop old-fans and leave only all-fans.
        // Filtering on the -fans suffix ignores any other topics.
        ConfigRepository(app).getAppConfig(true)
        assertEquals(listOf("all-fans"), FirebaseMessaging.getInstance().topics.filter { it.endsWith("-fans") })
    }

    @Test
    fun rosterIsOrderedByJerseyNumberOfTheSeason() = runBlocking {
        // The config is loaded before the roster query for sport 10 runs.
        ConfigRepository(app).getAppConfig(true)
        val numbers = RosterRepository(app).getRoster(10).sortedWith(RosterComparator()).map { it.number }
        // Only the head of the sorted list is checked: RosterComparator must put numbers 3, 8, 11
        // and 13 first.
        assertEquals(listOf(3, 8, 11, 13), numbers.take(4))
    }
}

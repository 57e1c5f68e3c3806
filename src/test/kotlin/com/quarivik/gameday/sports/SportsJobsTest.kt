/*
 * Robolectric tests that launch the whole app against the API replacement and drive the sports
 * screens. Each test either taps through the UI or navigates straight to a destination with
 * generated directions. It then waits for that destination, its view and expected texts before
 * checking arguments, toolbar titles and list rows. Setup runs in a fixed order: the replacement
 * starts, its URL goes into the system property, the first-launch flag is cleared, and only then
 * is the app launched and awaited on the home tab. screen() is the current top fragment, and
 * child() is the fragment in its nested container, where the sport schedule screen puts its
 * Schedule, News and Roster tabs.
 */
package com.quarivik.gameday.sports

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarivik.gameday.MainActivity
import com.quarivik.gameday.NavigationDirections
import com.quarivik.gameday.R
import com.quarivik.gameday.model.PagedEventSport
import com.quarivik.gameday.schedule.ScheduleFragmentDirections
import com.quarivik.gameday.schedule_sport.NewsTabFragment
import com.quarivik.gameday.schedule_sport.RosterTabFragment
import com.quarivik.gameday.schedule_sport.ScheduleSportFragment
import com.quarivik.gameday.schedule_sport.SportScheduleAdapter
import com.quarivik.gameday.stubs.ApiReplacement
import com.quarivik.gameday.stubs.StartApp
import com.quarivik.gameday.utils.Prefs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.threeten.bp.LocalDate

/** The sports jobs (sports, schedules, news, videos, rosters), from the app's start against the API replacement. */
@RunWith(RobolectricTestRunner::class)
class SportsJobsTest {
    /**
     * Started fresh before every test and closed after it.
     */
    private lateinit var api: ApiReplacement
    /**
     * The controller of the MainActivity launched for each test; every helper below reads the
     * screens through it.
     */
    private lateinit var app: ActivityController<MainActivity>

    @Before
    fun start() {
        api = ApiReplacement.start()
        System.setProperty("gameday.api.url", api.baseUrl)
        // Cleared before the launch, so the app is not treated as started for the first time; the
        // wait below then expects the home tab as the first destination.
        Prefs.setFirstLaunch(false, RuntimeEnvironment.getApplication())
        app = StartApp.launch()
        assertTrue(StartApp.waitUntil { StartApp.destination(app) == R.id.tab_home })
    }

    @After
    fun stop() = api.close()

    /**
     * Navigates in code, skipping the taps, for tests that begin on an inner screen.
     */
    private fun go(directions: NavDirections) = StartApp.navController(app).navigate(directions)
    private fun screen(): Fragment = StartApp.currentFragment(app)!!
    /**
     * The fragment in the current screen's nested container, or null when there is none; on the
     * sport schedule screen it is the tab the navigation spinner selected.
     */
    private fun child(): Fragment? = screen().childFragmentManager.findFragmentById(R.id.nested_fragment_container)
    /**
     * Fails the test at once if the id is missing under root.
     */
    private fun view(root: View, id: Int): View = root.findViewById(id)!!

    /**
     * Waits for both the destination and a created view, since the destination can change before
     * its fragment has a view to search.
     */
    private fun waitFor(destination: Int) =
        assertTrue(StartApp.waitUntil { StartApp.destination(app) == destination && screen().view != null })

    /**
     * root is called again on every poll, so a caller can pass a lambda that follows a tab
     * replaced while waiting; by default the current screen's view is searched.
     */
    private fun waitForText(text: String, root: () -> View? = { screen().view }) =
        assertTrue("\"$text\" not shown", StartApp.waitUntil { root()?.let { text in StartApp.texts(it, true) } == true })

    /** The row of a RecyclerView that shows text. */
    private fun row(list: RecyclerView, text: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.first { text in StartApp.texts(it, false) }

    private fun back() {
        // Pops one destination and waits for the screen below to have a view; the wait's result is
        // not checked.
        StartApp.navController(app).popBackStack()
        StartApp.waitUntil { screen().view != null }
    }

    /**
     * The toolbar title from the activity binding, or null when none is set.
     */
    private fun title() = StartApp.binding(app).toolbar.title?.toString()

    @Test
    fun sportsListFromMoreExpandsAndOpensNewsScheduleAndRoster() {
        ((StartApp.binding(app).bottomNavigation.getChildAt(0) as ViewGroup).getChildAt(4)).performClick()
        // The tap above hits index 4 under the bottom navigation's first child, which must lead to
        // the More tab.
        waitFor(R.id.tab_more)
        waitForText("Sports")
        // Sports is a row of the More menu list.
        row(view(screen().requireView(), R.id.list_menu) as RecyclerView, "Sports").performClick()
        waitFor(R.id.sportsFragment)
        // Waits for the last of the four titles, so the list is bound before its texts are
        // compared as a set.
        waitForText("Women's Track & Field")
        val list = view(screen().requireView(), R.id.list_sports) as RecyclerView
        assertEquals(setOf("Football", "Men's Basketball", "Baseball", "Women's Track & Field"), StartApp.texts(list, true).toSet())

        // Tapping a sport's title expands its row, which makes its News link appear.
        view(row(list, "Football"), R.id.tv_sport_title).performClick()
        waitForText("News")
        view(row(list, "Football"), R.id.tv_news).performClick()
        waitFor(R.id.newsFragment)
        waitForText("Defense carries the day in road win")
        // The news screen's title is the sport name followed by News.
        assertEquals("Football News", title())

        back()
        // After back, the sports list is found again from the current view instead of reusing
        // list.
        view(row(view(screen().requireView(), R.id.list_sports) as RecyclerView, "Football"), R.id.tv_schedule).performClick()
        waitFor(R.id.scheduleSportFragment)
        // Football is sport 10 in the replacement's data and is passed on as sportId; on this
        // route the title is the bare sport name.
        assertEquals(10L, screen().requireArguments().getLong("sportId"))
        assertEquals("Football", title())

        back()
        view(row(view(screen().requireView(), R.id.list_sports) as RecyclerView, "Football"), R.id.tv_roster).performClick()
        waitFor(R.id.rosterFragment)
        // Sam Whitaker is on Football's roster, so his name appears once the roster loads.
        waitForText("Sam Whitaker")
        assertEquals("Football Roster", title())
    }

    @Test
    fun sportScheduleSpinnerSwapsScheduleNewsAndRosterTabs() {
        go(NavigationDirections.actionGlobalScheduleSportFragment(11, "Men's Basketball"))
        waitFor(R.id.scheduleSportFragment)
        val spinner = view(screen().requireView(), R.id.spinner_navigation) as Spinner
        // The spinner items, in this order, decide which tab fragment each position shows.
        assertEquals(listOf("Schedule", "News", "Roster"), (0 until spinner.count).map { spinner.getItemAtPosition(it) })
        for ((position, tab) in listOf(0 to ScheduleSportFragment::class, 1 to NewsTabFragment::class, 2 to RosterTabFragment::class)) {
            spinner.setSelection(position)
            // Each selection must swap in a nested fragment of the matching class with a created
            // view, and every tab receives the same sportId.
            assertTrue(StartApp.waitUntil { tab.isInstance(child()) && child()?.view != null })
            assertEquals(11L, child()!!.requireArguments().getLong("sportId"))
        }
    }

    @Test
    fun scheduleTabShowsSeasonRecordAndEventsAndOpensAnEvent() {
        go(NavigationDirections.actionGlobalScheduleSportFragment(11, "Men's Basketball"))
        waitFor(R.id.scheduleSportFragment)
        // The record line of sport 11's current season, looked for in the schedule tab rather than
        // the outer screen.
        waitForText("Overall: 10 - 4 | Conference: 6 - 3") { child()?.view }
        val tab = child()!!.requireView()
        // The season spinner starts on This Season.
        assertEquals("This Season", (view(tab, R.id.spinner_seasons) as Spinner).selectedItem)
        val list = view(tab, R.id.list_schedule) as RecyclerView
        // this season's 33 events, the ones from today on and the ones before
        assertTrue(StartApp.waitUntil { list.adapter?.itemCount == 33 })

        // a day of the calendar with a dot brings that day's first event to the top of the list
        val calendar = view(tab, R.id.calendar_view) as RecyclerView
        // The calendar's first child is taken as the first week row shown; its first day cell with
        // a visible dot is a day that has events.
        val week = calendar.getChildAt(0) as ViewGroup
        val day = (0 until week.childCount).map { week.getChildAt(it) }.first { view(it, R.id.iv_dot).visibility == View.VISIBLE }
        day.performClick()
        // Fixed pause for the list to scroll; the check then reads the first visible position, so
        // for a cell showing 14 the top event must fall on day 14 of its month.
        StartApp.waitUntil(500) { false }
        val first = (list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        assertEquals((view(day, R.id.tv_date) as TextView).text, (list.adapter as SportScheduleAdapter).getEventDate(first)?.dayOfMonth.toString())

        // Tapping the first laid-out schedule row opens the event screen.
        list.getChildAt(0).performClick()
        waitFor(R.id.eventFragment)
    }

    @Test
    fun newsTabOpensVideoPostsInTheVideoScreenAndArticlesAsWebPages() {
        go(NavigationDirections.actionGlobalScheduleSportFragment(10, "Football"))
        waitFor(R.id.scheduleSportFragment)
        (view(screen().requireView(), R.id.spinner_navigation) as Spinner).setSelection(1)
        // Position 1 of the navigation spinner is the News tab; the wait searches the nested tab's
        // view.
        waitForText("Film room: breaking down the fourth quarter") { child()?.view }
        val list = view(child()!!.requireView(), R.id.list_news) as RecyclerView
        row(list, "Film room: breaking down the fourth quarter").performClick()
        // A video post opens the video screen with its post id, 502, as newsId.
        waitFor(R.id.videoFragment)
        assertEquals(502L, screen().requireArguments().getLong("newsId"))

        back()
        (view(screen().requireView(), R.id.spinner_navigation) as Spinner).setSelection(1)
        // The News tab is selected again after back before the article row is looked for.
        waitForText("Defense carries the day in road win") { child()?.view }
        row(view(child()!!.requireView(), R.id.list_news) as RecyclerView, "Defense carries the day in road win").performClick()
        // An article opens the web page screen with the post's link as url.
        waitFor(R.id.webPageFragment)
        assertEquals("https://gameday.example/news/defense-carries-the-day-in-road-win/", screen().requireArguments().getString("url"))
    }

    @Test
    fun rosterTabShowsCoachesRosterAndStaffAndOpensAPersonsPage() {
        go(NavigationDirections.actionGlobalScheduleSportFragment(10, "Football"))
        waitFor(R.id.scheduleSportFragment)
        (view(screen().requireView(), R.id.spinner_navigation) as Spinner).setSelection(2)
        // Position 2 is the Roster tab, whose player rows read as # and the jersey number, then
        // the name.
        waitForText("#3 Elijah Fields") { child()?.view }
        val list = view(child()!!.requireView(), R.id.list_roster) as RecyclerView
        row(list, "Sam Whitaker").performClick()
        // A person's row opens that person's page in the web page screen, titled with the name.
        waitFor(R.id.webPageFragment)
        assertEquals("https://gameday.example/roster/sam-whitaker/", screen().requireArguments().getString("url"))
        assertEquals("Sam Whitaker", title())
    }

    @Test
    fun allSportsScheduleAndADatesScheduleShowWhatTheirViewModelsBuild() {
        go(NavigationDirections.actionGlobalScheduleFragment())
        waitFor(R.id.scheduleFragment)
        // The all-sports schedule takes its title from the schedule string resource.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.schedule), title())
        // both view models build their lists from StubDataHelper, whose event list is empty
        StartApp.waitUntil(500) { false }
        // After a fixed pause the list must still be empty.
        assertEquals(0, (view(screen().requireView(), R.id.list_schedule) as RecyclerView).adapter!!.itemCount)
        // Opens one date's schedule; the toolbar title is that date written with the full month
        // name, the day and the four-digit year.
        go(ScheduleFragmentDirections.actionScheduleFragmentToScheduleDateFragment(date = LocalDate.of(2026, 3, 7)))
        waitFor(R.id.scheduleDateFragment)
        assertEquals("March 7, 2026", title())
        StartApp.waitUntil(500) { false }
        assertEquals(0, (view(screen().requireView(), R.id.list_schedule) as RecyclerView).adapter!!.itemCount)
    }

    @Test
    fun newsOfASportOpensVideosAndArticles() {
        // The news of one sport, opened directly with sportId 11, a title and the sport name.
        go(NavigationDirections.actionGlobalNewsFragment(11, "Men's Basketball News", "Men's Basketball"))
        waitFor(R.id.newsFragment)
        waitForText("Three takeaways from the weekend")
        val list = view(screen().requireView(), R.id.list_news) as RecyclerView
        row(list, "Highlights: second-half surge").performClick()
        // As in the News tab, a video post goes to the video screen with its id, here 504.
        waitFor(R.id.videoFragment)
        assertEquals(504L, screen().requireArguments().getLong("newsId"))
        back()
        waitForText("Three takeaways from the weekend")
        row(view(screen().requireView(), R.id.list_news) as RecyclerView, "Three takeaways from the weekend").performClick()
        waitFor(R.id.webPageFragment)
        // An article's web page takes the article title as the toolbar title.
        assertEquals("Three takeaways from the weekend", title())
    }

    @Test
    fun videoPlaysInItsWebViewAndARecommendationReloadsTheScreen() {
        // Opened with post 502 and a short title; the post loaded from the API then sets the full
        // title checked below.
        go(NavigationDirections.actionGlobalVideoFragment(502, "Film room", null))
        waitFor(R.id.videoFragment)
        val web = view(screen().requireView(), R.id.webview) as WebView
        // The WebView must load the video's embed address, which ends with the post id.
        assertTrue(StartApp.waitUntil { shadowOf(web).lastLoadedUrl == "https://video.example/embed/502" })
        assertEquals("Film room: breaking down the fourth quarter", title())
        val recs = view(screen().requireView(), R.id.list_recommendations) as RecyclerView
        // the other video posts, newest first, without the shown one
        waitForText("Highlights: second-half surge") { recs }
        // The shown post is left out of its own recommendations.
        assertTrue("Film room: breaking down the fourth quarter" !in StartApp.texts(recs, false))
        row(recs, "Highlights: second-half surge").performClick()
        // Tapping a recommendation loads the other video into the same WebView and keeps the video
        // destination, with the title changed to the new post.
        assertTrue(StartApp.waitUntil { shadowOf(web).lastLoadedUrl == "https://video.example/embed/504" })
        assertEquals(R.id.videoFragment, StartApp.destination(app))
        assertEquals("Highlights: second-half surge", title())
    }

    @Test
    fun newsItemShowsThePostOfItsId() {
        // A news item opened by id 501 loads that post's link in the video_view WebView and takes
        // the post's title.
        go(NavigationDirections.actionGlobalNewsItemFragment(501))
        waitFor(R.id.newsItemFragment)
        val web = view(screen().requireView(), R.id.video_view) as WebView
        assertTrue(StartApp.waitUntil { shadowOf(web).lastLoadedUrl == "https://gameday.example/news/defense-carries-the-day-in-road-win/" })
        assertEquals("Defense carries the day in road win", title())
    }

    @Test
    fun teamsShowTheirSportBlocksAndOpenNewsScheduleAndRosterPage() {
        // Navigates by destination id to the teams tab.
        StartApp.navController(app).navigate(R.id.tab_teams)
        waitFor(R.id.tab_teams)
        waitForText("Baseball")
        // Looks up the Baseball block again on each call, so no row found before a tap or back is
        // reused.
        fun baseball() = row(view(screen().requireView(), R.id.list_teams) as RecyclerView, "Baseball")
        // Tapping the block's sport_parent opens its buttons; it is tapped again after each back
        // before the next button is used.
        view(baseball(), R.id.sport_parent).performClick()
        view(baseball(), R.id.btn_news).performClick()
        waitFor(R.id.newsFragment)
        // From the teams block, Baseball's news gets sportId 1 and the title Baseball News.
        assertEquals(1L, screen().requireArguments().getLong("sportId"))
        assertEquals("Baseball News", title())
        back()
        view(baseball(), R.id.sport_parent).performClick()
        view(baseball(), R.id.btn_schedule).performClick()
        waitFor(R.id.scheduleSportFragment)
        // On this route the schedule title ends in Schedule, unlike the sports list route above,
        // where it is the bare name.
        assertEquals("Baseball Schedule", title())
        back()
        view(baseball(), R.id.sport_parent).performClick()
        view(baseball(), R.id.btn_roster).performClick()
        // The roster button of a team block opens a web page rather than the roster screen.
        waitFor(R.id.webPageFragment)
        assertEquals("Baseball Roster", title())
    }

    @Test
    fun rosterOfASportShowsItsBlocksAndOpensAPersonsPage() {
        go(NavigationDirections.actionGlobalSportsFragment())
        waitFor(R.id.sportsFragment)
        // The roster screen reached from the sports list, with sport 12 and its title passed
        // directly.
        go(SportsFragmentDirections.actionSportsFragmentToRosterFragment(12, "Baseball Roster"))
        waitFor(R.id.rosterFragment)
        waitForText("Coaches")
        val list = view(screen().requireView(), R.id.list_roster) as RecyclerView
        // The first text row is the Coaches header and the second is the first person under it,
        // whose name becomes the web page title.
        assertEquals("Coaches", StartApp.texts(list, true).first())
        val person = StartApp.texts(list, true)[1]
        row(list, person).performClick()
        waitFor(R.id.webPageFragment)
        assertEquals(person, title())
    }

    // The rules the schedule and roster screens rest on

    private fun scheduleTab(sportId: Long): ScheduleSportFragment {
        // Opens the sport schedule screen with no sport name and waits until its nested schedule
        // tab has a view.
        go(NavigationDirections.actionGlobalScheduleSportFragment(sportId, null))
        waitFor(R.id.scheduleSportFragment)
        assertTrue(StartApp.waitUntil { (child() as? ScheduleSportFragment)?.view != null })
        return child() as ScheduleSportFragment
    }

    private fun events(tab: ScheduleSportFragment): List<PagedEventSport> {
        // Reads every adapter position through getEvent, not only the laid-out rows; the !! makes
        // any position without an event fail the test.
        val adapter = (view(tab.requireView(), R.id.list_schedule) as RecyclerView).adapter as SportScheduleAdapter
        return (0 until adapter.itemCount).map { adapter.getEvent(it)!! }
    }

    @Test
    fun scheduleIsPagedDownAndUpByDateIntoOneOrderedListWithADateHeaderEach() {
        // Sport 13's data spans more than one page in each direction.
        val tab = scheduleTab(13)
        val list = view(tab.requireView(), R.id.list_schedule) as RecyclerView
        // the first page from today on and the first page before today
        assertTrue(StartApp.waitUntil { events(tab).size == 50 })
        // Scrolling to index 49, the last loaded row, makes the list load forward.
        list.scrollToPosition(49)
        // the next page, whose first event has the day and time of the last one shown, adds both
        assertTrue(StartApp.waitUntil { events(tab).size == 55 })
        // Scrolling back to the top loads the page before, which adds three events for 58 in all.
        list.scrollToPosition(0)
        assertTrue(StartApp.waitUntil { events(tab).size == 58 })
        // Fixed pause, so that any further load would show up in the checks below.
        StartApp.waitUntil(1000) { false }

        val shown = events(tab)
        val today = LocalDate.now()
        // 58 distinct ids among 58 items, so no page added an event twice.
        assertEquals(58, shown.map { it.event.eventId }.toSet().size)
        // The merged pages form one list in date-time order.
        assertEquals(shown.sortedBy { it.getEventDateTime() }, shown)
        // The loaded range runs from 27 days back to 40 days ahead.
        assertEquals(today.minusDays(27), shown.first().event.date)
        assertEquals(today.plusDays(40), shown.last().event.date)
        // getOrNull outside the list gives null, which differs from any date, so index 0 always
        // has a header and index 57 always a footer; with blocks of three, indices 2, 5, 8 and so
        // on carry an ad view.
        shown.forEachIndexed { i, e ->
            assertEquals(e.event.date != shown.getOrNull(i - 1)?.event?.date, e.hasHeader)
            assertEquals(e.event.date != shown.getOrNull(i + 1)?.event?.date, e.hasFooter)
            // config's event_blocks_count is 3
            assertEquals((i + 1) % 3 == 0, e.hasAdView)
        }
    }

    @Test
    fun choosingASeasonReloadsItsEventsAndRecordButTheSpinnersOwnFirstSelectionDoesNot() {
        // The counts below are taken after the spinner's initial selection of This Season: record
        // 8 - 3 and 13 events.
        val tab = scheduleTab(10)
        val spinner = view(tab.requireView(), R.id.spinner_seasons) as Spinner
        waitForText("Overall: 8 - 3 | Conference: 6 - 2") { tab.view }
        assertTrue(StartApp.waitUntil { events(tab).size == 13 })
        assertEquals("This Season", spinner.selectedItem)

        // Position 0 is an earlier season; choosing it reloads both the record line and the
        // events, here four of them starting 440 days back.
        spinner.setSelection(0)
        waitForText("Overall: 2 - 2 | Conference: 1 - 1") { tab.view }
        assertTrue(StartApp.waitUntil { events(tab).size == 4 })
        assertEquals(LocalDate.now().minusDays(440), events(tab).first().event.date)
    }

    @Test
    fun rosterBlocksComeInTheirOrderWithPlayersOfAllPagesSortedByNumber() {
        go(NavigationDirections.actionGlobalScheduleSportFragment(10, "Football"))
        waitFor(R.id.scheduleSportFragment)
        (view(screen().requireView(), R.id.spinner_navigation) as Spinner).setSelection(2)
        // Waits for the Roster tab's view, then reads its adapter.
        assertTrue(StartApp.waitUntil { child()?.view != null })
        val list = view(child()!!.requireView(), R.id.list_roster) as RecyclerView
        val adapter = list.adapter!!
        // Creates and binds a fresh holder for every position, so rows off screen are read too;
        // single() requires exactly one text per row.
        fun rows() = (0 until adapter.itemCount).map { pos ->
            adapter.createViewHolder(list, adapter.getItemViewType(pos)).also { adapter.bindViewHolder(it, pos) }
                .itemView.let { StartApp.texts(it, false).single() }
        }
        // coaches, the roster's two pages and staff load each on their own
        assertTrue(StartApp.waitUntil { rows().size == 34 })
        // 34 rows: the Coaches header and two coaches, the Roster header and 27 players, the Staff
        // header and two staff members.
        val rows = rows()
        // The players are the rows between the Roster and Staff headers.
        val players = rows.subList(rows.indexOf("Roster") + 1, rows.indexOf("Staff"))
        assertEquals(listOf("Coaches", "Sam Whitaker", "Paul Ortega", "Roster"), rows.take(4))
        assertEquals(listOf("Staff", "Lena Marsh", "Rob Tate"), rows.takeLast(3))
        // 27 players over two pages of 25, ordered by jersey number
        assertEquals(27, players.size)
        // The jersey number is the text between # and the first space, so #52 Levi Morgan gives
        // 52.
        val numbers = players.map { it.substringAfter('#').substringBefore(' ').toInt() }
        // Ascending jersey order across both pages.
        assertEquals(numbers.sorted(), numbers)
        assertTrue("#52 Levi Morgan" in players)
    }
}

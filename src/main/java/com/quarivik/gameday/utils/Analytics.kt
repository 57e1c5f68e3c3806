/*
 * Records user actions as Firebase Analytics events. Each companion function fills a fresh Bundle
 * with string parameters and logs it through the shared Firebase.analytics instance, so no state
 * is kept between calls and callers can use the functions in any order. Nullable model fields are
 * replaced with defaults before logging. Titles, names and URLs pass through getFirstSymbols,
 * which keeps at most their first 100 characters.
 */
package com.quarivik.gameday.utils

import android.content.Context
import android.os.Bundle

import com.quarivik.gameday.model.MenuItem
import com.quarivik.gameday.model.NewsHomeBlock
import com.quarivik.gameday.model.SimpleBlockItem
import com.quarivik.gameday.model.SportEvent
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

class Analytics {

    /**
     * The SCREEN_* constants are the screen-name values passed to screenOpened, so renaming one
     * changes how that screen appears in reports.
     */
    companion object {
        const val SCREEN_HOME = "Home"
        const val SCREEN_NEWS_ALL = "All news"
        const val SCREEN_NEWS_BY_SPORT = "News by sport"
        const val SCREEN_TM_ATTRACTIONS = "Buy Tickets"
        const val SCREEN_WEBVIEW = "News article"
        const val SCREEN_VIDEOVIEW = "News video"
        const val SCREEN_TM_EVENTS = "Buy tickets for sport"
        const val SCREEN_INBOX = "Inbox screen"
        const val SCREEN_SETTINGS = "Settings"
        const val SCREEN_PODCAST = "Podcast details"
        const val SCREEN_ROSTER = "Roster"
        const val SCREEN_PODCASTS = "Podcasts list"
        const val SCREEN_PROFILE = "Profile"
        const val SCREEN_SELECT_VENUE = "Select venue screen"
        const val SCREEN_TEAMS = "My teams"
        const val SCREEN_EVENT_DETAILS = "Event details"
        const val SCREEN_TM_TICKET_MGR = "Ticket manager"
        const val SCREEN_LIVE_AUDIO = "Live audio details screen"
        const val SCREEN_LIVE_AUDIOS = "Live audios list screen"
        const val SCREEN_TM_EVENT = "Buy tickets for event"
        const val SCREEN_SCHEDULE_SPORT = "Schedule by sport"
        const val SCREEN_SPORTS = "Sports"
        const val SCREEN_SCHEDULE = "Schedule"
        const val SCREEN_VENUE_DETAILS = "Venue details screen"
        const val SCREEN_TAB_SHOP = "Shop"
        const val SCREEN_MENU = "More"
        const val SCREEN_PROMOTIONS = "Promotions"
        const val SCREEN_MENU_ITEM = "Menu item"


        /**
         * Logs the standard SCREEN_VIEW event with the given name under the standard SCREEN_NAME
         * parameter.
         */
        fun screenOpened(screenName: String, context: Context?) {
            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
            Firebase.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
        }

        fun pushOpened(pushUuid: String?, title: String?, context: Context?) {
            val bundle = Bundle()
            // A null id becomes an empty string and a null title becomes "not_set", so received
            // and opened events always carry both keys.
            bundle.putString("id", pushUuid ?: "")
            bundle.putString("title", title ?: "not_set")
            Firebase.analytics.logEvent("push_notification_opened", bundle)
        }

        fun pushReceived(pushUuid: String?, title: String?, context: Context?) {
            val bundle = Bundle()
            bundle.putString("id", pushUuid ?: "")
            bundle.putString("title", title ?: "not_set")
            Firebase.analytics.logEvent("push_notification_received", bundle)
        }

        fun selectMenuItem(item: MenuItem, context: Context?) {
            val bundle = Bundle()
            bundle.putString("item", item.title)
            // A null link becomes "" so truncation always gets a string; a 250-character link is
            // logged as its first 100 characters.
            bundle.putString("url", getFirstSymbols(item.link ?: "", 100))
            Firebase.analytics.logEvent("menu_item_open", bundle)
        }

        fun selectFavoriteSport(sport: String, context: Context?) {
            val bundle = Bundle()
            bundle.putString("sport", sport)
            Firebase.analytics.logEvent("favorite_sport_selected", bundle)
        }

        fun buyTickets(event: SportEvent, context: Context?) {
            val bundle = Bundle()
            bundle.putString("event_id", event.eventId.toString())
            bundle.putString("event_name", getFirstSymbols(event.name ?: "", 100))
            bundle.putString("link", getFirstSymbols(event.tickets_url ?: "", 100))
            Firebase.analytics.logEvent("buy_tickets_for_event", bundle)
        }

        /**
         * Both selectEvent overloads log the same event name and keys, so reports merge them.
         */
        fun selectEvent(event: SportEvent, context: Context?) {
            val bundle = Bundle()
            bundle.putString("event_id", event.eventId.toString())
            bundle.putString("event_name", getFirstSymbols(event.name ?: "", 100))
            Firebase.analytics.logEvent("event_view_opened", bundle)
        }

        /**
         * Unlike the other overload, a null eventId is stored as a null value rather than
         * converted to a string.
         */
        fun selectEvent(eventName: String?, eventId: Long?, context: Context?) {
            val bundle = Bundle()
            bundle.putString("event_id", eventId?.toString())
            bundle.putString("event_name", getFirstSymbols(eventName ?: "", 100))
            Firebase.analytics.logEvent("event_view_opened", bundle)
        }

        fun selectNews(news: NewsHomeBlock, context: Context?) {
            val bundle = Bundle()
            bundle.putString("id", news.newsId.toString())
            bundle.putString("title", getFirstSymbols(news.newsTitle ?: "", 100))
            bundle.putString("link", getFirstSymbols(news.newsUrl ?: "", 100))
            Firebase.analytics.logEvent("news_opened", bundle)
        }

        /**
         * Shop and venue items share one parameter layout and differ only in the event name.
         */
        fun selectShopItem(item: SimpleBlockItem, context: Context?) {
            val bundle = Bundle()
            bundle.putString("title", getFirstSymbols(item.title ?: "", 100))
            bundle.putString("link", getFirstSymbols(item.url ?: "", 100))
            Firebase.analytics.logEvent("shop_item_opened", bundle)
        }

        fun selectVenueItem(item: SimpleBlockItem, context: Context?) {
            val bundle = Bundle()
            bundle.putString("title", getFirstSymbols(item.title ?: "", 100))
            bundle.putString("link", getFirstSymbols(item.url ?: "", 100))
            Firebase.analytics.logEvent("venue_item_opened", bundle)
        }

        /**
         * The three sport functions each log a single "sport" parameter with the value passed in
         * unchanged.
         */
        fun selectNewsForSport(sport: String,context: Context?) {
            val bundle = Bundle()
            bundle.putString("sport", sport)
            Firebase.analytics.logEvent("news_view_opened", bundle)
        }

        fun selectRosterForSport(sport: String, context: Context?) {
            val bundle = Bundle()
            bundle.putString("sport", sport)
            Firebase.analytics.logEvent("roster_view_opened", bundle)
        }

        fun selectScheduleForSport(sport: String, context: Context?) {
            val bundle = Bundle()
            bundle.putString("sport", sport)
            Firebase.analytics.logEvent("schedule_view_opened", bundle)
        }

        fun pushNotificationOpened(context: Context?) {
        }

        /**
         * The URL is truncated like the other links, so long ad URLs are logged as their first 100
         * characters.
         */
        fun adClick(url: String, context: Context?) {
            val bundle = Bundle()
            bundle.putString("ad_url", getFirstSymbols(url, 100))
            Firebase.analytics.logEvent("ad_opened", bundle)
        }

        /**
         * Clamping the end to the input length means short strings come back whole ("abc" with
         * count 100 returns "abc") while longer ones are cut at count; if substring throws anyway,
         * the stack trace is printed and an empty string is returned instead of the exception
         * propagating.
         */
        private fun getFirstSymbols(input: String, count: Int): String {
            val availableEnd = Math.min(input.length, count)
            return try {
                input.substring(0, availableEnd)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                ""
            }
        }
    }
}

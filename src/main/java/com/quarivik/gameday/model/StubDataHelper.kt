/*
 * Builds fixed, in-memory sample lists of news, podcasts, events, sports, schedules, links, menu,
 * shop and in-venue items, with one companion function per list type and no state shared between
 * calls. Each function constructs and returns a new MutableList, so a caller can alter its copy
 * without affecting later calls. getFakeScheduleBlocks is the only function that depends on
 * another: it draws its entries from getFakeEvents. It also dates its days from today, while
 * getFakeNews dates its items from a fixed day.
 */
package com.quarivik.gameday.model

import android.graphics.Color
import org.threeten.bp.LocalDate

/**
 * Has no instance members: every builder lives in the companion object, so callers use
 * StubDataHelper.getFakeNews() and the others without constructing the class.
 */
class StubDataHelper {

    companion object {

        fun getFakeNews(): MutableList<NewsHomeBlock> {

            // A fixed calendar day is used instead of LocalDate.now(), so the news dates are the
            // same on every run; the last entry is dated eight days before it.
            val now: LocalDate = LocalDate.of(2021, 2, 9)
            // The same value 1 fills both Long parameters of every NewsHomeBlock below.
            val temp:Long = 1

            val list = mutableListOf<NewsHomeBlock>()

            // newsId is named in its own position, so the remaining arguments still bind by
            // position. Reordering the constructor's parameters would silently shift them.
            list.add(
                NewsHomeBlock(newsId = 0, temp, "https://athletics.example/wp-content/uploads/2021/02/Alex-Reed-at-Kentucky.jpg",
                    "Reed And Lane Seal Win At Kentucky", "https://athletics.example/reed-and-lane-seal-win-at-kentucky/", "Basketball", now,
                    "standard", null, null, null, false, temp)
            )
            // Video entries give the content type "video" plus an embed URL in the next parameter,
            // where the "standard" entries pass null.
            list.add(
                NewsHomeBlock(newsId = 1, temp, "https://video-storage.example/content/2021/02/10/152cb882-ca93-4b87-b567-aed540f9d70d/thumbnail.jpg",
                    "Chris Lane And Alex Reed Recap Win Over Kentucky", "https://athletics.example/chris-lane-and-alex-reed-recap-win-over-kentucky/", "Basketball", now,
                    "video", "https://video.example/embed/152cb882-ca93-4b87-b567-aed540f9d70d", null, null, false, temp)
            )
            list.add(
                NewsHomeBlock(newsId = 2, temp, "https://athletics.example/wp-content/uploads/2021/02/SOC-Practice-2021-7885.jpg",
                    "No. 7 Varsity Soccer Adds Two Newcomers", "https://athletics.example/no-7-varsity-soccer-adds-two-newcomers/", "Soccer", now,
                    "standard", null, null, null, false, temp)
            )
            list.add(
                NewsHomeBlock(newsId = 3, temp, "https://video-storage.example/content/2021/03/08/7ab5ad30-06b5-4e9f-86a8-e4990cd0c8d9/thumbnail.jpg",
                    "Morgan Previews Spring Practice", "https://athletics.example/morgan-previews-spring-practice/", "Football", now.minusDays(8),
                    "video", "https://video.example/embed/7ab5ad30-06b5-4e9f-86a8-e4990cd0c8d9", null, null, false, temp)
            )
            return list
        }

        /**
         * Returns an empty list on every call; nothing is added.
         */
        fun getFakePodcasts(): MutableList<PodcastHomeBlock> {

            return mutableListOf<PodcastHomeBlock>()
        }


        /**
         * Always empty, which in turn leaves getFakeScheduleBlocks with no blocks to return.
         */
        fun getFakeEvents(): MutableList<EventHomeBlock> {

            return mutableListOf<EventHomeBlock>()
        }


        /**
         * sportId runs 0 to 11 with no gaps. Only the first three entries carry a colour; the
         * rest pass null for colorCode.
         */
        fun getFakeSportBlocks(): MutableList<SportScheduleBlock> {

            val list = mutableListOf<SportScheduleBlock>()

            // Color.parseColor turns the six-digit hex string into an opaque ARGB Int and throws
            // IllegalArgumentException for a malformed string; the first two entries share the
            // same icon URL and colour.
            list.add(
                SportScheduleBlock(
                    sportId = 0, "https://athletics.test.example/wp-content/uploads/2021/04/Baseball-Icon.png", "ATH",
                    "Athletics", Color.parseColor("#58D061")
                )
            )
            list.add(
                SportScheduleBlock(
                    sportId = 1, "https://athletics.test.example/wp-content/uploads/2021/04/Baseball-Icon.png", "BSB",
                    "Baseball", Color.parseColor("#58D061")
                )
            )
            list.add(
                SportScheduleBlock(
                    sportId = 2, "https://athletics.test.example/wp-content/uploads/2021/04/Football-Icon.png", "FTB",
                    "Football", Color.parseColor("#FFF7C0")
                )
            )
            // sportShortName is not unique in this list: "FTB" appears at sportId 2 and 3, so
            // anything keyed on it sees both entries.
            list.add(SportScheduleBlock(sportId = 3, logoUrl = "https://sports.example/wp-content/uploads/2020/09/football.png", sportShortName = "FTB", sportName = "Football", sportBgColor = null))
            list.add(SportScheduleBlock(sportId = 4, logoUrl = "https://sports.example/wp-content/uploads/2020/09/tennis.png", sportShortName = "MTEN", sportName = "Men's Tennis", sportBgColor = null))
            list.add(SportScheduleBlock(sportId = 5, logoUrl = "https://sports.example/wp-content/uploads/2020/09/running_shirt.png", sportShortName = "CC", sportName = "Cross Country", sportBgColor = null))
            list.add(SportScheduleBlock(sportId = 6, logoUrl = "https://sports.example/wp-content/uploads/2020/09/mens_golf.png", sportShortName = "MGOLF", sportName = "Men's Golf", sportBgColor = null))

            list.add(SportScheduleBlock(sportId = 7, logoUrl = "https://sports.example/wp-content/uploads/2020/09/softball.png", sportShortName = "SFB", sportName = "Softball", sportBgColor = null))
            list.add(SportScheduleBlock(sportId = 8, logoUrl = "https://sports.example/wp-content/uploads/2020/09/running_shoe.png", sportShortName = "TF", sportName = "Track & Field", sportBgColor = null))
            list.add(SportScheduleBlock(sportId = 9, logoUrl = "https://sports.example/wp-content/uploads/2020/09/volleyball.png", sportShortName = "WVB", sportName = "Volleyball", sportBgColor = null))
            list.add(SportScheduleBlock(sportId = 10, logoUrl = "https://sports.example/wp-content/uploads/2020/08/rowing.png", sportShortName = "WROW", sportName = "Women's Rowing", sportBgColor = null))
            list.add(SportScheduleBlock(sportId = 11, logoUrl = "https://sports.example/wp-content/uploads/2020/09/soccer.png", sportShortName = "WSOC", sportName = "Women's Soccer", sportBgColor = null))

            return list
        }

        /**
         * Builds one EventsScheduleBlock per day for eleven consecutive days starting today, each
         * holding a random selection from getFakeEvents sorted by date; because of Math.random the
         * output differs between calls.
         */
        fun getFakeScheduleBlocks(): MutableList<EventsScheduleBlock> {

            val list = mutableListOf<EventsScheduleBlock>()

            // Uses the device's current date, so unlike the news items these dates move forward
            // each day.
            var curDate = LocalDate.now()
            var events:MutableList<EventHomeBlock>?

            var eventsArray = getFakeEvents()
            // Without this guard, the random index below would read eventsArray[0] from an empty
            // list and throw. As shown, getFakeEvents returns an empty list, so this branch is
            // skipped and the result is empty.
            if (!eventsArray.isEmpty()) {
                // 0..10 is inclusive, giving 11 days at offsets 0 through 10.
                for (idx in 0..10) {
                    events = mutableListOf<EventHomeBlock>()
                    // Math.random() lies in [0, 1), so numEvents is 0 to 5; for example, 0.95 * 6
                    // = 5.7 truncates to 5.
                    val numEvents: Int = (Math.random() * 6).toInt()
                    // The inclusive range runs numEvents + 1 times, so each day gets 1 to 6 events
                    // and never zero; with numEvents 5 the loop adds 6.
                    for (idx2 in 0..numEvents) {
                        // This idx shadows the day counter only inside this loop; it is a random
                        // index from 0 to size - 1, and the same event may be picked more than
                        // once for one day.
                        val idx = (Math.random() * eventsArray.size).toInt()
                        val event = eventsArray[idx]
                        events.add(event)
                    }
                    // sortBy orders the list in place by ascending eventDate; a single-event list
                    // needs no sorting.
                    if (events.size > 1) {
                        events.sortBy { it.eventDate }
                    }
                    // Here idx is the outer day counter again, so day 0 is today and day 10 is ten
                    // days later.
                    list.add(EventsScheduleBlock(curDate.plusDays(idx.toLong()), events))
                }
            }

            return list
        }


        fun getFakeEventLinks(): MutableList<EventLink> {

            val list = mutableListOf<EventLink>()

            // The third argument is null for the two text-only links and an icon URL for the other
            // two.
            list.add(EventLink("Recap", "https://college-sports.example/home-team-downs-pitt-in-regular-season-finale/", null))
            list.add(EventLink("Final Stats (.pdf)", "https://college-sports.example/wp-content/uploads/2021/02/Pitt_0228.pdf", null))
            list.add(EventLink("ACCNX", "https://www.espn.com/watch/player?id=6730ef0b-c540-465b-9038-732cdc91dd13", "https://campus-sports.example/wp-content/uploads/2020/09/ACCNX-Logo-white.png"))
            list.add(EventLink("Live Stats", "http://statb.us/b/326184", "https://campus-sports.example/wp-content/uploads/2018/11/STATS_Icon.png"))

            return list
        }


        fun getFakeMenuItems(): MutableList<MenuItem> {

            // Ids 0 to 4 match each entry's position in the list.
            val list = mutableListOf<MenuItem>()

            // The last argument repeats the id value in every entry.
            list.add(MenuItem(id = 0, "Booster Foundation", "https://www.foundation.example/",null, 0))
            list.add(MenuItem(id = 1, "Academics", "https://athletics.example/academics/",null, 1))
            list.add(MenuItem(id = 2, "Team Awards", "https://athletics.example/team-awards/",null, 2))
            list.add(MenuItem(id = 3, "Gameday & Fan Info", "https://athletics.example/game-day-information/",null, 3))
            list.add(MenuItem(id = 4, "Junior Fans", "https://athletics.example/junior-fans/",null, 4))

            return list
        }

        fun getFakeShopItems(): MutableList<ShopItem> {

            // Ids 0 to 3 equal each item's position in the list.
            val list = mutableListOf<ShopItem>()

            list.add(
                ShopItem(
                    id = 0, "Menswear", "https://athletics.test.example/wp-content/uploads/2021/04/menswear.png", ""
                )
            )
            list.add(
                ShopItem(
                    id = 1, "Womenswear", "https://athletics.test.example/wp-content/uploads/2021/04/womenswear.png", ""
                )
            )
            list.add(
                ShopItem(
                    id = 2, "Spiritwear", "https://athletics.test.example/wp-content/uploads/2021/04/spiritwear.png", ""
                )
            )
            list.add(
                ShopItem(
                    id = 3, "Kidswear", "https://athletics.test.example/wp-content/uploads/2021/04/kidswear.png", ""
                )
            )
            return list
        }

        fun getFakeInVenueItems(): MutableList<InVenueItem> {

            // Same shape as the shop list: four entries with ids 0 to 3 in list order, each with a
            // label and an image URL.
            val list = mutableListOf<InVenueItem>()

            list.add(
                InVenueItem(
                    id = 0, "Light Show", "https://athletics.test.example/wp-content/uploads/2021/04/Light-Show.png", ""
                )
            )
            list.add(
                InVenueItem(
                    id = 1, "Halftime Trivia", "https://athletics.test.example/wp-content/uploads/2021/04/Halftime-Trivia.png", ""
                )
            )
            list.add(
                InVenueItem(
                    id = 2, "Concessions", "https://athletics.test.example/wp-content/uploads/2021/04/Concessions.png", ""
                )
            )
            list.add(
                InVenueItem(
                    id = 3, "Stadium Maps", "https://athletics.test.example/wp-content/uploads/2021/04/Stadium-Maps.png", ""
                )
            )

            return list
        }


    }
}

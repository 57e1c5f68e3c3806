/*
 * Mutable holder for one event, with snake_case fields that default to null or false when unset.
 * Besides schedule and location data, it carries result text for both sides, URLs for tickets,
 * results, notes and stats, and status flags. Broadcasts, event links and mobile links all share
 * the EventLink type.
 */
package com.quarivik.gameday.data.rest

import com.quarivik.gameday.model.EventLink
import com.quarivik.gameday.model.Season

class EventGson {
    var id: Long? = null
    var name: String? = null
    var date: String? = null
    var time: String? = null
    var location: String? = null
    /**
     * Unlike the nullable flags further down, this flag is declared non-null, so Kotlin code
     * reading it never has to handle null.
     */
    var is_all_day: Boolean = false
    var season: Season? = null
    var broadcasts: Array<EventLink>? = null
    var event_links: Array<EventLink>? = null
    var game_state: String? = null
    var status: String? = null
    var status_short: String? = null
    var opponent_school_name: String? = null
    var opponent_team_name: String? = null
    var mobile_links: Array<EventLink>? = null
    var sport_categories: Array<SportCategoryGson>? = null
    var opponent_team_logo: String? = null
    var result: String? = null
    var result_text: String? = null
    var opponent_result: String? = null
    var home_result: String? = null
    var tickets_url: String? = null
    var result_url: String? = null
    var note_url: String? = null
    var is_upcoming_event: Boolean? = false
    var is_tba: Boolean? = false
    var is_conference_event: Boolean? = false
    var is_exhibition_event: Boolean? = false
    var stats_url: String? = null
    var has_stats: Boolean? = false
}

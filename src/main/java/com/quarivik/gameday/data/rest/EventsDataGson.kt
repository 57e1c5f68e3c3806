/*
 * Event list response: the events sit in data, and pagination sits under meta.
 */
package com.quarivik.gameday.data.rest

class EventsDataGson {
    var data: List<EventGson>? = null
    var meta: Meta? = null
}

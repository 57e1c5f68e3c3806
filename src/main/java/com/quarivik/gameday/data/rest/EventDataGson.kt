/*
 * Response wrapper for a single event from getEvent, holding it under data.
 */
package com.quarivik.gameday.data.rest

class EventDataGson {
    var data: EventGson? = null
}

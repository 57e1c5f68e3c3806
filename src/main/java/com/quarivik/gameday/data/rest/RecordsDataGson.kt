package com.quarivik.gameday.data.rest

/**
 * Envelope of the records endpoint.
 */
class RecordsDataGson {
    var records: RecordsGson? = null
}

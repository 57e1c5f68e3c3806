/*
 * Groups six records of the same type, each null when absent.
 */
package com.quarivik.gameday.data.rest

class RecordsGson {
    var overall: SportRecordGson? = null
    var conference: SportRecordGson? = null
    var home: SportRecordGson? = null
    var away: SportRecordGson? = null
    var neutral: SportRecordGson? = null
    var streak: SportRecordGson? = null
}

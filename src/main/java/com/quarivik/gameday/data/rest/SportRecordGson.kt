/*
 * Holds a title with nullable wins and loses integer counts.
 */
package com.quarivik.gameday.data.rest

class SportRecordGson {
    var title: String? = null
    var wins: Int? = null
    var loses: Int? = null
}

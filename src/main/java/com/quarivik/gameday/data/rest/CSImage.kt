/*
 * Holds a single nullable url string, null until assigned.
 */
package com.quarivik.gameday.data.rest

class CSImage {
    var url: String? = null
}

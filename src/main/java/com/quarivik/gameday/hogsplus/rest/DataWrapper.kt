/*
 * Generic holder of one nullable data value of type T, open for subclassing.
 */
package com.quarivik.gameday.hogsplus.rest

open class DataWrapper<T> {
    var data: T? = null
}

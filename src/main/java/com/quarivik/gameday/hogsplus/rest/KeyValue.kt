/*
 * Pairs a nullable string key with a nullable value of type T.
 */
package com.quarivik.gameday.hogsplus.rest

class KeyValue<T> {
    var key: String? = null
    var value: T? = null
}

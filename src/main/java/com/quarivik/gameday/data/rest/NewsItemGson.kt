/*
 * Wraps a single news post under a data key.
 */
package com.quarivik.gameday.data.rest

class NewsItemGson{
    var data: NewsGson? = null
}

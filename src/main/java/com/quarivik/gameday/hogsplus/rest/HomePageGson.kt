/*
 * Holds the page's nullable blocks holder, null until set.
 */
package com.quarivik.gameday.hogsplus.rest

class HomePageGson {
    var blocks: BlocksDataGson? = null
}

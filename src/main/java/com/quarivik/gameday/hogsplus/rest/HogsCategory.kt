/*
 * Holds one category's videos along with the last loaded page (starting at 1) and scroll position.
 */
package com.quarivik.gameday.hogsplus.rest

data class HogsCategory(
    var id: Long,
    var title: String? = null,
    var label: String? = null,
    var items: MutableList<HogsVideo>? = null,
    var sort: Int = 0,
    var categories: MutableList<Long>? = null,
    var lastLoadedPage: Int  = 1,
    var lastScrollPos: Int = 0,
)

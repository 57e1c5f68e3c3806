/*
 * Groups a home page's optional cover video, categories and video list.
 */
package com.quarivik.gameday.hogsplus.rest

data class HogsHomePage(
    var coverVideo: HogsVideo? = null,
    var categories: MutableList<HogsCategory>? = null,
    var videos: MutableList<HogsVideo>? = null
)

package com.quarivik.gameday.model

/**
 * The config entry of the recent scores block ("recent_events"), with its title.
 */
data class ScoresBlock(
    var title: String? = null
) : HomeConfigBlock()

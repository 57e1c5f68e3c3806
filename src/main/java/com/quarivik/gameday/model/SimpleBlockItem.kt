/*
 * Link item carrying a title, an icon, a url and its block's title, and shop blocks compare it
 * field by field.
 */
package com.quarivik.gameday.model

data class SimpleBlockItem(
    var title: String? = null,
    var iconUrl: String? = null,
    var url: String? = null,
    var blockTitle: String? = null
) {
    /**
     * True only when all four fields match.
     */
    fun isEqual(new: SimpleBlockItem): Boolean {
        return title == new.title
                && iconUrl == new.iconUrl
                && url == new.url
                && blockTitle == new.blockTitle
    }
}

/*
 * Link entry with a title, icon, target URL and button label, built from a CS field.
 */
package com.quarivik.gameday.model

import com.quarivik.gameday.data.rest.CSField

data class LinkBlockItem(
    var title: String? = null,
    var iconUrl: String? = null,
    var url: String? = null,
    var btnTitle: String? = null
) {

    /**
     * Compares all four properties; a null argument is never equal.
     */
    fun isEqual(item: LinkBlockItem?): Boolean {
        if (item == null) return false
        return title == item.title && iconUrl == item.iconUrl && url == item.url && btnTitle == item.btnTitle
    }

    companion object {
        /**
         * The icon comes from the image's url and stays null when the field has no image.
         */
        fun fromCSField(field: CSField) : LinkBlockItem {
            val item = LinkBlockItem()
            item.title = field.title
            item.iconUrl = field.image?.url
            item.url = field.btnLink
            item.btnTitle = field.btnTitle
            return item
        }
    }

}

/*
 * Shared settings base for blocks that list items or sub-categories. getCategory turns them into a
 * HogsCategory with the given id and sort.
 */
package com.quarivik.gameday.hogsplus.rest

open class ItemsOrCatsContent : BlockContentSettingsGeneralGson() {
    var title: String? = null
    var label: String? = null
    var content: RoadInnerContentGson? = null

    fun getCategory(id: Long, sort: Int): HogsCategory {
        // Title and label come from the block. The fourth argument is null and is not filled here.
        val cat = HogsCategory(id, title, label, null, sort)
        val items = mutableListOf<HogsVideo>()
        content?.items?.forEach { item ->
            item.item?.video?.let { vid ->
                items.add(HogsVideo(vid, null, null, null, false, item.sort ?: 0))
            }
        }
        // items is always set, possibly empty. categories is set only when the content has them.
        cat.items = items
        content?.categories?.let { cats ->
            cat.categories = cats.toMutableList()
        }
        return cat
    }
}

/*
 * Home block that lists shop links and compares them item by item.
 */
package com.quarivik.gameday.model

data class ShopBlock(
    var items: List<SimpleBlockItem>? = null,
    var shopTitle: String? = null,
) : HomeConfigBlock() {
    /**
     * Equality needs the same length, with a null list counted as empty. Each position must also
     * match on title, url and iconUrl, while shopTitle and blockTitle are ignored.
     */
    fun isEqual(new: ShopBlock?): Boolean {
        if (new == null) return false
        val newCount = items?.size ?: 0
        val oldCount = new.items?.size ?: 0
        if (newCount != oldCount) return false
        repeat(newCount) { pos ->
            val oldItem = items?.get(pos)
            val newItem = new.items?.get(pos)
            if (oldItem?.title != newItem?.title
                || oldItem?.url != newItem?.url
                || oldItem?.iconUrl != newItem?.iconUrl
            ) return false
        }
        return true
    }
}

/*
 * Home block that groups several ShopBlock entries.
 */
package com.quarivik.gameday.model

data class ShopBlocks(
    var items: List<ShopBlock>? = null,
) : HomeConfigBlock() {
    /**
     * Checks the counts first, treating a null list as empty. It then compares entries in order
     * through ShopBlock.isEqual, and a null entry on this side yields no mismatch.
     */
    fun isEqual(new: ShopBlocks?): Boolean {
        if (new == null) return false
        val newCount = items?.size ?: 0
        val oldCount = new.items?.size ?: 0
        if (newCount != oldCount) return false
        repeat(newCount) { pos ->
            val oldItem = items?.get(pos)
            val newItem = new.items?.get(pos)
            if (oldItem?.isEqual(newItem) == false) return false
        }
        return true
    }
}

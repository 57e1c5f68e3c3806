/*
 * A config block that wraps an optional item list. Its isEqual checks that list against a
 * ShopBlock's items position by position, comparing title, url and iconUrl.
 */
package com.quarivik.gameday.model

data class HogsOriginalsBlock(
        var items: List<SimpleBlockItem>? = null
): HomeConfigBlock() {

    fun isEqual(other: ShopBlock?): Boolean {
        if (other == null) {
            return false
        }

        // A null list counts as size 0, so null and empty lists compare as equal.
        val itemsSize = items?.size ?: 0
        if (itemsSize != other.items?.size ?: 0) {
            return false
        }

        // When the size is 0, the range 0..-1 is empty, so the loop is skipped and true is
        // returned.
        for (index in 0..itemsSize - 1) {
            val shopItem = items?.get(index)
            val otherShopItem = other.items?.get(index)

            if (shopItem?.title != otherShopItem?.title || shopItem?.url != otherShopItem?.url) {
                return false
            }

            if (shopItem?.iconUrl != otherShopItem?.iconUrl) {
                return false
            }
        }

        return true
    }

}

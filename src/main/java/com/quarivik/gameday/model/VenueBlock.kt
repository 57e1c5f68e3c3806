/*
 * Defines a Room-annotated block that holds a title and an optional list of SimpleBlockItem
 * entries, plus a field-by-field comparison that treats a null list like an empty one.
 */
package com.quarivik.gameday.model

import androidx.room.Entity

@Entity(tableName = "VenueBlock")
data class VenueBlock(
    var items: MutableList<SimpleBlockItem>? = null,
    var title: String? = null
): HomeConfigBlock() {

        /**
         * Order-sensitive: the same items in another order give false, and only the title, url and
         * iconUrl of each item are checked.
         */
        fun isEqual(other: VenueBlock?): Boolean {
            if (other == null) return false
            else if (this.title != other.title) return false
            val numItems = items?.count() ?: 0
            val numItems2 = other.items?.count() ?: 0
            if (numItems != numItems2) return false

            for (idx in 0 until numItems) {
                val item1 = this.items?.get(idx)
                val item2 = other.items?.get(idx)

                if (item1?.title != item2?.title) return false
                if (item1?.url != item2?.url) return false
                if (item1?.iconUrl != item2?.iconUrl) return false
            }

            return true
        }
}

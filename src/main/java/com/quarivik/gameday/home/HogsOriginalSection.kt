/*
 * A home section holding simple block items, with block index 12 by default; getCopy returns the
 * same instance.
 */
package com.quarivik.gameday.home

import com.quarivik.gameday.model.SimpleBlockItem

class HogsOriginalSection(val data: List<SimpleBlockItem>, var index: Int = 12): ContentSection() {
    override fun getType(): Int {
        return TYPE_HOGS_ORIGINAL
    }

    override fun getBlockIndex(): Int {
        return index
    }

    override fun getCopy(): HogsOriginalSection {
        return this
    }

    /**
     * Never reports a match, whatever the other section is.
     */
    override fun isEqual(other: ContentSection): Boolean {
        return false
    }
}

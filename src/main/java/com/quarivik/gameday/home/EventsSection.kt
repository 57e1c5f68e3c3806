/*
 * A home section holding event blocks, with block index 1 by default; getCopy returns the same
 * instance.
 */
package com.quarivik.gameday.home

import android.util.Log

import com.quarivik.gameday.model.EventHomeBlock

class EventsSection(val data: List<EventHomeBlock>, var index: Int = 1): ContentSection() {
    override fun getType(): Int {
        return TYPE_EVENTS
    }

    override fun getBlockIndex(): Int {
        return index
    }

    override fun getCopy(): EventsSection {
        return this
    }

    /**
     * Two events sections match when their lists have the same size, even if the items differ; any
     * other section type never matches, and each check logs both sizes.
     */
    override fun isEqual(other: ContentSection): Boolean {
        if (other is EventsSection) {
            Log.d("EventsSection", "old size: ${data.size}, new size: ${other.data.size}")
            return data.size == other.data.size
        }
        return false
    }
}

/*
 * Tells DiffUtil how two lists of dated schedule blocks differ. A row keeps its identity through
 * its date. Its contents count as unchanged when the first three events match pairwise through
 * isEqual, and events after the third are ignored.
 */
package com.quarivik.gameday.schedule

import androidx.recyclerview.widget.DiffUtil
import com.quarivik.gameday.model.EventsScheduleBlock

class DateEventsDiff(private val oldList: List<EventsScheduleBlock>,
                     private val newList: List<EventsScheduleBlock>)
    : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int
    ): Boolean {

        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]

        // Two blocks with the same date are treated as the same row, even if their events differ.
        return oldItem.date == newItem.date
    }

    override fun areContentsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int
    ): Boolean {
        // In each slot check, an existing old event is compared with isEqual; a missing old event
        // matches only a missing new one. For example, two old events and three new ones fail at
        // index 2. A null result from isEqual also counts as a mismatch, because of the comparison
        // with true.
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]

        // Check if 1st event same on date
        if ((oldItem.events?.getOrNull(0)?.isEqual(newItem.events?.getOrNull(0)) ?: (newItem.events?.getOrNull(0) == null)) != true) return false

        // Check if 2nd event same on date
        if ((oldItem.events?.getOrNull(1)?.isEqual(newItem.events?.getOrNull(1)) ?: (newItem.events?.getOrNull(1) == null)) != true) return false

        // Check if 3rd event same on date
        if ((oldItem.events?.getOrNull(2)?.isEqual(newItem.events?.getOrNull(2)) ?: (newItem.events?.getOrNull(2) == null)) != true) return false

        // Reached only when all three shown slots match, so a change in a fourth or later event
        // leaves the row unchanged.
        return true
    }
}

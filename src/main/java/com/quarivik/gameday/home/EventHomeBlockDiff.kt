/*
 * Compares two lists of event home blocks for DiffUtil. Rows match by eventId, and a matched row
 * counts as unchanged when isEqual says so.
 */
package com.quarivik.gameday.home

import androidx.recyclerview.widget.DiffUtil

import com.quarivik.gameday.model.EventHomeBlock

class EventHomeBlockDiff(private val oldList: List<EventHomeBlock>, private val newList: List<EventHomeBlock>)
    : DiffUtil.Callback()
{

    override fun getOldListSize(): Int { return oldList.size }

    override fun getNewListSize(): Int { return newList.size }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].eventId == newList[newItemPosition].eventId
    }

    /**
     * Called only for pairs that areItemsTheSame accepted; false makes DiffUtil report a change
     * for that row.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].isEqual(newList[newItemPosition])
    }
}

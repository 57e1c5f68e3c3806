/*
 * DiffUtil callback over an old and a new list of PagedEventSport rows, so a RecyclerView redraws
 * only the rows that changed. Rows count as the same item when their events share an eventId.
 * Their contents match when the header, footer and ad flags, the sport name and five event fields
 * agree. pageTo and pageFrom play no part.
 */
package com.quarivik.gameday.model

import androidx.recyclerview.widget.DiffUtil

class PagedEventDiff(private val oldList: List<PagedEventSport>,
                     private val newList: List<PagedEventSport>): DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        // A matching id at another position is reported as a move, and the row's contents are then
        // checked by areContentsTheSame.
        return oldItem.event.eventId == newItem.event.eventId
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        // A change to any event field not listed here leaves the row undrawn.
        return oldItem.hasHeader == newItem.hasHeader &&
                oldItem.hasFooter == newItem.hasFooter &&
                oldItem.hasAdView == newItem.hasAdView &&
                oldItem.sportName == newItem.sportName &&
                oldItem.event.date == newItem.event.date &&
                oldItem.event.time == newItem.event.time &&
                oldItem.event.opponent_team_name == newItem.event.opponent_team_name &&
                oldItem.event.location == newItem.event.location &&
                oldItem.event.opponent_team_logo == newItem.event.opponent_team_logo
    }

}

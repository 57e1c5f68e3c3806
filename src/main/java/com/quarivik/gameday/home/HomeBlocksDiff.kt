/*
 * Tells DiffUtil how two ContentSection lists relate, treating sections as the same item when both
 * their type and their block index match.
 */
package com.quarivik.gameday.home

import androidx.recyclerview.widget.DiffUtil

class HomeBlocksDiff(
    private val oldList: List<ContentSection>,
    private val newList: List<ContentSection>
) : DiffUtil.Callback() {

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
        return oldList[oldItemPosition].getType() == newList[newItemPosition].getType() && oldList[oldItemPosition].getBlockIndex() == newList[newItemPosition].getBlockIndex()
    }

    override fun areContentsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int
    ): Boolean {
        // Because this always returns false, DiffUtil reports a change for every matched pair, so
        // each one is rebound even when its data did not change.
        return false
    }

}

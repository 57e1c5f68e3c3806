/*
 * Adapts two HomeBlock snapshots for DiffUtil. A block's identity is its index plus its type,
 * while content equality defers to each block's isEqual override.
 */
package com.quarivik.gameday.model

import androidx.recyclerview.widget.DiffUtil

/**
 * A Diff callback to be used by [DiffUtil] to determine equality
 */
class HomeBlockDiff(
        private val oldList: List<HomeBlock>,
        private val newList: List<HomeBlock>
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]

        // Identity ignores contents, so a block whose items change at the same index and type is
        // reported as changed, not as removed and re-added.
        return old.index == new.index && old.type == new.type
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // The call goes to the old block's override; for example, HogsOriginalBlock compares its
        // items pairwise. DiffUtil calls this only after areItemsTheSame has returned true.
        return oldList[oldItemPosition].isEqual(newList[newItemPosition])
    }
}

/*
 * Compares two snapshots of news blocks for DiffUtil: rows are paired by newsId, then isEqual
 * decides whether a paired row must be rebound.
 */
package com.quarivik.gameday.model

import androidx.recyclerview.widget.DiffUtil

/**
 * A Diff callback for news lists: identity is newsId, contents use isEqual.
 */
class NewsHomeBlockDiff(
        private val oldList: List<NewsHomeBlock>,
        private val newList: List<NewsHomeBlock>
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].newsId == newList[newItemPosition].newsId
    }

    /**
     * DiffUtil asks this only for pairs whose newsId already matched.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].isEqual(newList[newItemPosition])
    }
}

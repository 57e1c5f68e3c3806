package com.quarivik.gameday.hogsplus.model

import androidx.recyclerview.widget.DiffUtil

/**
 * Compares two download lists for RecyclerView updates: rows match by slug and are redrawn when
 * any field, progress included, differs.
 */
class HogsDownloadDiff(private val oldList: List<HogsDownload>,
                       private val newList: List<HogsDownload>) : DiffUtil.Callback() {

    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]
        return old.slug == new.slug
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]
        // Checks all seven constructor fields, so it agrees with the data class equals; for one
        // slug, a change from 40 to 41 percent is a content change, not a new item.
        return old.slug == new.slug &&
                old.downloadPercents == new.downloadPercents &&
                old.imageUrl==new.imageUrl &&
                old.state==new.state &&
                old.title==new.title &&
                old.totalBytes==new.totalBytes &&
                old.duration==new.duration
    }

}

/*
 * Lets DiffUtil compare two podcast lists: items match by podcastId, and matched items count as
 * unchanged only when PodcastHomeBlock.isEqual agrees.
 */
package com.quarivik.gameday.home

import androidx.recyclerview.widget.DiffUtil

import com.quarivik.gameday.model.PodcastHomeBlock

class PodcastHomeBlockDiff(private val oldList: List<PodcastHomeBlock>, private val newList: List<PodcastHomeBlock>)
    : DiffUtil.Callback()
{

    override fun getOldListSize(): Int { return oldList.size }

    override fun getNewListSize(): Int { return newList.size }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].podcastId == newList[newItemPosition].podcastId
    }

    /**
     * Called only for pairs that areItemsTheSame matched, so a changed result marks the row for
     * rebinding.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].isEqual(newList[newItemPosition])
    }
}

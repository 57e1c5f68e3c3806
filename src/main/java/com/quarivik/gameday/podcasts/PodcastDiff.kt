/*
 * Diff callback for lists that hold only podcast blocks: rows are matched by podcastId and count
 * as unchanged when cover, title and subtitle all match.
 */
package com.quarivik.gameday.podcasts

import androidx.recyclerview.widget.DiffUtil

import com.quarivik.gameday.model.PodcastHomeBlock

class PodcastDiff(
    val oldList: List<PodcastHomeBlock>,
    val newList: List<PodcastHomeBlock>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].podcastId == newList[newItemPosition].podcastId
    }

    /**
     * Other fields, such as seasonTitle, are not compared, so a change only there does not rebind
     * the row.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].coverUrl == newList[newItemPosition].coverUrl
                && oldList[oldItemPosition].podcastSubtitle == newList[newItemPosition].podcastSubtitle
                && oldList[oldItemPosition].podcastTitle == newList[newItemPosition].podcastTitle
    }
}

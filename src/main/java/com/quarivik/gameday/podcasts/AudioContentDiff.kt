/*
 * Compares two mixed lists of podcast blocks and live audio items for DiffUtil, so a RecyclerView
 * adapter updates only the rows that changed. Podcast blocks are matched by podcastId and live
 * audio by uuid, then their shown fields are compared.
 */
package com.quarivik.gameday.podcasts

import androidx.recyclerview.widget.DiffUtil

import com.quarivik.gameday.model.LiveAudio
import com.quarivik.gameday.model.PodcastHomeBlock

class AudioContentDiff(val oldList: List<Any>, val newList: List<Any>): DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    /**
     * A pair whose items differ in type, or are of any other type, is never the same item, so
     * DiffUtil removes and inserts such rows instead of moving them.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldBlock = oldList[oldItemPosition]
        val newBlock = newList[newItemPosition]

        return when {
            oldBlock is PodcastHomeBlock && newBlock is PodcastHomeBlock -> {
                oldBlock.podcastId == newBlock.podcastId
            }

            oldBlock is LiveAudio && newBlock is LiveAudio -> {
                oldBlock.uuid == newBlock.uuid
            }

            else -> false
        }
    }

    /**
     * DiffUtil only asks this for pairs that areItemsTheSame accepted; returning false makes the
     * row rebind.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldBlock = oldList[oldItemPosition]
        val newBlock = newList[newItemPosition]

        return when {
            oldBlock is PodcastHomeBlock && newBlock is PodcastHomeBlock -> {
                oldBlock.coverUrl == newBlock.coverUrl && oldBlock.podcastTitle == newBlock.podcastTitle
                        && oldBlock.podcastSubtitle == newBlock.podcastSubtitle
            }

            oldBlock is LiveAudio && newBlock is LiveAudio -> {
                oldBlock.uuid == newBlock.uuid && oldBlock.image_url == newBlock.image_url
                        && oldBlock.title == newBlock.title && oldBlock.date == newBlock.date
            }

            else -> false
        }
    }
}

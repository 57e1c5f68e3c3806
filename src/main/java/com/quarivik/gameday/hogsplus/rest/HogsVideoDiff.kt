/*
 * Tells DiffUtil how to compare two snapshots of HogsVideo lists. Entries are the same item when
 * their slugs are equal. Matched items count as unchanged when four fields agree: image, title,
 * requested flag and publish date.
 */
package com.quarivik.gameday.hogsplus.rest

import androidx.recyclerview.widget.DiffUtil

class HogsVideoDiff(private val oldList: List<HogsVideo>,
                    private val newList: List<HogsVideo>) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean
            = oldList[oldItemPosition].slug == newList[newItemPosition].slug

    /**
     * Fields outside these four, such as description or streamUrl, are not compared, so a change
     * only there is not reported as a content change.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean
            = oldList[oldItemPosition].let {
        it.imageUrl == newList[newItemPosition].imageUrl
                && it.title == newList[newItemPosition].title
                && it.imageWasRequested == newList[newItemPosition].imageWasRequested
                && it.datePublished == newList[newItemPosition].datePublished
    }
}

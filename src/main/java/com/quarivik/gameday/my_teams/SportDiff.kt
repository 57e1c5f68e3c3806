/*
 * Tells DiffUtil how sport lists changed: rows whose id matches are the same sport, and isEqual
 * then decides whether that row has to be rebound.
 */
package com.quarivik.gameday.my_teams

import androidx.recyclerview.widget.DiffUtil
import com.quarivik.gameday.model.SportItem

class SportDiff(private val oldList: List<SportItem>, private val newList: List<SportItem>) :
    DiffUtil.Callback() {

    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition].id == newList[newItemPosition].id

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition].isEqual(newList[newItemPosition])
}

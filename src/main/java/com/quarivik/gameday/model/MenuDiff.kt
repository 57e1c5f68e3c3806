/*
 * Tells RecyclerView's DiffUtil how an old and a new list of menu items differ. Rows are matched
 * by id, and a matched row counts as changed only when one of five fields differs.
 */
package com.quarivik.gameday.model

import androidx.recyclerview.widget.DiffUtil

class MenuDiff(
    private val oldList: List<MenuItem>,
    private val newList: List<MenuItem>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldList.size
    override fun getNewListSize(): Int = newList.size
    /**
     * Identity is the id alone. Items with different ids but equal sort count as different
     * items.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].id == newList[newItemPosition].id
    }

    /**
     * Checks five named fields instead of using data-class equality. Since the ids already
     * matched, a difference in any of these fields marks the row as changed.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]
        return old.icon_url == new.icon_url &&
                old.integration_type == new.integration_type &&
                old.link == new.link &&
                old.sort == new.sort &&
                old.title == new.title
    }

}

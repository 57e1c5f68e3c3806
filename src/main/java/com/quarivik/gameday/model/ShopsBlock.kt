/*
 * Home block of type Shop that holds a mutable item list and a remembered scroll position.
 */
package com.quarivik.gameday.model

class ShopsBlock(index: Float, var title: String?) : HomeBlock(index, HBlockType.Shop) {
    val data = ArrayList<SimpleBlockItem>()
    /**
     * Replaces the whole contents, while addData appends to what is already there.
     */
    fun setupData(items: List<SimpleBlockItem>) {
        data.clear()
        data.addAll(items)
    }

    fun addData(items: List<SimpleBlockItem>) {
        data.addAll(items)
    }

    /**
     * isEqual ignores this field, so a block whose scroll position changed still counts as equal.
     */
    var firstVisibleItem = 0

    /**
     * Two ShopsBlocks are equal when their sizes, types and every item by position match. Any
     * other input is handed to the base comparison.
     */
    override fun isEqual(new: HomeBlock?): Boolean {
        if (new != null && new is ShopsBlock) {
            if (data.size != new.data.size) return false
            if (type != new.type) return false
            repeat(data.size) { pos ->
                val newItem = new.data[pos]
                val curItem = data[pos]
                if (!curItem.isEqual(newItem)) return false
            }
            return true
        }
        return super.isEqual(new)
    }
}

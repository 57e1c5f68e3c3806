/*
 * Home block holding a mutable list of link entries and a title, compared by content.
 */
package com.quarivik.gameday.model

class LinksBlock(sort: Float, var title: String?): HomeBlock(sort, HBlockType.Links) {

    val data = arrayListOf<LinkBlockItem>()

    /**
     * Replaces the current entries, whereas addData appends to them.
     */
    fun setupData(items: List<LinkBlockItem>) {
        data.clear()
        data.addAll(items)
    }

    fun addData(items: List<LinkBlockItem>) {
        data.addAll(items)
    }

    /**
     * Two LinksBlocks match when size, type, title and every entry by index match; any other block
     * type falls back to the parent's rule.
     */
    override fun isEqual(block: HomeBlock?): Boolean {
        if (block is LinksBlock) {
            if (data.size != block.data.size || type != block.type || title != block.title) return false
            for (i in 0 until data.size) {
                if (!data[i].isEqual(block.data[i])) return false
            }
            return true
        } else {
            return super.isEqual(block)
        }
    }

}

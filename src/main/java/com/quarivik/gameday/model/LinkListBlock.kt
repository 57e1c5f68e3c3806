/*
 * Titled list of link entries, built from a CS block and compared item by item.
 */
package com.quarivik.gameday.model

import com.quarivik.gameday.data.rest.CSBlock

data class LinkListBlock(
    var items: List<LinkBlockItem>? = null,
    var title: String? = null
) : HomeConfigBlock() {

    /**
     * Equal only when the titles match, both lists have the same length (a null list counts as
     * empty), and each pair at the same index passes LinkBlockItem.isEqual.
     */
    fun isEqual(block: LinkListBlock?): Boolean {
        if (block == null) return false
        if (title != block.title) return false
        val size = items?.size ?: 0
        val size2 = block.items?.size ?: 0
        if (size != size2) return false
        for (i in 0 until size) {
            val r1 = items?.get(i)
             val r2 = block.items?.get(i)
            if (r1 != null && !r1.isEqual(r2)) return false
        }
        return true
    }

    companion object {
        /**
         * Names the block "link_list" and uses the caller's index as its sort position; each field
         * becomes one item, in order.
         */
        fun fromGson(block: CSBlock, index: Int): LinkListBlock {
            val listBlock = LinkListBlock()
            listBlock.name = "link_list"
            listBlock.sort = index
            listBlock.title = block.title
            val fields = block.fields
            // Without fields, items stays null rather than empty.
            if (fields != null) {
                val items: MutableList<LinkBlockItem> = ArrayList()
                for (csField in fields) {
                    val blockItem = LinkBlockItem.fromCSField(csField)
                    items.add(blockItem)
                }
                listBlock.items = items
            }
            return listBlock
        }
    }

}

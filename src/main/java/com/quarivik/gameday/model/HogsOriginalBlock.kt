/*
 * A home block of type HogsOriginal that holds a mutable list of items. setupData replaces the
 * list and addData appends to it. isEqual compares the items in order, so a diff can detect
 * changed content.
 */
package com.quarivik.gameday.model

class HogsOriginalBlock(
        index: Float
) : HomeBlock(index, HBlockType.HogsOriginal) {

    var firstVisibleItem = 0
    val data = arrayListOf<SimpleBlockItem>()

    fun setupData(items: List<SimpleBlockItem>) {
        // Clearing first makes this a replacement, so calling it again does not duplicate items.
        data.clear()
        data.addAll(items)
    }

    fun addData(items: List<SimpleBlockItem>) {
        // Appends without clearing, so existing items stay in place and new ones follow them.
        data.addAll(items)
    }

    override fun isEqual(other: HomeBlock?): Boolean {
        return when (other) {
            is HogsOriginalBlock -> {
                // Equal only when the sizes match and every pair of items at the same position
                // passes SimpleBlockItem.isEqual. Unlike the base check, index is not compared
                // here.
                data.size == other.data.size && type == other.type && run {
                    var isSame = true
                    for (i in 0 until data.size) {
                        if (!data[i].isEqual(other.data[i])) {
                            isSame = false
                            break
                        }
                    }
                    isSame
                }
            }
            else -> super.isEqual(other)
        }
    }

}

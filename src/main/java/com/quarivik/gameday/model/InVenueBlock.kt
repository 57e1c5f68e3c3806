package com.quarivik.gameday.model

class InVenueBlock (

    index: Float,
    var title: String?

) : HomeBlock(index, HBlockType.Venue) {

    var firstVisibleItem = 0

    val data = arrayListOf<SimpleBlockItem>()

    /**
     * Replaces the current items; addData appends instead.
     */
    fun setupData(items: List<SimpleBlockItem>) {
        this.data.clear()
        this.data.addAll(items)
    }

    fun addData(items: List<SimpleBlockItem>) {
        this.data.addAll(items)
    }

    /**
     * Items are compared one by one only when other is an InVenueBlock with the same item count
     * and type; otherwise the base check decides.
     */
    override fun isEqual(other: HomeBlock?): Boolean {
        return if (other is InVenueBlock) {
            if (data.size == other.data.size && type == other.type) {
                var isEqual = true
                data.forEachIndexed { index, blockItem ->
                    if (!blockItem.isEqual(other.data[index])) {
                        isEqual = false
                        // This ends only the current lambda call; the loop keeps going, but
                        // isEqual stays false once set.
                        return@forEachIndexed
                    }
                }
                isEqual
            } else
                false
        } else
            super.isEqual(other)
    }
}

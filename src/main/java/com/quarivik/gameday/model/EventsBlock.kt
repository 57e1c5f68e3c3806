/*
 * Home block holding a paged list of event rows with loading and paging state: setupData replaces
 * the list, while addData appends the next page.
 */
package com.quarivik.gameday.model

class EventsBlock(index: Float) : HomeBlock(index, HBlockType.Events) {
    val data = ArrayList<EventHomeBlock>()
    var isLoadingMore = false
        set
    var lastLoadedPage: Long = -1

    var hasMoreItems = true
    var firstVisibleItem: Int = 0

    fun setupData(items: List<EventHomeBlock>) {
        data.clear()
        data.addAll(items)
    }

    fun addData(items: List<EventHomeBlock>) {
        data.addAll(items)
    }

    /**
     * Equal only when sizes, loading flag and type match and each row passes
     * EventHomeBlock.isEqual in order; paging fields and firstVisibleItem are ignored, and other
     * block types go to the base check.
     */
    override fun isEqual(other: HomeBlock?): Boolean {
        if (other is EventsBlock) {
            if (data.size == other.data.size &&
                    isLoadingMore == other.isLoadingMore &&
                    type == other.type) {
                for (idx in data.indices) {
                    if (!data[idx].isEqual(other.data[idx])) {
                        return false
                    }
                }
                return true
            } else {
                return false
            }
        } else {
            return super.isEqual(other)
        }
    }
}

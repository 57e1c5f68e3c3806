/*
 * Holds a news home block's items and paging state. setupData replaces the list and addData
 * appends a further page. isEqual compares only the item count, the loading flag, the type and
 * each item; lastLoadedPage, hasMoreItems and firstVisibleItem are not compared.
 */
package com.quarivik.gameday.model

open class NewsBlock(index: Float, type: HBlockType = HBlockType.News): HomeBlock(index, type) {

    val data = ArrayList<NewsHomeBlock>()

    var isLoadingMore = false
    var lastLoadedPage = -1L
    var hasMoreItems: Boolean = true
    var firstVisibleItem = 0

    fun setupData(items: List<NewsHomeBlock>) {
        this.data.clear()
        this.data.addAll(items)
    }

    fun addData(items: List<NewsHomeBlock>) {
        this.data.addAll(items)
    }

    override fun isEqual(other: HomeBlock?): Boolean {
        // A null or non-news block falls back to the HomeBlock comparison.
        if (other == null || other !is NewsBlock) {
            return super.isEqual(other)
        }
        if (this.data.size != other.data.size ||
            this.isLoadingMore != other.isLoadingMore ||
            this.type != other.type) return false
        // Items are matched by position, so the same items in a different order compare unequal.
        for (i in 0 until this.data.size) {
            if (this.data[i].isEqual(other.data[i])) {
                continue
            }
            return false
        }
        return true
    }
}

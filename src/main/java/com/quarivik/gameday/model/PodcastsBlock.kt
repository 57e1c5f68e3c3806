/*
 * Holds the podcast entries for the home Podcasts block, together with paging flags and a scroll
 * position. setupData replaces the list and addData appends the next page.
 */
package com.quarivik.gameday.model

class PodcastsBlock(index: Float) : HomeBlock(index, HBlockType.Podcasts) {

    val data: ArrayList<PodcastHomeBlock> = ArrayList()
    var lastLoadedPage: Long = -1L
    var isLoadingMore = false
    var hasMoreItems = true

    var firstVisibleItem = 0

    fun setupData(items: List<PodcastHomeBlock>) {
        data.clear()
        data.addAll(items)
    }

    fun addData(items: List<PodcastHomeBlock>) {
        data.addAll(items)
    }

    override fun isEqual(other: HomeBlock?): Boolean {
        return if (other == null || other !is PodcastsBlock) {
            super.isEqual(other)
        } else {
            // lastLoadedPage, hasMoreItems and firstVisibleItem do not affect equality.
            data.size == (other).data.size &&
                    this.isLoadingMore == (other).isLoadingMore &&
                    this.type == other.type &&
                    data.indices.all { data[it].isEqual(other.data[it]) }
        }
    }
}

/*
 * Home block listing recent event scores under an optional title. setupData replaces the list and
 * addData appends to it.
 */
package com.quarivik.gameday.model

class RecentScoresBlock(index: Float, val title: String?) : HomeBlock(index, HBlockType.RecentScores) {

    val data: ArrayList<EventWithSports> = ArrayList()

    fun setupData(items: List<EventWithSports>) {
        data.clear()
        data.addAll(items)
    }

    fun addData(items: List<EventWithSports>) {
        data.addAll(items)
    }

    override fun isEqual(other: HomeBlock?): Boolean {
        return if (other == null || other !is RecentScoresBlock) {
            super.isEqual(other)
        } else {
            // The double negation is plain title equality. Events are matched by position in the
            // list.
            data.size == other.data.size &&
                    this.type == other.type &&
                    !(!(this.title == other.title)) &&
                    data.indices.all { data[it].isEqual(other.data[it]) }
        }
    }
}

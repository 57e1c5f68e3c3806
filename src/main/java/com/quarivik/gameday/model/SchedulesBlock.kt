package com.quarivik.gameday.model

class SchedulesBlock(index: Float) : HomeBlock(index, HBlockType.Schedules) {

    val data = ArrayList<SportScheduleBlock>()

    fun setupData(items: List<SportScheduleBlock>) {
        data.clear()
        data.addAll(items)
    }

    /**
     * Items are compared in order. Other block types fall back to the base comparison.
     */
    override fun isEqual(other: HomeBlock?): Boolean {
        if (other is SchedulesBlock) {
            if (data.size != other.data.size || type != other.type) return false
            for (i in 0 until data.size) {
                if (!data[i].isEqual(other.data[i])) return false
            }
            return true
        }
        return super.isEqual(other)
    }
}

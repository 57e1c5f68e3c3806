/*
 * Wraps sport schedule blocks with a mutable index (default 2) as a content section; isEqual is
 * always false and getCopy returns itself.
 */
package com.quarivik.gameday.home

import com.quarivik.gameday.model.SportScheduleBlock

class SchedulesSection(val data:List<SportScheduleBlock>,
                            var index:Int=2)
    : ContentSection()
{
    override fun getType(): Int { return TYPE_SCHEDULES }

    override fun isEqual(other: ContentSection):Boolean { return false }

    override fun getCopy(): SchedulesSection { return this }

    override fun getBlockIndex(): Int { return index }
}

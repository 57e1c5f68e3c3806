/*
 * Wraps simple block items as a venue section with a mutable index (default 9); isEqual is always
 * false and getCopy returns this instance.
 */
package com.quarivik.gameday.home

import com.quarivik.gameday.model.SimpleBlockItem

class VenueSection(val data:List<SimpleBlockItem>,
                        var index:Int=9) : ContentSection()
{
    override fun getType(): Int { return TYPE_VENUE }

    override fun isEqual(other: ContentSection):Boolean {
        return false
    }

    override fun getCopy(): VenueSection { return this }

    override fun getBlockIndex(): Int { return index }
}

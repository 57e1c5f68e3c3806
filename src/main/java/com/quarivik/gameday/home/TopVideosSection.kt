/*
 * Holds news blocks shown as top videos (default index 6); isEqual is always false.
 */
package com.quarivik.gameday.home

import com.quarivik.gameday.model.NewsHomeBlock

class TopVideosSection(val data:List<NewsHomeBlock>,
                            var index:Int=6
) : ContentSection() {
    override fun getType(): Int { return TYPE_TOP_VIDEOS }

    override fun isEqual(other: ContentSection):Boolean{ return false }

    override fun getCopy(): TopVideosSection {
        // Unlike the other sections that return themselves, this builds a new section over a
        // copied list that shares the same block references.
        val newData = ArrayList<NewsHomeBlock>()
        newData.addAll(data)

        return TopVideosSection(newData, index)
    }

    override fun getBlockIndex(): Int {
        return index
    }
}

/*
 * Holds a replaceable list of news blocks (default index 5), compares against another NewsSection
 * id by id, and copies itself into a fresh list.
 */
package com.quarivik.gameday.home

import android.util.Log

import com.quarivik.gameday.model.NewsHomeBlock

class NewsSection(var data:List<NewsHomeBlock>, var index:Int=5) :
        ContentSection()
{
    override fun getType(): Int { return TYPE_NEWS }

    fun setupData(newData: List<NewsHomeBlock>) {
        data = newData
    }

    // Sections are equal when they hold the same news ids in the same order
    override fun isEqual(other: ContentSection): Boolean
    {
        if (other is NewsSection) {
            Log.d("ScrollIssue", "NewsSection -> isEqual() ${data.size} vs ${other.data.size}")
            // Different lengths end early, e.g. 3 blocks vs 4 is false.
            if (data.count() != other.data.count()) { return false }
            for (i in 0 until data.count()) {
                val me = data.getOrNull(i)
                val them = other.data.getOrNull(i)
                // Checks newsId position by position, so ids [1,2,3] vs [1,3,2] fail at i=1.
                if (me?.newsId != them?.newsId) {
                    return false
                }
            }
            return true
        }
        return false
    }

    override fun getCopy(): NewsSection
    {
        // The new ArrayList holds the same block references, so later changes to the old list's
        // contents don't reach the copy.
        val newData = ArrayList<NewsHomeBlock>()
        newData.addAll(data)

        return NewsSection(newData, index)
    }

    override fun getBlockIndex(): Int { return index }
}

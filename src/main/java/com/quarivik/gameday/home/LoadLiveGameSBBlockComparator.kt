/*
 * Orders items by HomeBlock index, ascending; every item must be a HomeBlock.
 */
package com.quarivik.gameday.home

import com.quarivik.gameday.model.HomeBlock

class LoadLiveGameSBBlockComparator<T> : Comparator<T> {
    override fun compare(p0: T, p1: T): Int = compareValues((p0 as HomeBlock).index, (p1 as HomeBlock).index)
}

/*
 * Orders by ascending HomeBlock index; each item is cast, so other types throw ClassCastException.
 */
package com.quarivik.gameday.home

import com.quarivik.gameday.model.HomeBlock

class LoadVideosBlockComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues((a as HomeBlock).index,(b as HomeBlock).index)
}

/*
 * Wraps a list of podcast blocks with a mutable index (default 3); isEqual is always false and
 * getCopy returns this same instance.
 */
package com.quarivik.gameday.home

import com.quarivik.gameday.model.PodcastHomeBlock

class PodcastsSection (val data:List<PodcastHomeBlock>, var index:Int=3)
    : ContentSection()
{
    override fun getType(): Int { return ContentSection.TYPE_PODCASTS }

    override fun isEqual(other: ContentSection):Boolean{ return false }

    override fun getCopy(): PodcastsSection { return this }

    override fun getBlockIndex(): Int {
        return index
    }
}

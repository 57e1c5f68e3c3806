/*
 * Wraps a single podcast block with a mutable index (default 7) as a content section; isEqual is
 * always false and getCopy returns itself.
 */
package com.quarivik.gameday.home

import com.quarivik.gameday.model.PodcastHomeBlock

class PodcastItemSection(val data:PodcastHomeBlock,
                              var index:Int=7) : ContentSection() {
    override fun getType(): Int { return ContentSection.TYPE_PODCAST_ITEM }

    override fun isEqual(other: ContentSection):Boolean{ return false }

    override fun getCopy(): PodcastItemSection { return this }

    override fun getBlockIndex(): Int {
        return index
    }
}

/*
 * Wraps one LiveGame with a mutable index (default 10) as a content section; isEqual is always
 * false and getCopy returns the same object.
 */
package com.quarivik.gameday.home

import com.quarivik.gameday.model.LiveGame

class LiveGameSection(val liveGame:LiveGame, var index:Int=10) : ContentSection(){
    override fun getType(): Int { return TYPE_LIVE_GAME }

    override fun isEqual(other: ContentSection):Boolean { return false }

    override fun getCopy(): LiveGameSection { return this }

    override fun getBlockIndex(): Int { return index }
}

/*
 * Same shape as LiveGameSection, but typed TYPE_LIVE_GAME_WMT with default index 11; isEqual is
 * always false and getCopy returns itself.
 */
package com.quarivik.gameday.home

import com.quarivik.gameday.model.LiveGame

class LiveGameSectionWmt(val liveGame:LiveGame, var index:Int=11) : ContentSection(){
    override fun getType(): Int { return TYPE_LIVE_GAME_WMT }

    override fun isEqual(other: ContentSection):Boolean { return false }

    override fun getCopy(): LiveGameSectionWmt { return this }

    override fun getBlockIndex(): Int { return index }
}

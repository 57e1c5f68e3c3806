/*
 * Wraps an optional live game as a home block of type LiveGame at a given index.
 */
package com.quarivik.gameday.model

class LiveGameSBBlock(index: Float, var liveGame: LiveGame?) : HomeBlock(index, HBlockType.LiveGame) {

    override fun isEqual(other: HomeBlock?): Boolean {
        // Another LiveGameSBBlock never counts as equal
        if (other is LiveGameSBBlock) {
            return false
        }
        // Blocks of any other kind fall through to HomeBlock's own comparison.
        return super.isEqual(other)
    }
}

/*
 * Holds a home configuration block that lists live games under a title, and compares two such
 * blocks field by field.
 */
package com.quarivik.gameday.model

data class LiveGamesBlock(
        var games: List<LiveGame>? = null,
        var title: String? = null
) : HomeConfigBlock() {
    fun isEqual(other: LiveGamesBlock?): Boolean {
        if (other == null) {
            return false
        }
        if (title != other.title) {
            return false
        }
        // A null list counts as zero games, so a null list and an empty list compare equal.
        val count = games?.count() ?: 0
        if (count != other.games?.count() ?: 0) {
            return false
        }
        var index = 0;
        // Games are compared by position, so the same games in a different order are unequal.
        // Unlike LiveGameBlock, the game type is not checked.
        while (index < count) {
            val mGame = games?.get(index)
            val oGame = other.games?.get(index)
            if (mGame?.eventId != oGame?.eventId) {
                return false;
            }
            if (mGame?.dateFrom != oGame?.dateFrom) {
                return false;
            }
            if (mGame?.dateTo != oGame?.dateTo) {
                return false;
            }
            if (mGame?.statBroadcastId != oGame?.statBroadcastId) {
                return false;
            }

            index++
        }
        return true
    }
}

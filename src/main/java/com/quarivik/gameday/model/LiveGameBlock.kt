/*
 * Holds a home configuration block that shows one live game under a title.
 */
package com.quarivik.gameday.model

data class LiveGameBlock(
        var game: LiveGame? = null,
        var title: String? = null
) : HomeConfigBlock() {

    fun isEqual(other: LiveGameBlock?): Boolean {
        if (other == null) {
            return false
        }
        // Compares only the title and five game fields. Two blocks with no game are equal when
        // their titles match.
        return title == other.title &&
                game?.eventId == other.game?.eventId &&
                game?.dateFrom == other.game?.dateFrom &&
                game?.dateTo == other.game?.dateTo &&
                game?.statBroadcastId == other.game?.statBroadcastId &&
                game?.type == other.game?.type

    }
}

/*
 * Holds a live game snapshot and turns it into display text. getPeriodName checks match status
 * first, then period type, and otherwise falls back to an ordinal of period.current. getClockText
 * hides the clock for stopped or finished games and trims a three-part clock to two parts. The
 * team accessors treat teams[0] and teams[1] as team 1 and team 2, and pair each with a score by
 * team_number.
 */
package com.quarivik.gameday.data.rest

import java.util.Locale

class GameStatsWmtGson {
    var period: GamePeriodGson? = null
    var clock: String? = null
    var match_status: String? = null
    var teams: Array<GameTeamGson>? = null
    var scores: Array<GameScoreGson>? = null
    var shot_clock: String? = null
    /**
     * Only the single digits 1 to 9 become ordinals: "2" gives "2nd" and " 4 " gives "4th".
     * Anything else, such as "10" or "OT", comes back untrimmed, exactly as given.
     */
    private fun getFormattedPeriod(unformattedPeriod: String): String {
        val normalized = unformattedPeriod.trim().lowercase(Locale.US)
        return when (normalized) {
            "1" -> "1st"
            "2" -> "2nd"
            "3" -> "3rd"
            "4", "5", "6", "7", "8", "9" -> "${normalized}th"
            else -> unformattedPeriod
        }
    }

    fun getPeriodName(): String {
        val matchStatus = match_status?.lowercase(Locale.US)
        when (matchStatus) {
            "rescheduled",
            "cancelled",
            "delayed" -> {
                return ""
            }
            "periodbreak" -> {
                // With no current period, the ordinal is empty and leaves a leading space, so trim
                // turns the result into "Period Break".
                val periodText =
                    period?.current
                        .orEmpty()
                return "${getFormattedPeriod(periodText)} Period Break".trim()
            }
            "finished",
            "complete" -> {
                return "Final"
            }
        }
        // Reached only when match status matched none of the cases above, including when it is
        // null.
        when (period?.type?.lowercase(Locale.US)) {
            "extratime" -> {
                return "Extra Time"
            }
            "penaltyshootout" -> {
                return "Penalty"
            }
        }

        return getFormattedPeriod(period?.current.orEmpty())
    }

    fun getClockText(): String? {
        val matchStatus = match_status?.lowercase(Locale.US)
        return when (matchStatus) {
            "rescheduled",
            "finished",
            "complete",
            "cancelled",
            "delayed",
            -> {
                null
            }
            else -> {
                getFormattedClock(clock)
            }
        }
    }

    private fun getFormattedClock(input: String?): String? {
        if (input == null) return null
        return try {
            // "12:34:00" becomes "12:34", while "12:34" or "45" passes through unchanged.
            val parts = input.split(":")
            if (parts.size == 3) {
                "${parts[0]}:${parts[1]}"
            } else {
                input
            }
        } catch (e: Exception) {
            e.printStackTrace()
            input
        }
    }

    fun getTeam1Name(): String? {
        val team1 = teams?.getOrNull(0)
        return team1?.team_code
    }
    fun getTeam2Name(): String? {
        val team2 = teams?.getOrNull(1)
        return team2?.team_code
    }
    fun getTeam1Logo(): String? {
        val team1 = teams?.getOrNull(0)
        return team1?.team_logo?.T1?.url
    }

    fun getTeam2Logo(): String? {
        val team2 = teams?.getOrNull(1)
        return team2?.team_logo?.T1?.url
    }


    fun getTeam1Score(): String? {
        val team1 = teams?.getOrNull(0) ?: return null
        val team1Id = team1.team_number
        // Returns null when no score entry carries team 1's number. If team1Id is null, the first
        // entry whose team_number is also null matches.
        return scores
            ?.firstOrNull { it.team_number == team1Id }
            ?.score
            ?.toString()
    }

    fun getTeam2Score(): String? {
        val team2 = teams?.getOrNull(1) ?: return null
        val team2Id = team2.team_number
        return scores
            ?.firstOrNull { it.team_number == team2Id }
            ?.score
            ?.toString()
    }

}

/*
 * One team's score entry, matched to GameTeamGson by team_number.
 */
package com.quarivik.gameday.data.rest

class GameScoreGson {
    var team_number: Int? = null
    var score: Int? = null
    var secondary_score: Int? = null
}

/*
 * One team in a game stats payload; team_number links it to its score entry.
 */
package com.quarivik.gameday.data.rest

class GameTeamGson {
    var team_number: Int? = null
    var team_name: String? = null
    var team_nickname: String? = null
    var team_id: Int? = null
    var team_code: String? = null
    var team_logo: TeamLogo? = null
}

/*
 * Has one nullable field, T1, read from JSON.
 */
package com.quarivik.gameday.data.rest

class TeamLogo {
    var T1: T1Block? = null
}

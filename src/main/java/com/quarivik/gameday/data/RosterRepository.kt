/*
 * Loads every page of roster people for one sport and season, then maps them to RosterPerson. The
 * coach, roster and staff getters differ only in the type string they pass down.
 */
package com.quarivik.gameday.data

import android.content.Context
import com.quarivik.gameday.data.database.DBHelper
import com.quarivik.gameday.data.rest.PersonGson
import com.quarivik.gameday.data.rest.RestClient
import com.quarivik.gameday.model.RosterPerson

/**
 * Repository that handles requests of roster data.
 */
class RosterRepository(context: Context) {

    private val restClient = RestClient()

    private val sportsDao = DBHelper.getInstance(context).database.sportsDao
    private val configDao = DBHelper.getInstance(context).database.appConfigDao

    suspend fun getCoaches(sportId: Long): List<RosterPerson> {
        return getRosters(sportId, "coach")
    }

    suspend fun getRoster(sportId: Long): List<RosterPerson> {
        return getRosters(sportId, "roster")
    }

    suspend fun getOtherStaff(sportId: Long): List<RosterPerson> {
        return getRosters(sportId, "staff")
    }

    suspend fun getRosters(sportId: Long, type: String): List<RosterPerson> {
        val result = mutableListOf<RosterPerson>()
        val config = configDao.getAppConfig()
        val sport = sportsDao.getSport(sportId)

        // The season falls back from the sport's roster season to the config default (as Int),
        // then to -1; e.g. with no sport row and a config value of 7, the result is 7.
        val seasonId = sport?.default_roster_season_id ?: (config?.defaultSeasonId?.toInt() ?: -1)
        try {
            val response = restClient.getRostersForSport(sportId, seasonId.toLong(), type, 1L)
            // Missing pagination means one page, so the loop is skipped; total_pages 3 fetches
            // pages 2 and 3 after page 1.
            val totalPages = response?.meta?.pagination?.total_pages ?: 1

            //add first page items to result list
            result.addAll(getPersons(response?.data, seasonId.toLong()))

            //get rest of the roster list
            for (i in 2L..totalPages.toLong()){
                val currentPageRoster = restClient.getRostersForSport(sportId, seasonId.toLong(), type, i)
                //add current page roster to the result list
                result.addAll(getPersons(currentPageRoster?.data, seasonId.toLong()))
            }
        } catch (e: Exception) {
            // A failure partway keeps the pages already added, so the result may be partial.
            e.printStackTrace()
        }

        return result
    }

    /**
     * A null list yields an empty result, and each person is tagged with seasonId.
     */
    suspend fun getPersons(gson: List<PersonGson>?, seasonId: Long): List<RosterPerson> {
        val persons = mutableListOf<RosterPerson>()

        gson?.let {person ->
            person.forEach {it ->
                persons.add(RosterPerson.fromGson(it, seasonId))
            }
        }

        return persons
    }
}

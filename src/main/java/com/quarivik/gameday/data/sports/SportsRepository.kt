/*
 * Reads sports, a single sport and seasons from the local database as suspend calls, each of which
 * forwards directly to the sports DAO taken from DBHelper's database when the repository is
 * constructed.
 */
package com.quarivik.gameday.data.sports

import android.content.Context
import com.quarivik.gameday.data.database.DBHelper
import com.quarivik.gameday.data.rest.RestClient
import com.quarivik.gameday.model.Season
import com.quarivik.gameday.model.SportItem

class SportsRepository(context: Context) {

    private val restClient : RestClient = RestClient()
    private val configDao = DBHelper.getInstance(context).database.appConfigDao
    private val sportsDao = DBHelper.getInstance(context).database.sportsDao

    suspend fun getSports(): List<SportItem>{
        return sportsDao.getSportItems()
    }

    suspend fun getSport(sportId: Long): SportItem{
        return sportsDao.getSport(sportId)
    }

    suspend fun getSeason(seasonId: Long): Season{
        return sportsDao.getSeason(seasonId)
    }
}

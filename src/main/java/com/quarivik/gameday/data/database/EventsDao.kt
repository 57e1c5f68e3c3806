package com.quarivik.gameday.data.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import com.quarivik.gameday.model.EventWithSports
import com.quarivik.gameday.model.SeasonToEvent
import com.quarivik.gameday.model.SportEvent
import com.quarivik.gameday.model.SportToEvent

import org.threeten.bp.LocalDate

@Dao
interface EventsDao {
    /**
     * dateFrom becomes local-midnight millis, so events from the start of that day onward are
     * included, earliest first.
     */
    @Transaction
    @Query("SELECT * FROM teams WHERE :dateFrom <= start_time ORDER BY start_time LIMIT :queryLimit")
    suspend fun getFirstEventsWithSports(dateFrom: LocalDate, queryLimit: Int): List<EventWithSports>?

    @Transaction
    @Query("SELECT DISTINCT teams.* FROM teams " +
            "INNER JOIN team_to_team ON teams.id = team_to_team.team_id " +
            "WHERE (teams.favorite = true OR team_to_team.favorite = true) ORDER BY teams.info_text")
    suspend fun getAllSportEvents(): List<SportEvent>?

    @Transaction
    @Query("SELECT teams.* FROM teams WHERE teams.id = :eventId")
    suspend fun getEvent(eventId: Long): EventWithSports?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSportEvents(events: List<SportEvent>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSeasonToEventRefs(refs: List<SeasonToEvent>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSportToEventRefs(refs: List<SportToEvent>)

    /**
     * An empty ids list matches nothing and yields an empty result.
     */
    @Transaction
    @Query("SELECT DISTINCT * FROM teams WHERE id IN (:ids) ORDER BY start_time")
    suspend fun getEventsWithSportsWithIds(ids: List<Long>): List<EventWithSports>?

    @Transaction
    @Query("SELECT DISTINCT teams.* FROM teams " +
            "INNER JOIN team_to_season ON teams.id = team_to_season.team_id " +
            "WHERE :dateTo <= teams.start_time " +
            "AND team_to_season.team_id IN (:sports)" +
            " ORDER BY teams.start_time LIMIT :queryLimit" )
    /**
     * sports is matched against team_to_season.team_id; DISTINCT drops the repeats the join yields
     * when one row matches several team_to_season rows.
     */
    suspend fun getRecentEventsWithSports(dateTo: LocalDate, queryLimit: Int, sports: List<Long>): List<EventWithSports>?
}

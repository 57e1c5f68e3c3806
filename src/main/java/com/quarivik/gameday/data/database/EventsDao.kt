/*
 * Queries stored events together with their sports, by start date, id list or single id, and
 * bulk-inserts events and their season and sport join rows. Relation queries run under
 * @Transaction, so each event and the sports Room loads for it come from one consistent read.
 */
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
     * The date argument goes through DBConverter as epoch millis at local midnight, so events on
     * dateFrom itself pass the >= test.
     */
    @Transaction
    @Query("select * from events where date >= :dateFrom order by date asc, time asc limit :queryLimit")
    suspend fun getFirstEventsWithSports(dateFrom: LocalDate, queryLimit: Int): List<EventWithSports>?

    @Query("select * from events order by date asc, time asc")
    suspend fun getAllSportEvents(): List<SportEvent>?

    @Transaction
    @Query("select * from events where eventId = :eventId")
    suspend fun getEvent(eventId: Long): EventWithSports?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSportEvents(events: List<SportEvent>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSeasonToEventRefs(refs: List<SeasonToEvent>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSportToEventRefs(refs: List<SportToEvent>)

    @Transaction
    @Query("select * from events where eventId in (:ids) order by date asc, time asc")
    suspend fun getEventsWithSportsWithIds(ids: List<Long>): List<EventWithSports>

    /**
     * Inner joins keep only events linked to one of the given sports and holding results, newest
     * first. An event linked to two listed sports matches twice and can take two of the queryLimit
     * rows.
     */
    @Transaction
    @Query("select * from events inner join sportToEvent on events.eventId = sportToEvent.eventId " +
            "inner join sports on sports.sportId = sportToEvent.sportId where events.date <= :dateTo " +
            "and sports.sportId in (:sports) and events.game_state = 'set_game_results' " +
            "order by events.date desc, events.time desc limit :queryLimit")
    suspend fun getRecentEventsWithSports(dateTo: LocalDate, queryLimit: Int, sports: List<Long>): List<EventWithSports>
}

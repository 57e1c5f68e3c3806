/*
 * Room data access for the Sports and Seasons tables. Reads come as one-shot suspend lists or as
 * LiveData that Room re-emits on table changes, with sports sorted by name. The two update methods
 * replace a whole table by clearing it and then inserting the given list.
 */
package com.quarivik.gameday.data.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.quarivik.gameday.model.Season
import com.quarivik.gameday.model.SportItem

@Dao
interface SportsDao {

    @Query("SELECT * FROM Sports ORDER BY name")
    suspend fun getSportItems(): List<SportItem>

    @Query("SELECT * FROM Sports ORDER BY name")
    fun getSportItemsObservable(): LiveData<List<SportItem>>

    @Transaction
    @Query("SELECT * FROM Sports ORDER BY name")
    fun getSportItemsWithScheduleObservable(): LiveData<List<SportItem>>

    /**
     * SQLite has no boolean type, so favourites are matched as the integer 1.
     */
    @Query("SELECT * FROM Sports WHERE isFavorite = 1 ORDER BY name")
    suspend fun getSelectedSports(): List<SportItem>

    @Query("SELECT * FROM Sports WHERE sportId = :id")
    suspend fun getSport(id: Long): SportItem

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveSportItems(items: List<SportItem>)

    @Query("DELETE from Sports")
    suspend fun clearSports()

    /**
     * Because this runs as one transaction, readers never see the emptied table, and a failed
     * insert also undoes the clear.
     */
    @Transaction
    suspend fun updateSportItems(items: List<SportItem>) {
        clearSports()
        saveSportItems(items)
    }

    @Query("SELECT * FROM Seasons WHERE id = :id")
    suspend fun getSeason(id: Long): Season

    @Query("SELECT * FROM Seasons")
    suspend fun getSeasons(): List<Season>

    /**
     * This uses Room's default ABORT conflict strategy, so a duplicate id throws, and inside
     * updateSeasons that rolls back the clear.
     */
    @Insert
    suspend fun insertSeasons(seasons: List<Season>)

    @Query("DELETE from Seasons")
    suspend fun clearSeasons()

    @Transaction
    suspend fun updateSeasons(seasons: List<Season>) {
        clearSeasons()
        insertSeasons(seasons)
    }

    @Update
    suspend fun updateSport(sport: SportItem)
}

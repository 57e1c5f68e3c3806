/*
 * Stores push inbox messages and exposes them as LiveData, newest first, along with a live count
 * of unopened ones.
 */
package com.quarivik.gameday.data.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.quarivik.gameday.model.InboxMsg

@Dao
interface InboxDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addMessage(message: InboxMsg)

    @Update
    suspend fun updateMessage(message: InboxMsg)

    @Query("SELECT * FROM push_messages ORDER BY date DESC")
    fun observeMessages(): LiveData<List<InboxMsg>>

    /**
     * Counts rows with wasOpened equal to 0, so setting that field through updateMessage lowers
     * the observed count.
     */
    @Query("SELECT count(*) FROM push_messages where wasOpened = 0")
    fun observeNewMessages(): LiveData<Int>
}

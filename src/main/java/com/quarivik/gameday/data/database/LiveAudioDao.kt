/*
 * Caches live audio entries: reads them by id order once or as LiveData, looks one up by uuid, and
 * replaces the whole set atomically.
 */
package com.quarivik.gameday.data.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import com.quarivik.gameday.model.LiveAudio

@Dao
interface LiveAudioDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addLiveAudios(data: List<LiveAudio>)

    @Query("DELETE FROM live_audio")
    suspend fun clearAllLiveAudio()

    /**
     * Returns every row ordered by id; the query applies no filter.
     */
    @Query("SELECT * FROM live_audio ORDER BY id")
    suspend fun getEnabledLiveAudios(): List<LiveAudio>

    @Query("SELECT * FROM live_audio WHERE uuid = :uuid")
    suspend fun getLiveAudio(uuid: String): LiveAudio?

    @Query("SELECT * FROM live_audio ORDER BY id")
    fun observeLiveAudio(): LiveData<List<LiveAudio>>

    @Transaction
    suspend fun updateLiveAudios(data: List<LiveAudio>) {
        clearAllLiveAudio()
        addLiveAudios(data)
    }
}

/*
 * Persists app-wide configuration: the app and images config rows, push locations and custom push
 * topics. Inserts replace rows that share a primary key. savePushLocations swaps the whole
 * location list in one transaction. Custom topics can be read once, observed as LiveData, or
 * deleted singly or all at once.
 */
package com.quarivik.gameday.data.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import com.quarivik.gameday.model.AppConfig
import com.quarivik.gameday.model.CustomPushTopic
import com.quarivik.gameday.model.ImagesConfig
import com.quarivik.gameday.model.PushLocation

@Dao
interface ConfigDao {

    /**
     * With no LIMIT, Room maps just the first returned row if the table holds more than one.
     */
    @Query("SELECT * FROM app_config")
    suspend fun getAppConfig(): AppConfig

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveAppConfig(config: AppConfig)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveImagesConfig(config: ImagesConfig)

    @Query("SELECT * FROM images_config")
    suspend fun getImagesConfig(): ImagesConfig?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPushLocations(items: List<PushLocation>)

    /**
     * Clears, then inserts, within one transaction, so the stored locations become exactly the
     * given list; an empty list leaves the table empty.
     */
    @Transaction
    suspend fun savePushLocations(items: List<PushLocation>) {
        clearPushLocations()
        insertPushLocations(items)
    }

    @Query("DELETE FROM push_locations")
    suspend fun clearPushLocations()

    @Query("SELECT * FROM push_locations")
    suspend fun getPushLocations(): List<PushLocation>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCustomPushTopic(topic: CustomPushTopic)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCustomPushTopics(topics: List<CustomPushTopic>)

    @Query("SELECT * FROM custom_push_topics")
    fun observerCustomPushTopics(): LiveData<List<CustomPushTopic>>

    @Query("SELECT * FROM custom_push_topics")
    suspend fun getCustomPushTopics(): List<CustomPushTopic>

    @Query("DELETE FROM custom_push_topics")
    suspend fun clearCustomPushTopics()

    @Query("DELETE FROM custom_push_topics WHERE id = :topicId")
    suspend fun deleteCustomPushTopic(topicId: String)

    /**
     * Returns the id of one enabled topic, or null when none is enabled; with no ORDER BY, SQLite
     * picks which enabled row comes back when several exist.
     */
    @Query("SELECT id FROM custom_push_topics WHERE isEnabled = 1 LIMIT 1")
    suspend fun getPushDefaultTopic(): String?
}

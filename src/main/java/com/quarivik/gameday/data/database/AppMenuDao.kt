/*
 * Reads menu items ordered by their sort column, either once or as LiveData, and replaces the
 * whole table atomically.
 */
package com.quarivik.gameday.data.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import com.quarivik.gameday.model.MenuItem

@Dao
interface AppMenuDao {

    @Query("SELECT * FROM menu_items ORDER BY sort ASC")
    fun observeMenuItems(): LiveData<List<MenuItem>>

    @Query("SELECT * FROM menu_items ORDER BY sort ASC")
    suspend fun getMenuItems(): List<MenuItem>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addMenuItems(items: List<MenuItem>)

    /**
     * Delete and insert share one transaction, so a failing insert rolls back the delete and the
     * previous items stay.
     */
    @Transaction
    suspend fun updateMenuItems(items: List<MenuItem>) {
        deleteAllMenuItems()
        addMenuItems(items)
    }

    @Query("DELETE FROM menu_items")
    suspend fun deleteAllMenuItems()
}

/*
 * Contract used for both the local and remote menu sources: read, clear, append and observe menu
 * items.
 */
package com.quarivik.gameday.data.more_menu

import androidx.lifecycle.LiveData
import com.quarivik.gameday.model.MenuItem

interface MenuDataSource {

    suspend fun getMenuItems(): List<MenuItem>

    suspend fun clearMenuItems()

    suspend fun addMenuItems(newItems: List<MenuItem>)

    fun observeMenuItems(): LiveData<List<MenuItem>>
}

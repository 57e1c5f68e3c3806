/*
 * Contract for menu-item access: one-shot reads with an optional refresh first, deletion of all
 * items, LiveData observation and an explicit refresh.
 */
package com.quarivik.gameday.data.more_menu

import androidx.lifecycle.LiveData
import com.quarivik.gameday.model.MenuItem

interface MenuDataRepository {

    suspend fun getMenuItems(forceUpdate: Boolean): List<MenuItem>

    suspend fun deleteAllMenuItems()

    fun observeMenuItems(): LiveData<List<MenuItem>>

    suspend fun refreshMenuItems()
}

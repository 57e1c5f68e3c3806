/*
 * Adapts AppMenuDao to MenuDataSource by passing each call straight through. The repository's
 * local reads, clearing, inserts and observation therefore all act on the menu DAO's storage.
 */
package com.quarivik.gameday.data.more_menu

import androidx.lifecycle.LiveData
import com.quarivik.gameday.data.database.AppMenuDao
import com.quarivik.gameday.model.MenuItem

class MenuLocalDataSource(private val menuDao: AppMenuDao): MenuDataSource {
    override suspend fun getMenuItems(): List<MenuItem> {
        return menuDao.getMenuItems()
    }

    override suspend fun clearMenuItems() {
        menuDao.deleteAllMenuItems()
    }

    override suspend fun addMenuItems(newItems: List<MenuItem>) {
        menuDao.addMenuItems(newItems)
    }

    override fun observeMenuItems(): LiveData<List<MenuItem>> {
        return menuDao.observeMenuItems()
    }
}

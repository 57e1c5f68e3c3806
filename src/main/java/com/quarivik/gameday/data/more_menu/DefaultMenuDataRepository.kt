/*
 * Menu-item repository that does every read and observation through the local source. On refresh
 * it replaces the local contents with the remote source's list.
 */
package com.quarivik.gameday.data.more_menu

import android.content.Context
import androidx.lifecycle.LiveData
import com.quarivik.gameday.data.database.DBHelper
import com.quarivik.gameday.model.MenuItem

class DefaultMenuDataRepository(
    private val localDataSrc: MenuDataSource,
    private val remoteDataSrc: MenuDataSource
) : MenuDataRepository {

    override suspend fun getMenuItems(forceUpdate: Boolean): List<MenuItem> {
        // With forceUpdate set, the refresh finishes first, and the result is read from the local
        // source either way.
        if (forceUpdate) refreshMenuItems()

        return localDataSrc.getMenuItems()
    }

    override suspend fun deleteAllMenuItems() {
        localDataSrc.clearMenuItems()
    }

    override fun observeMenuItems(): LiveData<List<MenuItem>> {
        return localDataSrc.observeMenuItems()
    }

    override suspend fun refreshMenuItems() {
        // The remote fetch comes before clearing, so if it throws, the local items stay in place.
        val items = remoteDataSrc.getMenuItems()
        localDataSrc.clearMenuItems()
        localDataSrc.addMenuItems(items)
    }

    companion object {
        /**
         * Each call builds a new repository over DBHelper's shared database instance.
         */
        fun getRepository(context: Context): DefaultMenuDataRepository {
            val database = DBHelper.getInstance(context).database
            return DefaultMenuDataRepository(
                MenuLocalDataSource(database.appMenuDao),
                MenuRemoteDataSource()
            )
        }
    }
}

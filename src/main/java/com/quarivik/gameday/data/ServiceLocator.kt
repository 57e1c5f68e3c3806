/*
 * Lazily builds one menu repository and caches it under a single lock. The repository pairs a
 * local source, backed by the Room database from DBHelper, with a remote source.
 * provideMenuRepository returns the cached repository or creates it. resetRepository empties and
 * closes the database and clears both references, so the next provide call builds the repository
 * again.
 */
package com.quarivik.gameday.data

import android.content.Context

import com.quarivik.gameday.data.database.AppDatabase
import com.quarivik.gameday.data.database.DBHelper
import com.quarivik.gameday.data.more_menu.DefaultMenuDataRepository
import com.quarivik.gameday.data.more_menu.MenuDataRepository
import com.quarivik.gameday.data.more_menu.MenuDataSource
import com.quarivik.gameday.data.more_menu.MenuLocalDataSource
import com.quarivik.gameday.data.more_menu.MenuRemoteDataSource

object ServiceLocator {

    private val lock = Any()

    @Volatile
    var menuRepository: MenuDataRepository? = null

    private var database: AppDatabase? = null

    fun provideMenuRepository(context: Context): MenuDataRepository {
        synchronized(lock) {
            // The check and the creation both run under the lock, so two callers that both see
            // null can't each build their own repository.
            return menuRepository ?: createMenuRepository(context)
        }
    }

    private fun createMenuRepository(context: Context): MenuDataRepository {
        database = DBHelper.getInstance(context).database
        val menuDataSource: MenuDataSource = MenuLocalDataSource(database!!.appMenuDao)
        val remoteSource: MenuDataSource = MenuRemoteDataSource()
        return DefaultMenuDataRepository(menuDataSource, remoteSource).also {
            menuRepository = it
        }
    }

    fun resetRepository() {
        synchronized(lock) {
            database?.run {
                clearAllTables()
                close()
            }
            database = null
            menuRepository = null
        }
    }

}

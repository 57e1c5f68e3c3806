/*
 * Serves a fixed menu list that is built once from StubDataHelper when the object is created.
 * Clearing and adding do nothing, and observation returns a LiveData that is never given a value.
 */
package com.quarivik.gameday.data.more_menu

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quarivik.gameday.model.MenuItem
import com.quarivik.gameday.model.StubDataHelper

class MenuRemoteDataSource : MenuDataSource {
    private val fakeRemoteMenuItems: List<MenuItem> = StubDataHelper.getFakeMenuItems()

    /**
     * Nothing ever sets a value on this, so observers never receive one.
     */
    private val fakeLiveData = MutableLiveData<List<MenuItem>>()

    override suspend fun getMenuItems(): List<MenuItem> {
        return fakeRemoteMenuItems
    }

    /**
     * Does nothing, so getMenuItems keeps returning the same list instance.
     */
    override suspend fun clearMenuItems() {
    }

    override suspend fun addMenuItems(newItems: List<MenuItem>) {
    }

    override fun observeMenuItems(): LiveData<List<MenuItem>> {
        return fakeLiveData
    }

}

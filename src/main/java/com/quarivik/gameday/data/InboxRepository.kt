/*
 * Passes inbox reads and writes straight to the inbox DAO of the shared DBHelper database. The
 * observe calls return LiveData, and adding or updating a message suspends.
 */
package com.quarivik.gameday.data

import android.content.Context
import androidx.lifecycle.LiveData
import com.quarivik.gameday.data.database.DBHelper
import com.quarivik.gameday.model.InboxMsg

class InboxRepository(context: Context) {

    private val inboxDao = DBHelper.getInstance(context).database.inboxDao

    fun observeInbox(): LiveData<List<InboxMsg>> {
        return inboxDao.observeMessages()
    }

    /**
     * The Int comes straight from the DAO query, which decides what counts as a new message.
     */
    fun observeNewMessages(): LiveData<Int> {
        return inboxDao.observeNewMessages()
    }

    suspend fun addMessage(msg: InboxMsg) {
        inboxDao.addMessage(msg)
    }

    suspend fun updateMessage(msg: InboxMsg){
        inboxDao.updateMessage(msg)
    }
}

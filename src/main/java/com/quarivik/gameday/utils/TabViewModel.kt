/*
 * Holds an InboxRepository built from the application context and exposes the count of new
 * messages it observes as LiveData for the UI.
 */
package com.quarivik.gameday.utils

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

import com.quarivik.gameday.data.InboxRepository

class TabViewModel(application: Application): AndroidViewModel(application) {
    private val repoInbox = InboxRepository(application.applicationContext)
    val newMessagesCount: LiveData<Int> = repoInbox.observeNewMessages()
}

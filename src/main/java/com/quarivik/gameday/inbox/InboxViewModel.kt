/*
 * Exposes the stored inbox messages as LiveData and runs inbox writes, plus the server feedback
 * call, in coroutines on the IO dispatcher.
 */
package com.quarivik.gameday.inbox

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.quarivik.gameday.data.InboxRepository
import com.quarivik.gameday.data.rest.RestClient
import com.quarivik.gameday.model.InboxMsg
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class InboxViewModel(application: Application) : AndroidViewModel(application) {

    private val repo = InboxRepository(application.applicationContext)
    private val ioScope = CoroutineScope(Dispatchers.IO)
    private val client = RestClient()

    val messages: LiveData<List<InboxMsg>> = repo.observeInbox()

    fun addMessage(msg: InboxMsg) {
        ioScope.launch { repo.addMessage(msg) }
    }

    fun setMsgRead(msg: InboxMsg) {
        ioScope.launch {
            // Report the first opening of a push-originated message to the server
            val nid = msg.notificationId ?: -1L
            // With a null notificationId, nid is -1 and no feedback is sent. With id 42 on an
            // unopened message, "42" is reported as "opened". The copy saved below has wasOpened
            // set to true, so later calls for the same message skip the report.
            if (!msg.wasOpened && nid > -1) client.pushFeedback(nid.toString(), "opened")
            repo.updateMessage(msg.copy(wasOpened = true))
        }
    }
}

/*
 * Loads one event with its sports from EventsRepository on an IO coroutine scope and publishes it
 * through the event LiveData. The scope is cancelled in onCleared, which stops any load still
 * running.
 */
package com.quarivik.gameday.event

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.quarivik.gameday.data.events.EventsRepository
import com.quarivik.gameday.model.EventWithSports
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class EventViewModel(application: Application) : AndroidViewModel(application) {

    private val ioScope = CoroutineScope(Dispatchers.IO)

    private val repoEvents = EventsRepository(application.applicationContext)

    val event = MutableLiveData<EventWithSports>()

    fun updateEventDetails(eventId: Long) {
        ioScope.launch {
            // Post the event twice: first with the flag off, then with it on
            val details = repoEvents.getEvent(eventId, false)
            // postValue is needed because this runs off the main thread; if the second post comes
            // before the first reaches observers, they receive only the later value.
            event.postValue(details)
            val updated = repoEvents.getEvent(eventId, true)
            event.postValue(updated)
        }
    }

    override fun onCleared() {
        ioScope.cancel()
        super.onCleared()
    }
}

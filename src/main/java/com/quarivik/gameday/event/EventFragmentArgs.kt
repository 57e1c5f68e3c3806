/*
 * Carries the event screen's navigation arguments, an event id and a nullable title, to and from a
 * Bundle under the keys "eventId" and "title". toBundle and fromBundle use the same keys, so a
 * bundle written by one reads back into an equal instance.
 */
package com.quarivik.gameday.event

import android.os.Bundle
import androidx.navigation.NavArgs

data class EventFragmentArgs(
    val eventId: Long,
    val title: String?
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("eventId", this.eventId)
        result.putString("title", this.title)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EventFragmentArgs {
            bundle.classLoader = EventFragmentArgs::class.java.classLoader
            val __eventId : Long
            if (bundle.containsKey("eventId")) {
                __eventId = bundle.getLong("eventId")
            } else {
                throw IllegalArgumentException("Required argument \"eventId\" is missing and does not have an android:defaultValue")
            }
            // Both keys must be present: a "title" key holding null gives a null title, but a
            // missing key throws.
            val __title : String?
            if (bundle.containsKey("title")) {
                __title = bundle.getString("title")
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            return EventFragmentArgs(__eventId, __title)
        }
    }
}

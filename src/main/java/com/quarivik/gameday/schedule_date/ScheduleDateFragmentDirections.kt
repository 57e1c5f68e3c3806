/*
 * Builds the navigation action from the schedule screen to the event screen. The companion factory
 * wraps eventId and title in a NavDirections, whose action id the NavController resolves and whose
 * bundle carries both values.
 */
package com.quarivik.gameday.schedule_date

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quarivik.gameday.R

class ScheduleDateFragmentDirections private constructor() {
    private data class ActionScheduleDateFragmentToEventFragment(
        val eventId: Long,
        val title: String?
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_scheduleDateFragment_to_eventFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putLong("eventId", this.eventId)
            // A null title is stored as null under this key.
            result.putString("title", this.title)
            return result
        }
    }

    companion object {
        fun actionScheduleDateFragmentToEventFragment(
            eventId: Long,
            title: String?
        ): NavDirections = ActionScheduleDateFragmentToEventFragment(eventId, title)
    }
}

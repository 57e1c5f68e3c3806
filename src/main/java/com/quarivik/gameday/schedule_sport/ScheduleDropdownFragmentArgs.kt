/*
 * Converts the sportId and title navigation arguments to and from a Bundle, with sportId
 * defaulting to -1 and title required to be present as a key.
 */
package com.quarivik.gameday.schedule_sport

import android.os.Bundle
import androidx.navigation.NavArgs

data class ScheduleDropdownFragmentArgs(val sportId: Long = -1L, val title: String?) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("sportId", this.sportId)
        result.putString("title", this.title)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ScheduleDropdownFragmentArgs {
            bundle.classLoader = ScheduleDropdownFragmentArgs::class.java.classLoader
            // A missing key yields -1, matching the constructor default.
            val sportId = if (bundle.containsKey("sportId")) {
                bundle.getLong("sportId")
            } else {
                -1L
            }
            // The key must exist, but its value may be null, because getString returns null for a
            // null entry.
            if (!bundle.containsKey("title")) throw IllegalArgumentException(
                "Required argument \"title\" is missing and does not have an android:defaultValue") else return ScheduleDropdownFragmentArgs(sportId, bundle.getString("title"))
        }
    }
}

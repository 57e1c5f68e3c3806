/*
 * Builds the navigation actions that leave the schedule screen. The companion factories wrap their
 * arguments in private NavDirections data classes. Each class reports its action id and packs its
 * arguments into a Bundle under fixed keys. The event action carries a Long id and a nullable
 * title, and the date action carries a sportId and a LocalDate.
 */
package com.quarivik.gameday.schedule

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quarivik.gameday.R
import java.io.Serializable
import org.threeten.bp.LocalDate

class ScheduleFragmentDirections private constructor() {
  private data class ActionScheduleFragmentToEventFragment(
    val eventId: Long,
    val title: String?
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_scheduleFragment_to_eventFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putLong("eventId", this.eventId)
      result.putString("title", this.title)
      return result
    }
  }

  private data class ActionScheduleFragmentToScheduleDateFragment(
    val sportId: Long = -1L,
    val date: LocalDate
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_scheduleFragment_to_scheduleDateFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putLong("sportId", this.sportId)
      // The date is stored as Parcelable if LocalDate implements it, otherwise as Serializable; if
      // it implements neither, getArguments throws UnsupportedOperationException.
      if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
        result.putParcelable("date", this.date as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
        result.putSerializable("date", this.date as Serializable)
      } else {
        throw UnsupportedOperationException(LocalDate::class.java.getName() +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  companion object {
    fun actionScheduleFragmentToEventFragment(eventId: Long, title: String?): NavDirections =
        ActionScheduleFragmentToEventFragment(eventId, title)

    /**
     * sportId falls back to -1 when callers leave it out, as ScheduleFragment does.
     */
    fun actionScheduleFragmentToScheduleDateFragment(sportId: Long = -1L, date: LocalDate):
        NavDirections = ActionScheduleFragmentToScheduleDateFragment(sportId, date)
  }
}

/*
 * Builds the navigation directions used to leave the schedule-sport screen. Each private data
 * class pairs one fixed action id with the arguments for that destination. Whenever getArguments
 * is called, it packs the class's fields into a new Bundle under string keys. Callers reach these
 * classes only through the companion functions, which return the plain NavDirections type. Because
 * they are data classes, two directions with equal fields are equal.
 */
package com.quarivik.gameday.schedule_sport

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quarivik.gameday.R
import java.io.Serializable
import org.threeten.bp.LocalDate

/**
 * The private constructor means this class is never instantiated; all of its use goes through the
 * companion object.
 */
class ScheduleDropdownFragmentDirections private constructor() {
  private data class ActionScheduleSportFragmentToEventFragment(
    val eventId: Long,
    val title: String?
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_scheduleSportFragment_to_eventFragment

    /**
     * A null title is still written, so the key is present with a null value.
     */
    override fun getArguments(): Bundle = Bundle().apply {
        putLong("eventId", this@ActionScheduleSportFragmentToEventFragment.eventId)
        putString("title", this@ActionScheduleSportFragmentToEventFragment.title)
    }
  }

  /**
   * The default sportId of -1 means the Bundle always carries a sportId entry, even when the
   * caller gives none.
   */
  private data class ActionScheduleSportFragmentToScheduleDateFragment(
    val sportId: Long = -1L,
    val date: LocalDate
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_scheduleSportFragment_to_scheduleDateFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle = Bundle().apply {
        putLong("sportId", this@ActionScheduleSportFragmentToScheduleDateFragment.sportId)
        // Picks the storage form by checking at runtime whether LocalDate implements Parcelable,
        // then Serializable. The cast warning is suppressed because the compiler cannot see this
        // check.
        if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
            putParcelable("date", this@ActionScheduleSportFragmentToScheduleDateFragment.date as
                Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
            putSerializable("date", this@ActionScheduleSportFragmentToScheduleDateFragment.date as
                Serializable)
        } else {
            // Reached only if LocalDate implements neither interface, and then every call to
            // getArguments for this action throws.
            throw UnsupportedOperationException(LocalDate::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
    }
  }

  private data class ActionScheduleSportFragmentToWebPageFragment(
    val url: String,
    val title: String?
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_scheduleSportFragment_to_webPageFragment

    override fun getArguments(): Bundle = Bundle().apply {
        putString("url", this@ActionScheduleSportFragmentToWebPageFragment.url)
        putString("title", this@ActionScheduleSportFragmentToWebPageFragment.title)
    }
  }

  /**
   * As with sportId, the default newsId of -1 stands in when no id is passed.
   */
  private data class ActionScheduleSportFragmentToVideoFragment(
    val newsId: Long = -1L,
    val title: String?,
    val videoUrl: String?
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_scheduleSportFragment_to_videoFragment

    override fun getArguments(): Bundle = Bundle().apply {
        putLong("newsId", this@ActionScheduleSportFragmentToVideoFragment.newsId)
        putString("title", this@ActionScheduleSportFragmentToVideoFragment.title)
        putString("videoUrl", this@ActionScheduleSportFragmentToVideoFragment.videoUrl)
    }
  }

  companion object {
    fun actionScheduleSportFragmentToEventFragment(eventId: Long, title: String?):
        NavDirections = ActionScheduleSportFragmentToEventFragment(eventId, title)

    fun actionScheduleSportFragmentToScheduleDateFragment(
      sportId: Long = -1L,
      date: LocalDate
    ): NavDirections = ActionScheduleSportFragmentToScheduleDateFragment(sportId, date)

    fun actionScheduleSportFragmentToWebPageFragment(url: String, title: String?): NavDirections =
        ActionScheduleSportFragmentToWebPageFragment(url, title)

    fun actionScheduleSportFragmentToVideoFragment(
      newsId: Long = -1L,
      title: String?,
      videoUrl: String?
    ): NavDirections = ActionScheduleSportFragmentToVideoFragment(newsId, title, videoUrl)
  }
}

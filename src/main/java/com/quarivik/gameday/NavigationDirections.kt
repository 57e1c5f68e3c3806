/*
 * Builds the NavDirections objects for the app's global navigation actions, each pairing an action
 * id from R.id with a Bundle of arguments. Callers only use the companion factory functions.
 * Factories without arguments return ActionOnlyNavDirections, and the others return a private data
 * class whose getArguments builds a new Bundle from its properties on every call. The string keys
 * put into each Bundle must match the argument names the destination reads, with the same value
 * type. Because the holders are data classes, two directions with equal arguments compare equal.
 */
package com.quarivik.gameday

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.quarivik.gameday.model.LiveAudio
import com.quarivik.gameday.model.PodcastHomeBlock
import java.io.Serializable

/**
 * The private constructor leaves the companion object as the only way in; the class itself is
 * never instantiated.
 */
class NavigationDirections private constructor() {
    /**
     * title may be null, and putString then stores null under "title" rather than leaving the key
     * out.
     */
    private data class ActionGlobalEventFragment(
        val eventId: Long,
        val title: String?
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_global_eventFragment

        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putLong("eventId", this.eventId)
                result.putString("title", this.title)
                return result
            }
    }

    /**
     * When a caller omits sportId, -1 is still written under "sportId", so the destination always
     * finds the key.
     */
    private data class ActionGlobalScheduleSportFragment(
        val sportId: Long = -1,
        val title: String?
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_global_scheduleSportFragment

        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putLong("sportId", this.sportId)
                result.putString("title", this.title)
                return result
            }
    }

    /**
     * podcast is nullable, while podcastId falls back to -1 when omitted.
     */
    private data class ActionGlobalPodcastFragment(
        val podcast: PodcastHomeBlock?,
        val podcastId: Long = -1
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_global_podcastFragment

        override fun getArguments(): Bundle {
                val result = Bundle()
                // The checks test the declared class PodcastHomeBlock, not the runtime value, so
                // every call takes the same branch. If neither interface matches, every call
                // throws. A null podcast passes through the nullable cast and is stored as null.
                if (Parcelable::class.java.isAssignableFrom(PodcastHomeBlock::class.java)) {
                    result.putParcelable("podcast", this.podcast as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(PodcastHomeBlock::class.java)) {
                    result.putSerializable("podcast", this.podcast as Serializable?)
                } else {
                    throw UnsupportedOperationException(PodcastHomeBlock::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // podcastId is written after the podcast branch, so a throw above means this line
                // is never reached.
                result.putLong("podcastId", this.podcastId)
                return result
            }
    }

    /**
     * url is non-null, while title is optional and may be stored as null.
     */
    private data class ActionGlobalTabsToWebpage(
        val url: String,
        val title: String?
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_global_tabs_to_webpage

        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("url", this.url)
                result.putString("title", this.title)
                return result
            }
    }

    /**
     * Three arguments are written; only sportId has a default, -1.
     */
    private data class ActionGlobalNewsFragment(
        val sportId: Long = -1,
        val title: String?,
        val sportName: String?
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_global_newsFragment

        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putLong("sportId", this.sportId)
                result.putString("title", this.title)
                result.putString("sportName", this.sportName)
                return result
            }
    }

    /**
     * Because newsId defaults to -1, a video opened only by videoUrl still carries a numeric
     * "newsId".
     */
    private data class ActionGlobalVideoFragment(
        val newsId: Long = -1,
        val title: String?,
        val videoUrl: String?
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_global_videoFragment

        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putLong("newsId", this.newsId)
                result.putString("title", this.title)
                result.putString("videoUrl", this.videoUrl)
                return result
            }
    }

    /**
     * liveaudio is non-nullable, so the casts below use non-null types, unlike the podcast case.
     */
    private data class ActionGlobalLiveAudioFragment(val liveaudio: LiveAudio) : NavDirections {
        override fun getActionId(): Int = R.id.action_global_liveAudioFragment

        override fun getArguments(): Bundle {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(LiveAudio::class.java)) {
                    result.putParcelable("liveaudio", this.liveaudio as Parcelable)
                } else {
                    // Serializable is checked only after Parcelable fails, so a class implementing
                    // both is stored as Parcelable.
                    if (!Serializable::class.java.isAssignableFrom(LiveAudio::class.java)) {
                        throw UnsupportedOperationException(LiveAudio::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }

                    result.putSerializable("liveaudio", this.liveaudio as Serializable)
                }

                return result
            }
    }

    /**
     * Here "newsId" is an Int written with putInt, whereas the video action writes a Long under
     * the same key name; each destination must read the type its own action writes.
     */
    private data class ActionGlobalNewsItemFragment(val newsId: Int) : NavDirections {
        override fun getActionId(): Int = R.id.action_global_newsItemFragment

        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putInt("newsId", this.newsId)
                return result
            }
    }

    /**
     * uuid is nullable and is stored as given.
     */
    private data class ActionGlobalLiveAudio2Fragment(val uuid: String?) : NavDirections {
        override fun getActionId(): Int = R.id.action_global_liveAudio2Fragment

        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("uuid", this.uuid)
                return result
            }
    }

    /**
     * Each factory mirrors one action, and the ones with default parameters keep the same -1
     * defaults as their holder classes.
     */
    companion object {
        fun actionGlobalNavigationSettings(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_navigation_settings)

        fun actionGlobalInboxFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_inboxFragment)

        fun actionGlobalEventFragment(eventId: Long, title: String?): NavDirections =
            ActionGlobalEventFragment(eventId, title)

        fun actionGlobalScheduleFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_scheduleFragment)

        /**
         * sportId has a default but comes before the required title, so omitting it means passing
         * title by name, e.g. actionGlobalScheduleSportFragment(title = "Football") yields sportId
         * -1.
         */
        fun actionGlobalScheduleSportFragment(sportId: Long = -1, title: String?): NavDirections =
            ActionGlobalScheduleSportFragment(sportId, title)

        fun actionGlobalPodcastFragment(podcast: PodcastHomeBlock?, podcastId: Long = -1): NavDirections =
            ActionGlobalPodcastFragment(podcast, podcastId)

        fun actionGlobalTabsToWebpage(url: String, title: String?): NavDirections =
            ActionGlobalTabsToWebpage(url, title)

        /**
         * Same ordering as above: omitting sportId requires naming title and sportName.
         */
        fun actionGlobalNewsFragment(sportId: Long = -1, title: String?, sportName: String?): NavDirections =
            ActionGlobalNewsFragment(sportId, title, sportName)

        fun actionGlobalVideoFragment(newsId: Long = -1, title: String?, videoUrl: String?): NavDirections =
            ActionGlobalVideoFragment(newsId, title, videoUrl)

        fun actionGlobalLiveAudioFragment(liveaudio: LiveAudio): NavDirections =
            ActionGlobalLiveAudioFragment(liveaudio)

        fun actionGlobalSportsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_sportsFragment)

        fun actionGlobalNewsItemFragment(newsId: Int): NavDirections =
            ActionGlobalNewsItemFragment(newsId)

        fun actionGlobalLiveAudio2Fragment(uuid: String?): NavDirections =
            ActionGlobalLiveAudio2Fragment(uuid)
    }
}

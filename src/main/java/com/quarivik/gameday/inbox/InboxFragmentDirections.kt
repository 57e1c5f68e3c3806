/*
 * Builds the navigation actions that lead from the inbox screen to six destinations. Each
 * companion factory returns a private data class implementing NavDirections, and the private
 * constructors leave these factories as the only way to build them. Each action pairs a fixed
 * resource action id with a Bundle that is rebuilt on every getArguments call, and its keys must
 * match the argument names the destination reads. Plain values go in with typed put calls. The
 * message and podcast models are instead stored as Parcelable or Serializable, decided by a
 * runtime type check.
 */
package com.quarivik.gameday.inbox

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quarivik.gameday.R
import com.quarivik.gameday.model.InboxMsg
import com.quarivik.gameday.model.PodcastHomeBlock
import java.io.Serializable

/**
 * The private constructor means the class is never instantiated and serves only as a holder for
 * its companion.
 */
class InboxFragmentDirections private constructor() {
    companion object {
        fun actionInboxFragmentToWebPageFragment(
            url: String,
            title: String?
        ): NavDirections = ActionInboxFragmentToWebPageFragment(url, title)

        fun actionInboxFragmentToEventFragment(
            eventId: Long,
            title: String?
        ): NavDirections = ActionInboxFragmentToEventFragment(eventId, title)

        fun actionInboxFragmentToNewsItemFragment(newsId: Int): NavDirections =
            ActionInboxFragmentToNewsItemFragment(newsId)

        fun actionInboxFragmentToDialogInboxFragment(message: InboxMsg?): NavDirections =
            ActionInboxFragmentToDialogInboxFragment(message)

        /**
         * When callers omit podcastId it is -1, so the podcastId key is always present in the
         * Bundle.
         */
        fun actionInboxFragmentToPodcastFragment(
            podcast: PodcastHomeBlock?,
            podcastId: Long = -1
        ): NavDirections = ActionInboxFragmentToPodcastFragment(podcast, podcastId)

        fun actionInboxFragmentToLiveAudio2Fragment(uuid: String?): NavDirections =
            ActionInboxFragmentToLiveAudio2Fragment(uuid)
    }

    /**
     * As a data class, two actions with equal url and title compare equal.
     */
    private data class ActionInboxFragmentToWebPageFragment(
        val url: String,
        val title: String?
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_inboxFragment_to_webPageFragment
        override fun getArguments(): Bundle {
                return Bundle().apply {
                    putString("url", url)
                    // A null title is stored under the key as null rather than being left out.
                    putString("title", title)
                }
            }
    }

    private data class ActionInboxFragmentToEventFragment(
        val eventId: Long,
        val title: String?
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_inboxFragment_to_eventFragment
        override fun getArguments(): Bundle {
                return Bundle().apply {
                    putLong("eventId", eventId)
                    putString("title", title)
                }
            }
    }

    private data class ActionInboxFragmentToNewsItemFragment(
        val newsId: Int
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_inboxFragment_to_newsItemFragment
        override fun getArguments(): Bundle {
                return Bundle().apply {
                    putInt("newsId", newsId)
                }
            }
    }

    private data class ActionInboxFragmentToDialogInboxFragment(
        val message: InboxMsg?
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_inboxFragment_to_dialogInboxFragment
        @Suppress("UNCHECKED_CAST")
        @SuppressLint("RestrictedApi")
        override fun getArguments(): Bundle {
                return Bundle().apply {
                    // The branch follows from the declared class of InboxMsg, not from the value,
                    // so a null message is still stored as a null entry. If InboxMsg is neither
                    // Parcelable nor Serializable, the exception is thrown when getArguments runs,
                    // not when the action is built.
                    if (Parcelable::class.java.isAssignableFrom(InboxMsg::class.java)) {
                        putParcelable("message", this@ActionInboxFragmentToDialogInboxFragment.message as Parcelable?)
                    } else if (Serializable::class.java.isAssignableFrom(InboxMsg::class.java)) {
                        putSerializable("message", this@ActionInboxFragmentToDialogInboxFragment.message as Serializable?)
                    } else {
                        throw UnsupportedOperationException(InboxMsg::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                }
            }
    }

    private data class ActionInboxFragmentToPodcastFragment(
        val podcast: PodcastHomeBlock?,
        val podcastId: Long = -1
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_inboxFragment_to_podcastFragment
        @Suppress("UNCHECKED_CAST")
        @SuppressLint("RestrictedApi")
        override fun getArguments(): Bundle {
                return Bundle().apply {
                    if (Parcelable::class.java.isAssignableFrom(PodcastHomeBlock::class.java)) {
                        putParcelable("podcast", this@ActionInboxFragmentToPodcastFragment.podcast as Parcelable?)
                    } else if (Serializable::class.java.isAssignableFrom(PodcastHomeBlock::class.java)) {
                        putSerializable("podcast", this@ActionInboxFragmentToPodcastFragment.podcast as Serializable?)
                    } else {
                        throw UnsupportedOperationException(PodcastHomeBlock::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                    // podcastId is written after whichever podcast branch ran, so both keys reach
                    // the destination together.
                    putLong("podcastId", this@ActionInboxFragmentToPodcastFragment.podcastId)
                }
            }
    }

    private data class ActionInboxFragmentToLiveAudio2Fragment(
        val uuid: String?
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_inboxFragment_to_liveAudio2Fragment
        override fun getArguments(): Bundle {
                return Bundle().apply {
                    // A null uuid is stored under the key as null.
                    putString("uuid", uuid)
                }
            }
    }
}

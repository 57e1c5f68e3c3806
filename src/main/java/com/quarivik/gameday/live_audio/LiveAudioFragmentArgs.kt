/*
 * Moves the one LiveAudio navigation argument into and out of a Bundle under the key "liveaudio".
 * toBundle picks the Bundle method by whether the LiveAudio class implements Parcelable or
 * Serializable. fromBundle reads either form back and throws on a missing key or a null value.
 */
package com.quarivik.gameday.live_audio

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.quarivik.gameday.model.LiveAudio
import java.io.Serializable

data class LiveAudioFragmentArgs(
    val liveaudio: LiveAudio
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The test looks at the declared class, not the instance, so every call takes the same
        // branch; Parcelable is checked first and wins if both apply.
        if (Parcelable::class.java.isAssignableFrom(LiveAudio::class.java)) {
            result.putParcelable("liveaudio", this.liveaudio as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LiveAudio::class.java)) {
            result.putSerializable("liveaudio", this.liveaudio as Serializable)
        } else {
            throw UnsupportedOperationException(LiveAudio::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): LiveAudioFragmentArgs {
            // Set before reading so that a parcelled LiveAudio is rebuilt with this app's class
            // loader.
            bundle.classLoader = LiveAudioFragmentArgs::class.java.classLoader
            val __liveaudio : LiveAudio?
            if (bundle.containsKey("liveaudio")) {
                if (Parcelable::class.java.isAssignableFrom(LiveAudio::class.java) ||
                        Serializable::class.java.isAssignableFrom(LiveAudio::class.java)) {
                    __liveaudio = bundle.get("liveaudio") as LiveAudio?
                } else {
                    throw UnsupportedOperationException(LiveAudio::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key stored with a null value ends up here and is refused, since the property
                // is non-null.
                if (__liveaudio == null) {
                    throw IllegalArgumentException("Argument \"liveaudio\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"liveaudio\" is missing and does not have an android:defaultValue")
            }
            return LiveAudioFragmentArgs(__liveaudio)
        }
    }
}

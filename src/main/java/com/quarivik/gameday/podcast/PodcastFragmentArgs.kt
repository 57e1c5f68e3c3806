/*
 * Carries the podcast screen's navigation arguments, a nullable PodcastHomeBlock and a podcast id,
 * to and from a Bundle. toBundle stores the block under "podcast" with the Parcelable or
 * Serializable put, chosen by the block's class, and stores the id under "podcastId". fromBundle
 * reverses this. The "podcast" key must be present, but a missing id falls back to -1.
 */
package com.quarivik.gameday.podcast

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.quarivik.gameday.model.PodcastHomeBlock
import java.io.Serializable

data class PodcastFragmentArgs(val podcast: PodcastHomeBlock?, val podcastId: Long = -1) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The test is on the class, not the value, so a null podcast still goes through
        // putParcelable and reads back as null.
        if (Parcelable::class.java.isAssignableFrom(PodcastHomeBlock::class.java)) {
            result.putParcelable("podcast", this.podcast as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(PodcastHomeBlock::class.java)) {
            result.putSerializable("podcast", this.podcast as Serializable?)
        } else {
            throw UnsupportedOperationException(
                PodcastHomeBlock::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        result.putLong("podcastId", this.podcastId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PodcastFragmentArgs {
            // This lets the bundle unparcel the stored block with the app's class loader.
            bundle.classLoader = PodcastFragmentArgs::class.java.classLoader
            val __podcast: PodcastHomeBlock?
            if (bundle.containsKey("podcast")) {
                if (Parcelable::class.java.isAssignableFrom(PodcastHomeBlock::class.java) || Serializable::class.java.isAssignableFrom(PodcastHomeBlock::class.java)) {
                    __podcast = bundle.get("podcast") as PodcastHomeBlock?
                } else {
                    throw UnsupportedOperationException(
                        PodcastHomeBlock::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // The -1 matches the constructor default, and PodcastViewModel starts no load for
                // ids below zero.
                val __podcastId = if (bundle.containsKey("podcastId")) {
                    bundle.getLong("podcastId")
                } else {
                    -1L
                }
                return PodcastFragmentArgs(__podcast, __podcastId)
            } else {
                throw IllegalArgumentException("Required argument \"podcast\" is missing and does not have an android:defaultValue")
            }
        }
    }
}

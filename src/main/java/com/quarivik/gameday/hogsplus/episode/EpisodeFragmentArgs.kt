/*
 * Moves the episode screen's slug and title arguments into and out of a Bundle under the keys
 * "slug" and "title", so a fragment can rebuild them from the Bundle that toBundle produced.
 */
package com.quarivik.gameday.hogsplus.episode

import android.os.Bundle
import androidx.navigation.NavArgs

data class EpisodeFragmentArgs(
    val slug: String,
    val title: String?
): NavArgs {
    fun toBundle(): Bundle {
        return Bundle().apply {
            putString("slug", this@EpisodeFragmentArgs.slug)
            putString("title", this@EpisodeFragmentArgs.title)
        }
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EpisodeFragmentArgs {
            bundle.classLoader = EpisodeFragmentArgs::class.java.classLoader
            val __slug : String
            if (bundle.containsKey("slug")) {
                // A present key that holds null still fails here, because slug must be non-null.
                __slug = bundle.getString("slug") ?: throw IllegalArgumentException("Argument \"slug\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"slug\" is missing and does not have an android:defaultValue")
            }
            val __title : String?
            if (bundle.containsKey("title")) {
                // Unlike slug, a present key that holds null is accepted as a null title; only an
                // absent key throws below.
                __title = bundle.getString("title")
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            return EpisodeFragmentArgs(__slug, __title)
        }
    }
}

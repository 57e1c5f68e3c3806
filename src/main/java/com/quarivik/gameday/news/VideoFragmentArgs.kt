/*
 * Navigation arguments for the video screen, written to and read from a Bundle under the keys
 * "newsId", "title" and "videoUrl". newsId is optional and defaults to -1, while title and
 * videoUrl are required keys.
 */
package com.quarivik.gameday.news

import android.os.Bundle
import androidx.navigation.NavArgs

data class VideoFragmentArgs(
        val newsId: Long = -1L,
        val title: String?,
        val videoUrl: String?
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("newsId", this.newsId)
        result.putString("title", this.title)
        result.putString("videoUrl", this.videoUrl)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VideoFragmentArgs {
            bundle.setClassLoader(VideoFragmentArgs::class.java.classLoader)
            return VideoFragmentArgs(
                    if (bundle.containsKey("newsId")) bundle.getLong("newsId") else -1L,
                    if (bundle.containsKey("title")) {
                        bundle.getString("title")
                    } else {
                        // Only the key's presence is checked, so a key stored with a null value
                        // passes and yields a null title; videoUrl follows the same rule.
                        throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
                    },
                    if (bundle.containsKey("videoUrl")) {
                        bundle.getString("videoUrl")
                    } else {
                        throw IllegalArgumentException("Required argument \"videoUrl\" is missing and does not have an android:defaultValue")
                    }
            )
        }
    }
}

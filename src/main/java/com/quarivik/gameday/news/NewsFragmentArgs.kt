/*
 * Holds the news screen's navigation arguments and converts them to and from a Bundle under the
 * keys sportId, title and sportName.
 */
package com.quarivik.gameday.news

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class NewsFragmentArgs(
    val sportId: Long = -1L,
    val title: String?,
    val sportName: String?
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("sportId", this.sportId)
        result.putString("title", this.title)
        result.putString("sportName", this.sportName)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NewsFragmentArgs {
            // The class loader is set before any value is read, so the bundle is unparcelled with
            // this class's loader.
            bundle.classLoader = NewsFragmentArgs::class.java.classLoader
            val __sportId : Long
            // sportId is optional and falls back to -1, the same default the fragment uses when it
            // reads its arguments.
            if (bundle.containsKey("sportId")) {
                __sportId = bundle.getLong("sportId")
            } else {
                __sportId = -1L
            }
            // Only the presence of the key is checked, so title and sportName must be present but
            // their values may still be null.
            if (!bundle.containsKey("title")) {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            val __title : String?
            __title = bundle.getString("title")
            if (!bundle.containsKey("sportName")) {
                throw IllegalArgumentException("Required argument \"sportName\" is missing and does not have an android:defaultValue")
            }
            val __sportName : String?
            __sportName = bundle.getString("sportName")
            return NewsFragmentArgs(__sportId, __title, __sportName)
        }
    }
}

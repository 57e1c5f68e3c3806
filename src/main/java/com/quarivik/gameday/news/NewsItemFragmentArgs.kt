/*
 * Carries the news item screen's single required argument, an Int newsId. toBundle writes it into
 * a Bundle and fromBundle reads it back under the same key.
 */
package com.quarivik.gameday.news

import android.os.Bundle
import androidx.navigation.NavArgs

data class NewsItemFragmentArgs(val newsId: Int) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("newsId", this.newsId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NewsItemFragmentArgs {
            bundle.classLoader = NewsItemFragmentArgs::class.java.classLoader
            // A missing key throws here, because getInt on its own would quietly return 0 for an
            // absent key.
            if (bundle.containsKey("newsId")) {
                val newsId = bundle.getInt("newsId")
                return NewsItemFragmentArgs(newsId)
            } else {
                throw IllegalArgumentException("Required argument \"newsId\" is missing and does not have an android:defaultValue");
            }
        }
    }
}

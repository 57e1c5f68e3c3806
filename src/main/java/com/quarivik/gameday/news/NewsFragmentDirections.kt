/*
 * Builds navigation actions that leave the news screen. Each companion factory wraps its arguments
 * in a private data class implementing NavDirections. That class supplies a fixed action id and a
 * Bundle holding the arguments under their own names.
 */
package com.quarivik.gameday.news

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quarivik.gameday.R

class NewsFragmentDirections private constructor() {
    companion object {
        /**
         * newsId defaults to -1L, but because it comes first, callers must use named arguments to
         * leave it out. title and videoUrl must always be passed, though either may be null.
         */
        fun actionNewsFragmentToVideoFragment(
            newsId: Long = -1L,
            title: String?,
            videoUrl: String?
        ): NavDirections = ActionNewsFragmentToVideoFragment(newsId, title, videoUrl)

        fun actionNewsFragmentToWebPageFragment(url: String, title: String?): NavDirections =
            ActionNewsFragmentToWebPageFragment(url, title)
    }

    private data class ActionNewsFragmentToVideoFragment(
        val newsId: Long = -1L,
        val title: String?,
        val videoUrl: String?
    ) : NavDirections {
        override fun getArguments(): Bundle {
            val bundle = Bundle()
            bundle.putLong("newsId", this.newsId)
            // A null title or videoUrl is still put into the Bundle under its key.
            bundle.putString("title", this.title)
            bundle.putString("videoUrl", this.videoUrl)
            return bundle
        }

        override fun getActionId(): Int = R.id.action_newsFragment_to_videoFragment
    }

    private data class ActionNewsFragmentToWebPageFragment(val url: String, val title: String?) :
        NavDirections {
        override fun getArguments(): Bundle {
            val bundle = Bundle()
            bundle.putString("url", this.url)
            bundle.putString("title", this.title)
            return bundle
        }

        override fun getActionId(): Int = R.id.action_newsFragment_to_webPageFragment
    }
}

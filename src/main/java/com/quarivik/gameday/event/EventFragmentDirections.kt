/*
 * Builds the action from the event screen to the web page screen: the companion factory wraps a
 * url and optional title in a private NavDirections whose action id comes from R and whose
 * arguments bundle holds them under "url" and "title".
 */
package com.quarivik.gameday.event

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quarivik.gameday.R

class EventFragmentDirections private constructor() {
    private data class ActionEventFragmentToWebPageFragment(
        val url: String,
        val title: String?
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_eventFragment_to_webPageFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("url", this.url)
            result.putString("title", this.title)
            return result
        }
    }

    companion object {
        fun actionEventFragmentToWebPageFragment(url: String, title: String?): NavDirections =
                ActionEventFragmentToWebPageFragment(url, title)
    }
}

// Stand-in for Firebase Analytics (an analytics service): events are recorded in memory while
// collection is enabled; a run reads them through events and collectionEnabled.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import com.quarivik.gameday.stubs.AppScoped

class FirebaseAnalytics private constructor() {

    private val logged = ArrayList<Pair<String, Bundle?>>()

    var collectionEnabled = true
        private set

    /** The events logged while collection was enabled, oldest first. */
    val events: List<Pair<String, Bundle?>>
        get() = synchronized(logged) { logged.toList() }

    fun logEvent(name: String, params: Bundle?) {
        if (collectionEnabled) {
            synchronized(logged) { logged.add(name to params?.let { Bundle(it) }) }
        }
    }

    fun setAnalyticsCollectionEnabled(enabled: Boolean) {
        collectionEnabled = enabled
    }

    object Event {
        const val SCREEN_VIEW = "screen_view"
    }

    object Param {
        const val SCREEN_NAME = "screen_name"
    }

    companion object {
        internal val instance: FirebaseAnalytics
            get() = AppScoped.get(FirebaseAnalytics::class.java) { FirebaseAnalytics() }

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}

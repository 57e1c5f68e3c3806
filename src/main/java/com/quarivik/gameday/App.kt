/*
 * Runs once at process start: it sets up the time-zone backport, asks for the Firebase messaging
 * token, and turns Firebase Analytics collection on or off based on the mobile network's country.
 * The token request only registers listeners, so setupAnalytics runs right away and does not wait
 * for the token.
 */
package com.quarivik.gameday

import android.app.Application
import android.telephony.TelephonyManager
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging
import com.jakewharton.threetenabp.AndroidThreeTen
import java.util.Locale

class App : Application() {

    /**
     * Lowercase country codes; if the network country matches one of them, analytics collection is
     * turned off.
     */
    private val restricted = listOf("by", "ru", "ua")

    override fun onCreate() {
        super.onCreate()
        // Initialize the Android Time Zone Backport
        AndroidThreeTen.init(this)
        // Fetch the Firebase messaging token
        Firebase.messaging.token
            .addOnSuccessListener { token -> Log.d("FirebasePush", token) }
            .addOnFailureListener { e -> Log.e("FirebasePush", "Failed to get token: ${e.message}") }

        setupAnalytics()
    }

    private fun setupAnalytics() {
        try {
            val tm = getSystemService(TELEPHONY_SERVICE) as TelephonyManager?
            if (tm != null) {
                // Lowercasing with Locale.US means an upper-case code from the network still
                // matches the list. If the telephony service or its country is null, nothing is
                // set and collection keeps its current setting.
                tm.networkCountryIso?.lowercase(Locale.US)?.let { iso ->
                    (iso !in restricted).also { collectionEnabled ->
                        FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(collectionEnabled)
                        Log.d("Country_ISO", "Country: $iso, enabled: $collectionEnabled")
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure is only printed, so app startup goes on.
            e.printStackTrace()
        }
    }
}

/*
 * Checks rules the start relies on, with the whole app under Robolectric: the network country
 * decides whether Firebase Analytics collects data, a splash that cannot reach the API still moves
 * on, and Back from another tab returns home before it closes the app. The API tests start their
 * own replacement and set the gameday.api.url property themselves.
 */
package com.quarivik.gameday

import android.content.Context
import android.telephony.TelephonyManager
import android.view.ViewGroup
import com.google.firebase.analytics.FirebaseAnalytics
import com.quarivik.gameday.stubs.ApiReplacement
import com.quarivik.gameday.stubs.StartApp
import com.quarivik.gameday.utils.Prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Rules and branches the start rests on. */
@RunWith(RobolectricTestRunner::class)
class StartRulesTest {
    private val app = RuntimeEnvironment.getApplication() as App

    @Test
    fun analyticsCollectionFollowsTheNetworkCountryWhateverItsCase() {
        val tm = shadowOf(app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
        tm.setNetworkCountryIso("RU")
        // onCreate is called again by hand after each country change, so the rule is applied again
        // on the same application object.
        app.onCreate()
        assertFalse(FirebaseAnalytics.getInstance(app).collectionEnabled)
        tm.setNetworkCountryIso("de")
        app.onCreate()
        assertTrue(FirebaseAnalytics.getInstance(app).collectionEnabled)
    }

    @Test
    fun splashMovesOnWhenTheApiCannotBeReached() {
        val api = ApiReplacement.start()
        System.setProperty("gameday.api.url", api.baseUrl)
        // The server is closed before launch, so every API call from the splash fails, and with
        // the first-launch flag left as it is, the splash still goes on to team picking.
        api.close()
        val controller = StartApp.launch()
        assertTrue(StartApp.waitUntil { StartApp.destination(controller) == R.id.pickTeamsFragment })
    }

    @Test
    fun backClosesTheAppOnHomeButReturnsHomeFromAnotherTab() {
        val api = ApiReplacement.start()
        System.setProperty("gameday.api.url", api.baseUrl)
        try {
            Prefs.setFirstLaunch(false, app)
            val controller = StartApp.launch()
            assertTrue(StartApp.waitUntil { StartApp.destination(controller) == R.id.tab_home })
            (StartApp.binding(controller).bottomNavigation.getChildAt(0) as ViewGroup).getChildAt(4).performClick()
            // Item 4 of the bar is More.
            StartApp.waitUntil { StartApp.destination(controller) == R.id.tab_more }
            controller.get().onBackPressed()
            assertTrue(StartApp.waitUntil { StartApp.destination(controller) == R.id.tab_home })
            assertFalse(controller.get().isFinishing)
            // Back on home finishes the activity instead of navigating.
            controller.get().onBackPressed()
            assertTrue(controller.get().isFinishing)
        } finally {
            api.close()
        }
    }
}

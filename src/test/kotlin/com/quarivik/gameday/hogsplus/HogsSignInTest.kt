/*
 * Checks sign-in against HogsApiReplacement, with a server clock that the test controls. startApi
 * hands the replacement a clock that reads serverTime, so moving it back before signIn produces a
 * token that is already expired by real time. The tests cover reaching the login form from
 * MainActivity's middle button, field and server errors on the form, a valid token skipping login,
 * and an expired token. An expired token is either refreshed or, when too old, sends the user to
 * login. The last test covers sign out from the profile.
 */
package com.quarivik.gameday.hogsplus

import android.view.ViewGroup
import android.widget.EditText
import com.quarivik.gameday.R
import com.quarivik.gameday.hogsplus.HogsApp.FAN
import com.quarivik.gameday.hogsplus.HogsApp.FAN_PASSWORD
import com.quarivik.gameday.stubs.ApiReplacement
import com.quarivik.gameday.stubs.HogsApiReplacement
import com.quarivik.gameday.stubs.StartApp
import com.quarivik.gameday.utils.Prefs
import com.quarivik.gameday.utils.Utils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Hogs+ sign-in: the start screen's token check and refresh, the login form, sign out. */
@RunWith(RobolectricTestRunner::class)
class HogsSignInTest {
    /**
     * This is a var so tests can shift it; the clock lambda reads its current value on each call.
     */
    private var serverTime = System.currentTimeMillis()
    private val api: HogsApiReplacement = HogsApp.startApi { serverTime }

    @After
    fun stop() {
        api.close()
        HogsApp.resetDownloads()
    }

    /**
     * Empty-field errors appear at once, since loginShowsTheCodesErrors asserts them without
     * waiting, while a server answer must be awaited.
     */
    private fun typeAndLogin(c: ActivityController<HogsPlusMainActivity>, email: String, password: String) {
        HogsApp.view<EditText>(c, R.id.et_email).setText(email)
        HogsApp.view<EditText>(c, R.id.et_password).setText(password)
        HogsApp.view<android.view.View>(c, R.id.btn_login).performClick()
    }

    @Test
    fun withoutTokenTheLoginOpensTheTabs() {
        // opened as MainActivity's middle button opens it
        val main = ApiReplacement.start()
        System.setProperty("gameday.api.url", main.baseUrl)
        Prefs.setFirstLaunch(false, HogsApp.app)
        val home = StartApp.launch()
        assertTrue(StartApp.waitUntil { StartApp.destination(home) == R.id.tab_home })
        (StartApp.binding(home).bottomNavigation.getChildAt(0) as ViewGroup).getChildAt(2).performClick()
        val intent = shadowOf(home.get()).nextStartedActivity
        main.close()
        // With no stored token, the start screen hands over to the login form.
        val c = HogsApp.launchTo(R.id.hogsLoginFragment, intent)
        typeAndLogin(c, FAN, FAN_PASSWORD)

        assertTrue(StartApp.waitUntil { HogsApp.destination(c) == R.id.homeHogsFragment })
        assertTrue(Utils.isJWTokenValid(Prefs.getUserToken(HogsApp.app)))
        assertTrue(c.get().findViewById<android.view.View>(R.id.hogs_bottom_navigation)!!.isShown)
    }

    @Test
    fun loginShowsTheCodesErrors() {
        val c = HogsApp.launchTo(R.id.hogsLoginFragment)
        val error = HogsApp.view<android.widget.TextView>(c, R.id.tv_error)

        // An email made only of spaces counts as empty.
        typeAndLogin(c, "  ", FAN_PASSWORD)
        assertEquals("Email cannot be empty", error.text.toString())
        typeAndLogin(c, FAN, "")
        assertEquals("Password cannot be empty", error.text.toString())

        typeAndLogin(c, FAN, "wrong-password")
        // A wrong password is rejected by the server, so the error is awaited. No token may be
        // stored afterwards.
        assertTrue(StartApp.waitUntil { error.text.startsWith("Login Failed.") })
        assertTrue(error.isShown)
        assertEquals(R.id.hogsLoginFragment, HogsApp.destination(c))
        assertNull(Prefs.getUserToken(HogsApp.app))
    }

    @Test
    fun validTokenGoesStraightToTheTabs() {
        val token = HogsApp.signIn()
        HogsApp.launchTo(R.id.homeHogsFragment)
        // A valid token is kept as it is; no refresh replaces it.
        assertEquals(token, Prefs.getUserToken(HogsApp.app))
    }

    @Test
    fun expiredTokenIsRefreshed() {
        // Two hours back: the token is expired by real time but can still be refreshed.
        serverTime -= 2 * 3600_000L
        val old = HogsApp.signIn()
        serverTime = System.currentTimeMillis()
        assertFalse(Utils.isJWTokenValid(old))

        HogsApp.launchTo(R.id.homeHogsFragment)
        val new = Prefs.getUserToken(HogsApp.app)
        assertNotEquals(old, new)
        assertTrue(Utils.isJWTokenValid(new))
    }

    @Test
    fun expiredTokenThatCannotBeRefreshedSendsToLogin() {
        // Thirty days back: the token is too old to refresh.
        serverTime -= 30 * 24 * 3600_000L
        HogsApp.signIn()
        serverTime = System.currentTimeMillis()

        // launchTo itself asserts that the destination is the login form.
        HogsApp.launchTo(R.id.hogsLoginFragment)
    }

    @Test
    fun signOutFromTheProfileReturnsToTheStart() {
        HogsApp.signIn()
        val c = HogsApp.launchTo(R.id.homeHogsFragment)
        c.get().findViewById<androidx.appcompat.widget.Toolbar>(R.id.hogs_toolbar)!!.menu
            .performIdentifierAction(BaseTabFragment.ACTION_PROFILE, 0)
        assertTrue(StartApp.waitUntil { HogsApp.destination(c) == R.id.profileFragment2 })
        assertTrue(StartApp.waitUntil { "fan@hogs.example" in HogsApp.texts(c) })
        // The profile fields come from the replacement's account data.
        assertTrue(HogsApp.texts(c).containsAll(listOf("Pat", "Fan", "479-555-0100")))

        HogsApp.view<android.view.View>(c, R.id.btn_sign_out).performClick()
        assertTrue(StartApp.waitUntil { HogsApp.destination(c) == R.id.hogsLoginFragment })
        assertNull(Prefs.getUserToken(HogsApp.app))
        // The back stack holds only the login screen, so back cannot return to the tabs.
        assertEquals(listOf(R.id.hogsLoginFragment), listOfNotNull(HogsApp.nav(c).currentBackStackEntry?.destination?.id))
    }
}

/*
 * Robolectric tests of the account screens' input checks. Before each test the API replacement
 * starts and its URL goes into a system property. Most tests then launch into settings and move to
 * the sign-up, login, reset-password or profile screen. Fields are filled and buttons tapped
 * through SettingsUi, and the text in tv_error or the latest toast is compared with string
 * resources or with the texts FormatUtils builds from FirebaseAuth exceptions. FirebaseAuth is
 * global state shared by the tests, so each test that uses it first signs out or creates the
 * account it needs.
 */
package com.quarivik.gameday.settings

import android.widget.EditText
import android.widget.TextView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthException
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.FirebaseAuthInvalidUserException
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.google.firebase.auth.FirebaseAuthWeakPasswordException
import com.quarivik.gameday.MainActivity
import com.quarivik.gameday.R
import com.quarivik.gameday.settings.SettingsUi.click
import com.quarivik.gameday.settings.SettingsUi.goTo
import com.quarivik.gameday.settings.SettingsUi.launchToSettings
import com.quarivik.gameday.settings.SettingsUi.shown
import com.quarivik.gameday.settings.SettingsUi.type
import com.quarivik.gameday.settings.SettingsUi.view
import com.quarivik.gameday.stubs.ApiReplacement
import com.quarivik.gameday.stubs.StartApp
import com.quarivik.gameday.utils.FormatUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.threeten.bp.LocalDate

/** The checks the settings and account screens rest on. */
@RunWith(RobolectricTestRunner::class)
class SettingsRulesTest {
    private lateinit var api: ApiReplacement
    /**
     * The Robolectric application, used to read the expected string resources.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so every use asks FirebaseAuth.getInstance() again instead of keeping one instance
     * from construction.
     */
    private val auth get() = FirebaseAuth.getInstance()

    @Before
    fun startApi() {
        // A fresh API replacement for every test; the property below is set before any launch in
        // the tests, so the app's calls go to it.
        api = ApiReplacement.start()
        System.setProperty("gameday.api.url", api.baseUrl)
    }

    /**
     * Closes the replacement started in startApi after each test.
     */
    @After
    fun stopApi() = api.close()

    /**
     * Returns the shown error text, or null when tv_error exists but is not shown; both !! make a
     * missing view or TextView fail the test at once.
     */
    private fun error(c: ActivityController<MainActivity>) =
        view(c)!!.findViewById<TextView>(R.id.tv_error)!!.let { if (it.isShown) it.text.toString() else null }

    /**
     * Fills all four sign-up fields, taps register and returns what error() reads afterwards; null
     * means no error line is visible, not that an account was made.
     */
    private fun signUp(c: ActivityController<MainActivity>, name: String, email: String, pwd: String, confirm: String): String? {
        type(c, R.id.et_username, name)
        type(c, R.id.et_email, email)
        type(c, R.id.et_password, pwd)
        type(c, R.id.et_password_confirmation, confirm)
        click(c, R.id.btn_register)
        // The condition is always false, so this call only serves as a pause for the register flow
        // to answer; its result is ignored.
        StartApp.waitUntil(2000) { false }
        return error(c)
    }

    /**
     * Same pattern as signUp for the login screen: fill email and password, tap login, pause, then
     * read the error line.
     */
    private fun signIn(c: ActivityController<MainActivity>, email: String, pwd: String): String? {
        type(c, R.id.et_email, email)
        type(c, R.id.et_password, pwd)
        click(c, R.id.btn_login)
        StartApp.waitUntil(2000) { false }
        return error(c)
    }

    @Test
    fun signUpChecksItsFieldsAndShowsAuthErrors() {
        // Signed out first, so the null check on currentUser below shows that none of the refused
        // attempts left a user signed in.
        auth.signOut()
        val c = launchToSettings()
        goTo(c, R.id.btn_signup, R.id.signUpFragment)
        // The local checks run in the order name, email, password, match: each call breaks one
        // field while the earlier ones are valid, and a name or email of one space counts as
        // empty.
        assertEquals(app.getString(R.string.err_empty_username), signUp(c, " ", "cy@example.com", "secret1", "secret1"))
        assertEquals(app.getString(R.string.err_empty_email), signUp(c, "Cy", " ", "secret1", "secret1"))
        assertEquals(app.getString(R.string.err_empty_password), signUp(c, "Cy", "cy@example.com", "", ""))
        assertEquals(app.getString(R.string.err_passwords_differ), signUp(c, "Cy", "cy@example.com", "secret1", "secret2"))
        assertNull(auth.currentUser)
        // the service's own refusals come back through FormatUtils
        assertEquals("The password must be 6 characters long or more.", signUp(c, "Cy", "cy@example.com", "abc", "abc"))
        // An address with no at sign passes the local empty check and is refused by the auth
        // service, whose error comes back as this text.
        assertEquals("The email address is not valid.", signUp(c, "Cy", "cy-at-example", "secret1", "secret1"))
        // After all the refusals the app is still on the sign-up screen.
        assertEquals(R.id.signUpFragment, StartApp.destination(c))
    }

    @Test
    fun signUpWithATakenEmailOffersToSignInToThatAccount() {
        // Creates the account that the sign-up below collides with, then signs out so the app
        // starts without a user.
        auth.createUserWithEmailAndPassword("dee@example.com", "secret1")
        auth.signOut()
        val c = launchToSettings()
        goTo(c, R.id.btn_signup, R.id.signUpFragment)
        signUp(c, "Dee", "dee@example.com", "other12", "other12")
        // A taken email opens a dialog instead of an error line.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // a rotation closes it, as its callbacks can't be rebuilt; signing up again asks again
        c.recreate()
        // Pause after recreate; the old dialog must not be showing, and the null-safe check also
        // passes when there is no dialog at all.
        StartApp.waitUntil(500) { false }
        assertFalse(ShadowDialog.getLatestDialog()?.isShowing == true)
        signUp(c, "Dee", "dee@example.com", "other12", "other12")
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // Typing the existing account's password into the dialog and tapping its sign-in button
        // signs in to that account and goes back to settings.
        dialog.findViewById<EditText>(R.id.et_password)!!.setText("secret1")
        dialog.findViewById<android.view.View>(R.id.btn_sign_in)!!.performClick()
        assertTrue(StartApp.waitUntil { StartApp.destination(c) == R.id.settingsFragment })
        // The signed-in user is the earlier account, not a new one made with the other password.
        assertEquals("dee@example.com", auth.currentUser?.email)
    }

    @Test
    fun signInChecksItsFieldsAndShowsAuthErrors() {
        // The account exists, so the wrong-password case below is a different failure from the
        // unknown-email case.
        auth.createUserWithEmailAndPassword("eve@example.com", "secret1")
        auth.signOut()
        val c = launchToSettings()
        goTo(c, R.id.btn_login, R.id.loginFragment)
        // Two spaces count as an empty email.
        assertEquals(app.getString(R.string.err_empty_email), signIn(c, "  ", "secret1"))
        assertEquals(app.getString(R.string.err_empty_password), signIn(c, "eve@example.com", ""))
        assertEquals("There is no account with this email address.", signIn(c, "nobody@example.com", "secret1"))
        assertEquals("The password is wrong.", signIn(c, "eve@example.com", "wrong12"))
        // Neither refused attempt left a user signed in.
        assertNull(auth.currentUser)
        // After a refused attempt the login button is enabled again for another try.
        assertTrue(view(c)!!.findViewById<android.view.View>(R.id.btn_login)!!.isEnabled)

        // The reset-password screen, reached from login, shows err_empty_email when reset is
        // tapped with no address typed.
        goTo(c, R.id.btn_reset_pwd, R.id.resetPwdFragment)
        click(c, R.id.btn_reset)
        assertEquals(app.getString(R.string.err_empty_email), error(c))
    }

    @Test
    fun authErrorMessagesNameOnlyTheKnownFailures() {
        // Each of the four known FirebaseAuth failure types comes back with its own message
        // unchanged.
        for (e in listOf(
            FirebaseAuthWeakPasswordException("E", "weak"),
            FirebaseAuthInvalidCredentialsException("E", "bad"),
            FirebaseAuthUserCollisionException("E", "taken"),
            FirebaseAuthInvalidUserException("E", "none")
        )) assertEquals(e.message, FormatUtils.getAuthUserFriendlyMessage(e, app))
        val unknown = app.getString(R.string.unknown_error)
        // A plain FirebaseAuthException is not one of the known kinds and gets the unknown_error
        // resource, as does an exception from outside Firebase.
        assertEquals(unknown, FormatUtils.getAuthUserFriendlyMessage(FirebaseAuthException("E", "other"), app))
        assertEquals(unknown, FormatUtils.getAuthUserFriendlyMessage(IllegalStateException("x"), app))
        // Called without a Context, the fallback is literal English text rather than the resource.
        assertEquals("Unknown error", FormatUtils.getAuthUserFriendlyMessage(IllegalStateException("x")))
    }

    @Test
    fun profileChecksTheNameAndTheBirthday() {
        // Signed out, then a new account is created, which signs it in, so the profile screen
        // opens for that account.
        auth.signOut()
        auth.createUserWithEmailAndPassword("fay@example.com", "secret1")
        val c = launchToSettings()
        goTo(c, R.id.btn_edit_profile, R.id.profileFragment)
        StartApp.settle(c)
        // Types a first name and a birthday with the last name cleared, taps save and returns the
        // text of the toast that follows; the toast record is reset first so an earlier toast
        // can't be read as this answer.
        fun save(first: String, birthday: String): String? {
            ShadowToast.reset()
            type(c, R.id.et_first_name, first)
            type(c, R.id.et_last_name, "")
            type(c, R.id.et_birthday, birthday)
            click(c, R.id.btn_save_profile)
            // Waits up to two seconds for a toast; if none comes, the returned text is null and
            // the caller's assertion fails.
            StartApp.waitUntil(2000) { ShadowToast.getLatestToast() != null }
            // Whatever the outcome, the progress indicator must be hidden again.
            assertFalse(shown(c, R.id.progress))
            return ShadowToast.getTextOfLatestToast()
        }
        // The allowed birth years run from year - 150 to year, taken from today's date, so the
        // cases below move with the clock.
        val year = LocalDate.now().year
        val format = "Date of birth should be in format MM/dd/yyyy"
        val range = "Year of birth should be between ${year - 150} and $year"
        val saved = app.getString(R.string.update_profile_success)
        assertEquals(app.getString(R.string.err_empty_username), save(" ", ""))
        // Each value breaks the MM/dd/yyyy pattern in one way: no year, month 13, month 00, day
        // 32, letters for the month, a two-digit year; the bad value is also the assertion
        // message.
        for (bad in listOf("01/02", "13/01/2000", "00/10/2000", "01/32/2000", "ab/01/2000", "01/01/99")) {
            assertEquals(bad, format, save("Fay", bad))
        }
        // One year past the current one and 151 years back are both refused, while exactly 150
        // years back saves, so both bounds are inclusive.
        assertEquals(range, save("Fay", "01/01/${year + 1}"))
        assertEquals(range, save("Fay", "01/01/${year - 151}"))
        assertEquals(saved, save("Fay", "01/01/${year - 150}"))
        // An empty birthday passes both checks and saves.
        assertEquals(saved, save("Fay", ""))
    }
}

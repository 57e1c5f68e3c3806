/*
 * Exercises the settings screen and the screens reached from it, plus the More, ticketing and web
 * tabs of MainActivity, under Robolectric against a replacement API. Each test starts the
 * replacement, points the app at it and marks first launch as done, and many then reach settings
 * through SettingsUi.launchToSettings. Screens are driven by finding views in the current fragment
 * and clicking or typing into them. Outcomes are checked in the Firebase instances, Prefs,
 * ConfigRepository, the geofencing client, the ticketing SDK's recorded starts or the back stack's
 * url argument. Each shared step in SettingsUi waits for its destination before the next view
 * lookup.
 */
package com.quarivik.gameday.settings

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.location.LocationServices
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.storage.FirebaseStorage
import com.paciolan.mobileSDK.MobileSDK
import com.quarivik.gameday.MainActivity
import com.quarivik.gameday.R
import com.quarivik.gameday.data.config.ConfigRepository
import com.quarivik.gameday.stubs.ApiReplacement
import com.quarivik.gameday.stubs.StartApp
import com.quarivik.gameday.utils.Prefs
import com.google.firebase.auth.UserProfileChangeRequest
import kotlinx.coroutines.runBlocking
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import com.quarivik.gameday.settings.SettingsUi.click
import com.quarivik.gameday.settings.SettingsUi.goTo
import com.quarivik.gameday.settings.SettingsUi.launchToSettings
import com.quarivik.gameday.settings.SettingsUi.row
import com.quarivik.gameday.settings.SettingsUi.shown
import com.quarivik.gameday.settings.SettingsUi.type
import com.quarivik.gameday.settings.SettingsUi.urlArg
import com.quarivik.gameday.settings.SettingsUi.view

/** The jobs of settings, the account screens, My Teams, the More tab and the web tabs, from MainActivity. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {
    private lateinit var api: ApiReplacement
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Getters, so every read goes through getInstance instead of a value held from construction.
     */
    private val auth get() = FirebaseAuth.getInstance()
    /**
     * Checks on the topics are polled with waitUntil, since they are not expected to change in the
     * same step as the click.
     */
    private val topics get() = FirebaseMessaging.getInstance().topics

    @Before
    fun startApi() {
        api = ApiReplacement.start()
        System.setProperty("gameday.api.url", api.baseUrl)
        Prefs.setFirstLaunch(false, app)
    }

    @After
    fun stopApi() = api.close()

    @Test
    fun signUpThenSignOutThenSignInWithResetLink() {
        // Signs out first so settings opens with only block_non_auth shown.
        auth.signOut()
        val c = launchToSettings()
        assertTrue(StartApp.waitUntil { shown(c, R.id.block_non_auth) && !shown(c, R.id.block_auth) })

        goTo(c, R.id.btn_signup, R.id.signUpFragment)
        type(c, R.id.et_username, "Ann Lee")
        type(c, R.id.et_email, "ann@example.com")
        type(c, R.id.et_password, "secret1")
        type(c, R.id.et_password_confirmation, "secret1")
        // Registering must return to settings signed in, with the username as the display name.
        click(c, R.id.btn_register)
        assertTrue(StartApp.waitUntil { StartApp.destination(c) == R.id.settingsFragment && view(c) != null })
        assertTrue(StartApp.waitUntil { shown(c, R.id.block_auth) && !shown(c, R.id.block_non_auth) })
        assertEquals("Ann Lee", auth.currentUser?.displayName)

        click(c, R.id.btn_sign_out)
        assertTrue(StartApp.waitUntil { shown(c, R.id.block_non_auth) })
        assertNull(auth.currentUser)

        goTo(c, R.id.btn_login, R.id.loginFragment)
        goTo(c, R.id.btn_reset_pwd, R.id.resetPwdFragment)
        type(c, R.id.et_email, "ann@example.com")
        click(c, R.id.btn_reset)
        // The success string on screen is the only sign checked that the reset request went
        // through.
        assertTrue(StartApp.waitUntil { app.getString(R.string.success_reset_pwd) in StartApp.screenTexts(c) })
        // Back on login, the wait below also needs the view, since every lookup goes through the
        // current fragment's view.
        StartApp.navController(c).popBackStack()
        assertTrue(StartApp.waitUntil { StartApp.destination(c) == R.id.loginFragment && view(c) != null })

        type(c, R.id.et_email, "ann@example.com")
        type(c, R.id.et_password, "secret1")
        click(c, R.id.btn_login)
        assertTrue(StartApp.waitUntil { StartApp.destination(c) == R.id.settingsFragment && view(c) != null })
        assertTrue(StartApp.waitUntil { shown(c, R.id.block_auth) })
        assertEquals("ann@example.com", auth.currentUser?.email)
    }

    @Test
    fun editProfileSavesNameAndBirthdayAndDeletesTheAvatar() {
        auth.signOut()
        // Seeds a signed-in user with an avatar and a birthday before launch, so the profile
        // screen has values to load.
        auth.createUserWithEmailAndPassword("bo@example.com", "secret1")
        // The avatar lives at avatars/avatar_<uid>.png for the new user's uid.
        val avatar = FirebaseStorage.getInstance().reference.child("avatars").child("avatar_${auth.currentUser!!.uid}.png")
        avatar.putBytes(byteArrayOf(1, 2, 3))
        auth.currentUser!!.updateProfile(UserProfileChangeRequest.Builder().setPhotoUri(avatar.downloadUrl.result).build())
        // The birthday is kept at userdata/<uid>/birthday in the database.
        val birthdayRef = FirebaseDatabase.getInstance().getReference("userdata").child(auth.currentUser!!.uid).child("birthday")
        birthdayRef.setValue("01/02/1990")

        val c = launchToSettings()
        assertTrue(StartApp.waitUntil { shown(c, R.id.block_auth) })
        goTo(c, R.id.btn_edit_profile, R.id.profileFragment)
        assertTrue(StartApp.waitUntil { view(c)!!.findViewById<EditText>(R.id.et_birthday)!!.text.toString() == "01/02/1990" })

        type(c, R.id.et_first_name, "Bo")
        type(c, R.id.et_last_name, "Ray")
        type(c, R.id.et_birthday, "12/31/2000")
        click(c, R.id.btn_save_profile)
        // First and last name are saved as one display name joined by a space: Bo and Ray give Bo
        // Ray.
        assertTrue(StartApp.waitUntil { auth.currentUser?.displayName == "Bo Ray" })
        assertEquals("12/31/2000", birthdayRef.get().result.value)
        assertFalse(shown(c, R.id.progress))

        assertTrue(shown(c, R.id.btn_delete_photo))
        click(c, R.id.btn_delete_photo)
        assertTrue(StartApp.waitUntil { auth.currentUser?.photoUrl == null && !shown(c, R.id.btn_delete_photo) })
        // A second delete of the same object fails, showing that the screen removed the file from
        // storage.
        assertFalse(avatar.delete().isSuccessful)
    }

    @Test
    fun ticketLoginTermsAndPolicyOpenTheWebPageScreen() {
        val c = launchToSettings()
        goTo(c, R.id.btn_login_tickets, R.id.webPageFragment)
        // Only the host prefix of the ticket login address is checked.
        assertTrue(urlArg(c)!!.startsWith("https://tickets.example/"))
        StartApp.navController(c).popBackStack()

        // After popping back, the settings view is created again, so the button is awaited before
        // it is clicked.
        assertTrue(StartApp.waitUntil { view(c)?.findViewById<View>(R.id.btn_terms)?.isShown == true })
        goTo(c, R.id.btn_terms, R.id.webPageFragment)
        assertEquals("https://gameday.example/terms", urlArg(c))
        StartApp.navController(c).popBackStack()

        assertTrue(StartApp.waitUntil { view(c)?.findViewById<View>(R.id.btn_policy)?.isShown == true })
        goTo(c, R.id.btn_policy, R.id.webPageFragment)
        assertEquals("https://gameday.example/privacy", urlArg(c))
    }

    @Test
    fun homeFilterDialogSavesTheChoice() {
        // Starts from choice 0, so picking index 1 is a real change.
        Prefs.setHomeFilter(0, app)
        val c = launchToSettings()
        click(c, R.id.btn_home_option)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val list = dialog.listView
        // Clicks the dialog's second row, position 1 with id 1, as a tap would.
        list.performItemClick(list.adapter.getView(1, null, list), 1, 1)
        assertEquals(1, Prefs.getHomeFilter(app))
        assertEquals(app.getString(R.string.my_teams_top), view(c)!!.findViewById<TextView>(R.id.tv_home_option)!!.text.toString())
    }

    @Test
    fun myTeamsSwitchSavesTheSportAndItsTopic() {
        // Notifications are on, so topic subscriptions follow the favourite sports.
        Prefs.setNotifications(true, app)
        val c = launchToSettings()
        goTo(c, R.id.btn_my_teams, R.id.myTeamsFragment)
        val switch = row(c, R.id.list_my_teams, "Baseball") as SwitchCompat
        // Turns the switch off first when it is on, so the next click always ends with Baseball
        // switched on.
        if (switch.isChecked) switch.performClick()
        switch.performClick()
        assertTrue(StartApp.waitUntil {
            // runBlocking calls the suspend getter from the test thread on each poll.
            runBlocking { ConfigRepository(app).getSportItems() }.any { it.name == "Baseball" && it.isFavorite == true }
        })
        // only the favourite sport's topic stays
        assertTrue(StartApp.waitUntil { "sport-baseball" in topics && "sport-football" !in topics })
    }

    @Test
    fun notificationsSwitchAndCustomTopicsChangeSubscriptions() {
        // Starts with notifications off, so the first click turns them on.
        Prefs.setNotifications(false, app)
        val c = launchToSettings()
        val switch = view(c)!!.findViewById<SwitchCompat>(R.id.switch_notifications)!!
        assertFalse(switch.isChecked)
        switch.performClick()
        assertTrue(Prefs.getNotifications(app))
        // with no favourite sport, every sport's topic goes with the default one
        val sportTopics = setOf("sport-football", "sport-m-basketball", "sport-baseball", "sport-w-track")
        assertTrue(StartApp.waitUntil { topics.containsAll(sportTopics + "all-fans") })
        switch.performClick()
        assertTrue(StartApp.waitUntil { topics.none { it in sportTopics } && "all-fans" !in topics })

        val topic = row(c, R.id.list_push_topics, "Breaking News") as SwitchCompat
        // The starting state is read first, so the check holds whichever way the switch began.
        val wasOn = topic.isChecked
        topic.performClick()
        assertTrue(StartApp.waitUntil { ("breaking-news" in topics) != wasOn })
        // The row is looked up again rather than reusing topic, since the list can rebind its
        // rows.
        assertTrue(StartApp.waitUntil { (row(c, R.id.list_push_topics, "Breaking News") as SwitchCompat).isChecked != wasOn })
    }

    @Test
    fun locationSwitchAsksPermissionsThenTracksTheConfigLocations() {
        Prefs.setLocationEnabled(false, app)
        // System location is on while the app's own setting starts off.
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLocationEnabled(true)
        val c = launchToSettings()
        // Waits until the config holds a geofence request, then settles the screen before the
        // switch is used.
        assertTrue(StartApp.waitUntil { runBlocking { ConfigRepository(app).getGeofenceRequest() } != null })
        StartApp.settle(c)

        view(c)!!.findViewById<SwitchCompat>(R.id.location_toggle)!!.performClick()
        // Fine location is asked for before background location; each pass accepts the dialog,
        // then grants and reports back just that one permission.
        for (permission in listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            // Idling the main looper runs the work posted by the click, so the request has been
            // made before it is read.
            shadowOf(android.os.Looper.getMainLooper()).idle()
            val request = shadowOf(c.get()).lastRequestedPermission
            assertEquals(listOf(permission), request.requestedPermissions.toList())
            shadowOf(app).grantPermissions(permission)
            // The result is passed to the activity by hand, with the request's own code and a
            // granted result.
            c.get().onRequestPermissionsResult(request.requestCode, arrayOf(permission), intArrayOf(PackageManager.PERMISSION_GRANTED))
        }
        val client = LocationServices.getGeofencingClient(app)
        // Exactly one geofence, geo-stadium, from the config is registered.
        assertTrue(StartApp.waitUntil { client.geofences.map { it.requestId } == listOf("geo-stadium") })
        assertTrue(Prefs.isLocationEnabled(app))

        view(c)!!.findViewById<SwitchCompat>(R.id.location_toggle)!!.performClick()
        // Switching off removes every geofence and clears the saved setting.
        assertTrue(StartApp.waitUntil { client.geofences.isEmpty() })
        assertFalse(Prefs.isLocationEnabled(app))

        // switched on before the screen's request has loaded, it tracks them once the request is there
        (StartApp.currentFragment(c) as SettingsFragment).geofenceRequest = null
        view(c)!!.findViewById<SwitchCompat>(R.id.location_toggle)!!.performClick()
        assertTrue(StartApp.waitUntil { client.geofences.map { it.requestId } == listOf("geo-stadium") })
    }

    @Test
    fun moreTabListsTheConfigMenuAndOpensItsItems() {
        val c = StartApp.launch()
        assertTrue(StartApp.waitUntil { StartApp.destination(c) == R.id.tab_home })
        ((StartApp.binding(c).bottomNavigation.getChildAt(0) as ViewGroup).getChildAt(4)).performClick()
        assertTrue(StartApp.waitUntil { StartApp.destination(c) == R.id.tab_more && view(c) != null })

        row(c, R.id.list_menu, "Tickets").performClick()
        assertTrue(StartApp.waitUntil { StartApp.destination(c) == R.id.webPageFragment })
        assertEquals("https://tickets.example/", urlArg(c))
        StartApp.navController(c).popBackStack()
        assertTrue(StartApp.waitUntil { StartApp.destination(c) == R.id.tab_more && view(c) != null })

        row(c, R.id.list_menu, "Buy Tickets").performClick()
        assertTrue(StartApp.waitUntil { StartApp.destination(c) == R.id.webPageFragment })
        // The item's address is passed on whole, query included.
        assertEquals("https://tickets.example/cgi-bin/ncommerce3/SEGetGroupList?linkID=team", urlArg(c))
        StartApp.navController(c).popBackStack()
        assertTrue(StartApp.waitUntil { StartApp.destination(c) == R.id.tab_more && view(c) != null })

        // the synthetic Sports entry comes first
        val list = view(c)!!.findViewById<RecyclerView>(R.id.list_menu)!!
        assertTrue(StartApp.waitUntil { list.childCount > 0 })
        assertEquals(listOf("Sports"), StartApp.texts(list.getChildAt(0), false))
        list.getChildAt(0).performClick()
        assertTrue(StartApp.waitUntil { StartApp.destination(c) == R.id.sportsFragment })
        StartApp.navController(c).popBackStack()
        assertTrue(StartApp.waitUntil { StartApp.destination(c) == R.id.tab_more && view(c) != null })

        click(c, R.id.btn_wmt)
        assertTrue(StartApp.waitUntil { StartApp.destination(c) == R.id.webPageFragment })
    }

    @Test
    fun paciolanTabStartsTheTicketingSdkWithItsConfigs() {
        val c = StartApp.launch()
        assertTrue(StartApp.waitUntil { StartApp.destination(c) == R.id.tab_home })
        ((StartApp.binding(c).bottomNavigation.getChildAt(0) as ViewGroup).getChildAt(3)).performClick()
        assertTrue(StartApp.waitUntil { StartApp.destination(c) == R.id.tab_paciolan_tickets && view(c) != null })
        // Starts recorded before the clicks are counted, so only the two clicks below are
        // compared.
        val before = MobileSDK.getInstance().starts.size
        click(c, R.id.btn_buy_tickets)
        click(c, R.id.btn_manage_tickets)
        val assets = app.assets
        // Buy and manage each start the SDK once, in click order, with the full text of their
        // asset config.
        assertEquals(
            listOf("paciolan_buy_tickets_config.json", "paciolan_manage_tickets_config.json")
                .map { assets.open(it).bufferedReader().readText() },
            MobileSDK.getInstance().starts.drop(before)
        )
    }

    @Test
    fun webTabsLoadTheirPagesWithProgress() {
        val c = StartApp.launch()
        assertTrue(StartApp.waitUntil { StartApp.destination(c) == R.id.tab_home })
        // Each tab is paired with the start of the address its web view should load; the shop's
        // address comes from a string resource.
        for ((tab, url) in listOf(
            R.id.tab_tickets to "https://tickets.example/",
            R.id.tab_shop to app.getString(R.string.shop_url),
            R.id.tab_hogs_plus to "https://store.example/"
        )) {
            StartApp.navController(c).navigate(tab)
            assertTrue(StartApp.waitUntil { StartApp.destination(c) == tab && view(c) != null })
            val web = view(c)!!.findViewById<WebView>(R.id.webview)!!
            val page = shadowOf(web).lastLoadedUrl
            // Only a prefix is checked, so added query parameters still pass.
            assertTrue(page.startsWith(url))
            // For tab_hogs_plus the page-start step is not driven and progress is not checked as
            // shown.
            if (tab != R.id.tab_hogs_plus) {
                // The web client is called directly, and page start must show the progress view.
                shadowOf(web).webViewClient.onPageStarted(web, page, null)
                assertTrue(shown(c, R.id.progress))
            }
            // Full progress followed by page finish must leave the progress view hidden.
            shadowOf(web).webChromeClient.onProgressChanged(web, 100)
            shadowOf(web).webViewClient.onPageFinished(web, page)
            assertFalse(shown(c, R.id.progress))
        }
    }
}

/** Steps through the app's screens shared by the settings tests. */
object SettingsUi {
    fun launchToSettings(): ActivityController<MainActivity> {
        // Marks first launch as done here too, so the helper also works without the test class's
        // setup.
        Prefs.setFirstLaunch(false, RuntimeEnvironment.getApplication())
        val c = StartApp.launch()
        assertTrue(StartApp.waitUntil { StartApp.destination(c) == R.id.tab_home })
        // The profile icon in the activity's binding opens settings.
        StartApp.binding(c).ivActionProfile.performClick()
        assertTrue(StartApp.waitUntil { StartApp.destination(c) == R.id.settingsFragment && view(c) != null })
        return c
    }

    /**
     * Null while the current fragment has no view, which the waits in these helpers use as a
     * readiness check.
     */
    fun view(c: ActivityController<MainActivity>): View? = StartApp.currentFragment(c)?.view

    /**
     * Throws if there is no view or no such id, so callers wait for the destination first.
     */
    fun click(c: ActivityController<MainActivity>, id: Int) = view(c)!!.findViewById<View>(id)!!.performClick()

    fun type(c: ActivityController<MainActivity>, id: Int, text: String) =
        view(c)!!.findViewById<EditText>(id)!!.setText(text)

    /**
     * Clicks, then waits for the destination and its view, so the next lookups find the new
     * screen.
     */
    fun goTo(c: ActivityController<MainActivity>, id: Int, dest: Int) {
        click(c, id)
        assertTrue(StartApp.waitUntil { StartApp.destination(c) == dest && view(c) != null })
    }

    /**
     * isShown is true only when the view is attached and it and all its parents are visible.
     */
    fun shown(c: ActivityController<MainActivity>, id: Int) = view(c)!!.findViewById<View>(id)!!.isShown

    fun urlArg(c: ActivityController<MainActivity>) =
        StartApp.navController(c).currentBackStackEntry?.arguments?.getString("url")

    /** The row of a RecyclerView on screen whose texts hold [text]. */
    fun row(c: ActivityController<MainActivity>, listId: Int, text: String): View {
        // Only rows currently attached to the list are searched, so a row scrolled out of view is
        // not found.
        val list = view(c)!!.findViewById<RecyclerView>(listId)!!
        // Waits for the text first, since rows can bind after the list appears.
        assertTrue(StartApp.waitUntil { (0 until list.childCount).any { text in StartApp.texts(list.getChildAt(it), false) } })
        // When several rows hold the text, the first attached child wins.
        return (0 until list.childCount).map { list.getChildAt(it) }.first { text in StartApp.texts(it, false) }
    }
}

package com.quarivik.gameday.hogsplus

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.upstream.cache.Cache
import com.quarivik.gameday.App
import com.quarivik.gameday.R
import com.quarivik.gameday.hogsplus.downloads.WMTDownloadUtil
import com.quarivik.gameday.hogsplus.repo.AuthRepository
import com.quarivik.gameday.stubs.HogsApiReplacement
import com.quarivik.gameday.stubs.StartApp
import com.quarivik.gameday.utils.Prefs
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Test helper: Hogs+ as MainActivity's middle button opens it, against HogsApiReplacement. */
object HogsApp {
    const val FAN = "fan@hogs.example"
    const val FAN_PASSWORD = "woo-pig-1"
    const val GUEST = "guest@hogs.example"
    const val GUEST_PASSWORD = "guest-pass-2"

    val app: App get() = RuntimeEnvironment.getApplication() as App

    /**
     * Starts the replacement and points the app at it. It also drops the AndroidViewModelFactory
     * that lifecycle keeps in a static field: it holds the Application of the first test of the JVM,
     * whose preferences would otherwise serve every later test's view models.
     */
    fun startApi(clock: () -> Long = System::currentTimeMillis): HogsApiReplacement {
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        online(true)
        return HogsApiReplacement.start(clock).also { System.setProperty("gameday.hogs.api.url", it.baseUrl) }
    }

    /** Puts the device on line (a network with internet) or off line. */
    fun online(on: Boolean) {
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        if (on) {
            val caps = ShadowNetworkCapabilities.newInstance()
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            shadowOf(cm).setDefaultNetworkActive(true)
            shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        } else {
            shadowOf(cm).setActiveNetworkInfo(null)
        }
    }

    /** Signs in through the app's AuthRepository, which stores the token as the login screen does. */
    fun signIn(email: String = FAN, password: String = FAN_PASSWORD): String {
        var done = false
        AuthRepository(app).login(email, password, { done = true }, { throw AssertionError("login failed: $it") })
        assertTrue(StartApp.waitUntil { done })
        return Prefs.getUserToken(app)!!
    }

    fun launch(intent: Intent = Intent(app, HogsPlusMainActivity::class.java)): ActivityController<HogsPlusMainActivity> =
        Robolectric.buildActivity(HogsPlusMainActivity::class.java, intent).setup()

    /** Launches and waits for the start screen to hand over to [destination]. */
    fun launchTo(destination: Int, intent: Intent = Intent(app, HogsPlusMainActivity::class.java)) =
        launch(intent).also { assertTrue(StartApp.waitUntil { destination(it) == destination }) }

    fun nav(c: ActivityController<HogsPlusMainActivity>): NavController = c.get().findNavController(R.id.hogs_nav_host_fragment)

    fun destination(c: ActivityController<HogsPlusMainActivity>): Int? = nav(c).currentDestination?.id

    fun fragment(c: ActivityController<HogsPlusMainActivity>): Fragment =
        c.get().supportFragmentManager.findFragmentById(R.id.hogs_nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!

    fun <T : View> view(c: ActivityController<HogsPlusMainActivity>, id: Int): T = fragment(c).requireView().findViewById<T>(id)!!

    /** The texts on the current screen, in view order. */
    fun texts(c: ActivityController<HogsPlusMainActivity>) = StartApp.texts(fragment(c).requireView(), true)

    /** The texts of the whole window (dialogs and snackbars are outside the fragment). */
    fun windowTexts(c: ActivityController<HogsPlusMainActivity>) = StartApp.texts(c.get().window.decorView, true)

    /** Lays the whole list out and returns the texts of its rows, in adapter order. */
    fun rows(list: RecyclerView): List<List<String>> {
        list.itemAnimator = null
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 100000)
        return (0 until (list.adapter?.itemCount ?: 0)).map { i ->
            list.findViewHolderForAdapterPosition(i)?.itemView?.let { StartApp.texts(it, false) }.orEmpty()
        }
    }

    fun click(c: ActivityController<HogsPlusMainActivity>, text: String) {
        fun find(v: View): View? = when {
            v is TextView && v.text.toString() == text && v.isShown -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        if (find(c.get().window.decorView) == null) StartApp.waitUntil { find(c.get().window.decorView) != null }
        var v = find(c.get().window.decorView) ?: throw AssertionError("no \"$text\" on screen: ${windowTexts(c)}")
        while (!v.isClickable && v.parent is View) v = v.parent as View
        v.performClick()
    }

    fun openEpisodeFromNewReleases(title: String): ActivityController<HogsPlusMainActivity> {
        val c = launchTo(R.id.homeHogsFragment)
        (c.get().findViewById<ViewGroup>(R.id.hogs_bottom_navigation)!!.getChildAt(0) as ViewGroup).getChildAt(1).performClick()
        assertTrue(StartApp.waitUntil { destination(c) == R.id.newReleasesFragment })
        val videos = view<RecyclerView>(c, R.id.list_videos)
        assertTrue(StartApp.waitUntil { rows(videos).flatten().contains(title) })
        click(c, title)
        assertTrue(StartApp.waitUntil { destination(c) == R.id.episodeFragment })
        assertTrue(StartApp.waitUntil { title in texts(c) })
        return c
    }

    /** Forgets the download manager and cache, which belong to one test's app and files. */
    fun resetDownloads() {
        val fields = WMTDownloadUtil::class.java.declaredFields
            .filter { !java.lang.reflect.Modifier.isFinal(it.modifiers) }.onEach { it.isAccessible = true }
        val values = fields.map { it.get(WMTDownloadUtil) }
        values.filterIsInstance<DownloadManager>().forEach { it.release() }
        values.filterIsInstance<Cache>().forEach { it.release() }
        fields.forEach { it.set(WMTDownloadUtil, null) }
    }
}

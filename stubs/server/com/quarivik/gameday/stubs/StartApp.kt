package com.quarivik.gameday.stubs

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.media.MediaBrowserServiceCompat
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.quarivik.gameday.MainActivity
import com.quarivik.gameday.R
import com.quarivik.gameday.audioplayer.MediaPlaybackService
import com.quarivik.gameday.databinding.ActivityMainBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * The app's start command (not a test: surefire skips it by name). It starts the API replacement,
 * points the app at it, launches MainActivity under its App as Android does, lets the splash
 * finish and prints what the screen shows. Run:
 * mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val api = ApiReplacement.start()
        System.setProperty("gameday.api.url", api.baseUrl)
        try {
            val controller = launch()
            waitUntil { destination(controller) != R.id.splashFragment }
            settle(controller)
            println(describe(controller))
        } finally {
            api.close()
        }
    }

    companion object {

        /**
         * Launches MainActivity the way Android does: create, start, resume, visible. Like Android,
         * a bind to MediaPlaybackService reaches the real service (Robolectric alone hands a null
         * binder). intent is the launch intent (e.g. one opened from a push); afterCreate runs
         * between create and start.
         */
        fun launch(intent: Intent? = null, afterCreate: (ActivityController<MainActivity>) -> Unit = {}): ActivityController<MainActivity> {
            val app = RuntimeEnvironment.getApplication()
            // Robolectric makes a new App for each test in one process, but lifecycle keeps the
            // first one in a static (never reset on Android, where the App lives as long as the
            // process), so view models would run on a stale App; clear it.
            ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance")
                .apply { isAccessible = true }.set(null, null)
            val service = ComponentName(app, MediaPlaybackService::class.java)
            val binder = Robolectric.buildService(MediaPlaybackService::class.java).create().get()
                .onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE).setComponent(service))
            shadowOf(app).setComponentNameAndServiceForBindService(service, binder)
            val controller = Robolectric.buildActivity(MainActivity::class.java, intent).create()
            afterCreate(controller)
            return controller.start().postCreate(null).resume().visible()
        }

        /**
         * Starts a VIEW intent as Android would: it must resolve to MainActivity through the
         * manifest, and a NEW_TASK launch that the nav controller restarts as a cleared task is
         * followed into that task.
         */
        fun openView(view: Intent): ActivityController<MainActivity> {
            val app = RuntimeEnvironment.getApplication()
            assertEquals(MainActivity::class.java.name, app.packageManager.resolveActivity(view, 0)?.activityInfo?.name)
            val c = launch(view)
            return if (c.get().isFinishing) launch(shadowOf(c.get()).nextStartedActivity) else c
        }

        fun navController(controller: ActivityController<MainActivity>): NavController =
            controller.get().findNavController(R.id.nav_host_fragment)

        fun destination(controller: ActivityController<MainActivity>): Int? =
            navController(controller).currentDestination?.id

        /** Runs the main looper (with its clock) while background work goes on, until done() or the time is up. */
        fun waitUntil(timeoutMs: Long = 20000, done: () -> Boolean): Boolean {
            val end = System.currentTimeMillis() + timeoutMs
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                if (done()) return true
                Thread.sleep(50)
            }
            return done()
        }

        /** Waits until the current screen's texts stay the same for a second (at most 15 s). */
        fun settle(controller: ActivityController<MainActivity>) {
            var last = screenTexts(controller)
            var since = System.currentTimeMillis()
            waitUntil(15000) {
                val now = screenTexts(controller)
                if (now != last) {
                    last = now
                    since = System.currentTimeMillis()
                }
                System.currentTimeMillis() - since > 1000
            }
        }

        fun binding(controller: ActivityController<MainActivity>): ActivityMainBinding =
            ActivityMainBinding.bind(controller.get().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))

        fun currentFragment(controller: ActivityController<MainActivity>): Fragment? =
            controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
                ?.childFragmentManager?.primaryNavigationFragment

        /** The texts shown on the current screen (its fragment's view), in view order. */
        fun screenTexts(controller: ActivityController<MainActivity>): List<String> =
            currentFragment(controller)?.view?.let { texts(it, true) } ?: emptyList()

        /** Texts of the TextViews under view; with shownOnly, only those on screen. */
        fun texts(view: View, shownOnly: Boolean): List<String> = when {
            shownOnly && !view.isShown -> emptyList()
            view is TextView -> listOfNotNull(view.text?.toString()?.trim()?.takeIf { it.isNotEmpty() })
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it), shownOnly) }
            else -> emptyList()
        }

        fun describe(controller: ActivityController<MainActivity>): String {
            val b = binding(controller)
            val nav = navController(controller)
            return buildString {
                appendLine("Screen: ${controller.get().resources.getResourceEntryName(nav.currentDestination!!.id)}")
                appendLine("Toolbar title: ${if (b.toolbar.isShown) b.toolbar.title ?: "" else "(toolbar hidden)"}")
                appendLine("Bottom bar: ${if (b.bottomNavigation.isShown) texts(b.bottomNavigation, false).joinToString(" | ") else "(hidden)"}")
                appendLine("Texts:")
                screenTexts(controller).forEach { appendLine("  $it") }
            }
        }
    }
}

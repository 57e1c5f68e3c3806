/*
 * Drives the app's audio screens end to end: MainActivity launches against ApiReplacement, and its
 * MediaBrowsers bind to the MediaPlaybackService that AudioService creates in setUp. Tests move
 * between destinations with StartApp's helpers, find rows with tapRow and click buttons on the
 * opened screens. They then check both sides: the screen's texts and icons, and the service's
 * recorded sources, player position and session state. AudioService joins the session to its
 * controllers in-process by swapping the session's binders for reflective proxies. setUp must
 * start the API replacement and the service before any launch.
 */
package com.quarivik.gameday.audio

import android.content.ComponentName
import android.content.Intent
import android.media.AudioManager
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.PlaybackState
import android.os.Bundle
import android.os.IInterface
import android.os.Looper
import android.os.Process
import android.os.ResultReceiver
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.media.MediaBrowserServiceCompat
import androidx.recyclerview.widget.RecyclerView
import com.quarivik.gameday.MainActivity
import com.quarivik.gameday.R
import com.quarivik.gameday.audioplayer.MediaPlaybackService
import com.quarivik.gameday.databinding.FragmentLiveAudio2Binding
import com.quarivik.gameday.databinding.FragmentLiveAudioBinding
import com.quarivik.gameday.databinding.FragmentPodcastBinding
import com.quarivik.gameday.model.LiveAudio
import com.quarivik.gameday.model.PodcastHomeBlock
import com.quarivik.gameday.podcasts.AudioContentAdapter
import com.quarivik.gameday.podcasts.PodcastsFragmentDirections
import com.quarivik.gameday.stubs.ApiReplacement
import com.quarivik.gameday.stubs.StartApp
import com.quarivik.gameday.utils.FormatUtils
import com.quarivik.gameday.utils.Prefs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import java.time.Duration

/** The audio jobs, from MainActivity against the API replacement and the app's own media service. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RoutedMediaController::class])
class AudioJobsTest {
    private lateinit var api: ApiReplacement
    /**
     * Created in setUp before any activity launches, because launch() relies on the bind
     * registration that AudioService.start makes.
     */
    private lateinit var audio: AudioService
    private val ctx get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        api = ApiReplacement.start()
        // Publishes the replacement's base URL under gameday.api.url; setUp does this ahead of
        // AudioService.start and every test body.
        System.setProperty("gameday.api.url", api.baseUrl)
        Prefs.setFirstLaunch(false, ctx)
        audio = AudioService.start()
    }

    @After
    fun tearDown() {
        audio.service.destroy()
        api.close()
    }

    /** Launches MainActivity as Android does; its MediaBrowser binds to the service of setUp. */
    private fun launch(): ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup()

    /**
     * Clicks the second child of the bottom navigation's first child from the home tab, so it
     * depends on that menu order, and returns once tab_content has a created view. Each wait fails
     * the test through assertTrue when it returns false.
     */
    private fun liveTab(): ActivityController<MainActivity> = launch().also { c ->
        assertTrue(StartApp.waitUntil { StartApp.destination(c) == R.id.tab_home })
        (StartApp.binding(c).bottomNavigation.getChildAt(0) as ViewGroup).getChildAt(1).performClick()
        assertTrue(StartApp.waitUntil { StartApp.destination(c) == R.id.tab_content && StartApp.currentFragment(c)?.view != null })
    }

    /**
     * Picks list_live_audios when the current destination is tab_live and list_podcasts for any
     * other, and throws a NullPointerException if the fragment's view has no such list.
     */
    private fun list(c: ActivityController<MainActivity>): RecyclerView =
        StartApp.currentFragment(c)!!.requireView().findViewById(if (StartApp.destination(c) == R.id.tab_live) R.id.list_live_audios else R.id.list_podcasts)!!

    /** Scrolls the current list to its row that shows the text and clicks it (or its view with the id). */
    private fun tapRow(c: ActivityController<MainActivity>, text: String, id: Int = 0) {
        val list = list(c)
        var row: View? = null
        // Each retry walks the adapter from position 0: it scrolls to a position and idles the
        // main looper so that position's holder is laid out and bound before its texts are read. A
        // holder that is not attached yet yields null and the search moves on.
        assertTrue("no row $text", StartApp.waitUntil {
            val pos = (0 until list.adapter!!.itemCount).firstOrNull { p ->
                list.scrollToPosition(p)
                shadowOf(Looper.getMainLooper()).idle()
                list.findViewHolderForAdapterPosition(p)?.itemView?.let { text in StartApp.texts(it, false) } == true
            }
            // Kept in the captured var for the click after the wait; with id 0 the whole row is
            // clicked, otherwise the view with that id inside it.
            row = pos?.let { list.findViewHolderForAdapterPosition(it)!!.itemView }
            row != null
        })
        (if (id == 0) row!! else row!!.findViewById<View>(id)!!).performClick()
    }

    /**
     * Returns the root of the fragment that is current once the destination matches, for a binding
     * class to bind.
     */
    private fun opened(c: ActivityController<MainActivity>, destination: Int): View {
        assertTrue(StartApp.waitUntil { StartApp.destination(c) == destination && StartApp.currentFragment(c)?.view != null })
        return StartApp.currentFragment(c)!!.requireView()
    }

    /**
     * Returns the resource id the ImageView's drawable was created from, which is how the tests
     * tell the play icon from the pause icon.
     */
    private fun icon(v: ImageView) = shadowOf(v.drawable).createdFromResId

    /** Waits until the screen's play button is wired to the service (its MediaBrowser connected). */
    private fun connected(button: View) = assertTrue(StartApp.waitUntil { button.hasOnClickListeners() })

    @Test
    fun liveTabListsStreamsAndPodcastPagesAndOpensThem() {
        val c = liveTab()
        val adapter = list(c).adapter as AudioContentAdapter
        // The adapter fills asynchronously, so the test waits for at least one LiveAudio and one
        // PodcastHomeBlock.
        assertTrue(StartApp.waitUntil { adapter.data.any { it is LiveAudio } && adapter.data.any { it is PodcastHomeBlock } })
        assertEquals("Gameday Radio Network", adapter.data.filterIsInstance<LiveAudio>().first { it.uuid == "live-audio-1" }.title)
        // podcasts newest first, 25 a page; reaching the end of the list loads the second page
        assertEquals("Coach's Corner, episode 27", adapter.data.filterIsInstance<PodcastHomeBlock>().first().podcastTitle)
        // Scrolling to the last item loads the next page: 25 podcasts on page one plus 2 on page
        // two give the 27 awaited next.
        list(c).scrollToPosition(adapter.itemCount - 1)
        assertTrue(StartApp.waitUntil { adapter.data.filterIsInstance<PodcastHomeBlock>().size == 27 })

        tapRow(c, "Coach's Corner, episode 27")
        val podcast = FragmentPodcastBinding.bind(opened(c, R.id.podcastFragment))
        assertEquals("Coach's Corner, episode 27", podcast.tvEpisodeTitle.text.toString())
        assertEquals("Coach's Corner", podcast.tvSeriesTitle.text.toString())

        StartApp.navController(c).popBackStack()
        opened(c, R.id.tab_content)
        tapRow(c, "Gameday Radio Network")
        val live = FragmentLiveAudio2Binding.bind(opened(c, R.id.liveAudio2Fragment))
        // The live screen gets the stream's uuid as a navigation argument and fills its texts only
        // after loading, hence the wait on the description.
        assertEquals("live-audio-1", StartApp.navController(c).currentBackStackEntry!!.arguments!!.getString("uuid"))
        assertTrue(StartApp.waitUntil { live.tvEpisodeDescription.text.toString() == "Gameday Radio Network" })
        assertEquals("Men's Basketball at Northfield State", live.tvSeriesTitle.text.toString())
    }

    @Test
    fun liveAudiosListSharesAStreamAndOpensItToPlay() {
        val c = launch()
        assertTrue(StartApp.waitUntil { StartApp.destination(c) == R.id.tab_home })
        // Reaches tab_live by navigating directly rather than through the bottom navigation.
        StartApp.navController(c).navigate(R.id.tab_live)
        opened(c, R.id.tab_live)

        tapRow(c, "Football Pregame Show", R.id.btn_share)
        // The share button must start a chooser that wraps an ACTION_SEND intent whose text is the
        // stream URL.
        val chooser = shadowOf(c.get()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("https://audio.example/live/football.mp3", send.getStringExtra(Intent.EXTRA_TEXT))

        tapRow(c, "Football Pregame Show")
        val screen = FragmentLiveAudioBinding.bind(opened(c, R.id.liveAudioFragment))
        assertEquals("Football Pregame Show", screen.tvEpisodeDescription.text.toString())
        // A click before the button has a listener would do nothing, so the test waits for the
        // connection first.
        connected(screen.btnPlayPause)
        screen.btnPlayPause.performClick()
        assertTrue(StartApp.waitUntil { icon(screen.btnPlayPause) == R.drawable.ic_round_pause })
        // The media info provider appends to sources each time a player is given a source, so the
        // last entry belongs to the latest play request.
        assertEquals(DataSource.toDataSource("https://audio.example/live/football.mp3"), audio.sources.last())
        assertTrue(audio.player().isPlaying)

        // the volume slider sets the music stream's volume
        val am = ctx.getSystemService(AudioManager::class.java)!!
        // Calls the SeekBar's listener directly with progress 3 and fromUser true; the assertion
        // then reads the music stream's volume back from AudioManager.
        shadowOf(screen.sbVolume).onSeekBarChangeListener.onProgressChanged(screen.sbVolume, 3, true)
        assertEquals(3, am.getStreamVolume(AudioManager.STREAM_MUSIC))
    }

    @Test
    fun podcastScreenPlaysThroughTheServiceWithItsTransportControls() {
        val c = liveTab()
        tapRow(c, "Coach's Corner, episode 27")
        val screen = FragmentPodcastBinding.bind(opened(c, R.id.podcastFragment))
        connected(screen.btnPlayPause)
        screen.btnPlayPause.performClick()
        assertTrue(StartApp.waitUntil { icon(screen.btnPlayPause) == R.drawable.ic_round_pause })
        // the replacement's stream URL reached the player through the service
        assertEquals(DataSource.toDataSource("https://audio.example/podcasts/701.mp3"), audio.sources.last())
        // DURATION is the length the media info provider reports for every source, so both the
        // duration text and the progress maximum follow from it.
        assertEquals(FormatUtils.getHoursMinSec(AudioService.DURATION), screen.tvDuration.text.toString())
        assertEquals(AudioService.DURATION, screen.progress.max)
        assertEquals("Coach's Corner, episode 27",
            shadowOf(audio.service.get()).lastForegroundNotification.extras.getCharSequence("android.title").toString())

        val player = audio.player()
        screen.btnFf.performClick()
        // Fast forward must take the position to at least 15000 ms and rewind back under it; each
        // wait lets the player's clock run.
        assertTrue(StartApp.waitUntil { player.currentPosition >= 15000 })
        screen.btnRew.performClick()
        assertTrue(StartApp.waitUntil { player.currentPosition < 15000 })
        // a tap at the middle of the progress bar seeks to the middle
        val x = screen.progress.width / 2f
        // A zero width would put the touch at x 0 and seek to the start, so the layout must have
        // sized the bar.
        assertTrue(screen.progress.width > 0)
        screen.progress.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 1f, 0))
        // With DURATION 1_500_000 the middle is 750_000, so the position must land in
        // 749_000..755_000, allowing for playback after the seek.
        assertTrue(StartApp.waitUntil { player.currentPosition in AudioService.DURATION / 2 - 1000..AudioService.DURATION / 2 + 5000 })
        // The bar's own progress is awaited separately and only with a lower bound, since playback
        // continues.
        assertTrue(StartApp.waitUntil { screen.progress.progress >= AudioService.DURATION / 2 - 1000 })

        screen.btnPlayPause.performClick()
        assertTrue(StartApp.waitUntil { icon(screen.btnPlayPause) == R.drawable.ic_round_play })
        assertFalse(player.isPlaying)
    }

    @Test
    fun podcastScreenLoadsAPodcastByIdAndPlaysIt() {
        val c = liveTab()
        // Navigates with a null podcast and only the id 702, so the screen must fetch the episode
        // itself before it can play it.
        StartApp.navController(c).navigate(PodcastsFragmentDirections.actionGlobalPodcastFragment(null, 702))
        val screen = FragmentPodcastBinding.bind(opened(c, R.id.podcastFragment))
        assertTrue(StartApp.waitUntil { screen.tvEpisodeTitle.text.toString() == "Locker Room Talk, episode 26" })
        connected(screen.btnPlayPause)
        screen.btnPlayPause.performClick()
        assertTrue(StartApp.waitUntil { icon(screen.btnPlayPause) == R.drawable.ic_round_pause })
        assertEquals(DataSource.toDataSource("https://audio.example/podcasts/702.mp3"), audio.sources.last())
    }

    @Test
    fun liveStreamByUuidPlaysAndTheMiniPanelOnTheTabsDrivesTheService() {
        val c = liveTab()
        tapRow(c, "Gameday Radio Network")
        val screen = FragmentLiveAudio2Binding.bind(opened(c, R.id.liveAudio2Fragment))
        assertTrue(StartApp.waitUntil { screen.tvEpisodeDescription.text.toString() == "Gameday Radio Network" })
        connected(screen.btnPlayPause)
        screen.btnPlayPause.performClick()
        assertTrue(StartApp.waitUntil { icon(screen.btnPlayPause) == R.drawable.ic_round_pause })
        assertEquals(DataSource.toDataSource("https://audio.example/live/gdn.mp3"), audio.sources.last())

        val panel = StartApp.binding(c).audioControlPanel
        // While the stream's own screen is shown the panel is hidden; going back to tab_content
        // must show it.
        assertFalse(panel.root.isShown)
        StartApp.navController(c).popBackStack()
        opened(c, R.id.tab_content)
        // Visibility and a listener on the toggle are both awaited, as a click without a listener
        // would do nothing.
        assertTrue(StartApp.waitUntil { panel.root.isShown && panel.btnToggle.hasOnClickListeners() })
        assertEquals("Gameday Radio Network", panel.tvAudioTitle.text.toString())

        panel.btnToggle.performClick()
        // state() reads from a new controller on the session, which the routed binder answers with
        // the last state the session set.
        assertTrue(StartApp.waitUntil { audio.state() == PlaybackStateCompat.STATE_PAUSED })
        assertFalse(audio.player().isPlaying)
        assertTrue(panel.root.isShown)
        panel.btnToggle.performClick()
        assertTrue(StartApp.waitUntil { audio.state() == PlaybackStateCompat.STATE_PLAYING && audio.player().isPlaying })
        panel.btnClose.performClick()
        assertTrue(StartApp.waitUntil { audio.state() == PlaybackStateCompat.STATE_STOPPED && !panel.root.isShown })
        assertFalse(audio.player().isPlaying)
    }

    @Test
    fun theMiniPanelShowsTheTitleOfMediaWithoutCoverArt() {
        val c = liveTab()
        val podcast = PodcastHomeBlock(701, "Football", null, "https://audio.example/podcasts/701.mp3",
            "Coach's Corner, episode 27", "This week on Coach's Corner.", "Coach's Corner", 1)
        // Starts playback through the service's controller alone, with no screen involved, so the
        // panel has only the session to draw from; the episode travels in the extras under the key
        // podcast.
        audio.controller.transportControls.playFromMediaId(podcast.mediaId, Bundle().apply { putParcelable("podcast", podcast) })
        val panel = StartApp.binding(c).audioControlPanel
        assertTrue(StartApp.waitUntil { panel.root.isShown && audio.state() == PlaybackStateCompat.STATE_PLAYING })
        assertEquals("Coach's Corner, episode 27", panel.tvAudioTitle.text.toString())
    }
}

/**
 * The framework MediaController as it runs on a device: everything through its session binder
 * (Robolectric's own shadow keeps metadata and callbacks to itself).
 */
@Implements(MediaController::class)
class RoutedMediaController

/**
 * The app's MediaPlaybackService, created as Android creates it when the app's MediaBrowsers bind
 * to it. Robolectric has no system media session service (the session's binders are empty
 * proxies), so here its binders are joined as that service joins them: what controllers send
 * (transport controls, media buttons) reaches the session's callback, and the metadata and
 * playback state the session sets reach the controllers. Test classes using it run with
 * RoutedMediaController.
 */
class AudioService private constructor(val service: ServiceController<MediaPlaybackService>) {
    /** Every data source the players were given, in order. */
    val sources = mutableListOf<DataSource>()
    /**
     * Filled once in start with the players the service created during create; player() requires
     * exactly one.
     */
    private val players = mutableListOf<android.media.MediaPlayer>()
    /**
     * Callbacks registered through the routed controller binder; the copy-on-write list lets one
     * register or unregister while a dispatch iterates without a ConcurrentModificationException.
     */
    private val controllerCallbacks = CopyOnWriteArrayList<IInterface>()
    /**
     * The last metadata and playback state the session set, kept as the framework objects passed
     * through the binder and returned by getMetadata and getPlaybackState; null until first set.
     */
    @Volatile private var metadata: Any? = null
    @Volatile private var playbackState: Any? = null

    /**
     * Read by reflection from the service's private mediaSession field on every access.
     */
    val session: MediaSessionCompat
        get() = field(MediaPlaybackService::class.java, "mediaSession").get(service.get()) as MediaSessionCompat

    /** A controller on the service's session, like the ones the app's screens create. */
    val controller: MediaControllerCompat get() = MediaControllerCompat(RuntimeEnvironment.getApplication(), session.sessionToken)

    fun state() = controller.playbackState?.state

    /** The service's player (one MediaPlayer for its lifetime). */
    fun player() = players.single()

    /** Runs the main looper for the given time (the players' clock). */
    fun play(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    companion object {
        // Every source reports this duration, 1_500_000 ms or 25 minutes, with a 300 ms
        // preparation delay set in start.
        const val DURATION = 1_500_000
        /** This stream fails one second into playback. */
        const val BROKEN_URL = "https://audio.example/live/broken.mp3"

        // The create listener and media info provider are installed before the service is created,
        // so its player is caught and every source is recorded. The provider lambda reads the
        // lateinit variable when called and must not run before audio is assigned. Routing
        // follows, then Robolectric answers binds to MediaPlaybackService with the service's
        // onBind binder, which is how MainActivity's MediaBrowser reaches this instance.
        fun start(): AudioService {
            val ctx = RuntimeEnvironment.getApplication()
            lateinit var audio: AudioService
            val created = mutableListOf<android.media.MediaPlayer>()
            ShadowMediaPlayer.setCreateListener { player, _ -> created += player }
            ShadowMediaPlayer.setMediaInfoProvider { source ->
                audio.sources += source
                ShadowMediaPlayer.MediaInfo(DURATION, 300).apply {
                    // Only BROKEN_URL gets an error, scheduled 1000 ms into playback with
                    // MEDIA_ERROR_SERVER_DIED.
                    if (source == DataSource.toDataSource(BROKEN_URL)) scheduleErrorAtOffset(1000, android.media.MediaPlayer.MEDIA_ERROR_SERVER_DIED, 0)
                }
            }
            audio = AudioService(Robolectric.buildService(MediaPlaybackService::class.java).create())
            audio.players += created
            audio.route()
            shadowOf(ctx).setComponentNameAndServiceForBindService(ComponentName(ctx, MediaPlaybackService::class.java),
                audio.service.get().onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)))
            return audio
        }

        // Walks from the type up through its superclasses, takes the first field declared with
        // that name and makes it accessible; firstNotNullOf throws NoSuchElementException if no
        // class declares it.
        private fun field(type: Class<*>, name: String): Field =
            generateSequence(type) { it.superclass }.firstNotNullOf { t -> t.declaredFields.firstOrNull { it.name == name } }
                .apply { isAccessible = true }

        // A method without arguments arrives with null args, replaced by an empty array so answers
        // can index and spread them alike.
        private fun proxy(type: Class<*>, answer: (Method, Array<Any?>) -> Any?): Any =
            Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, a -> answer(m, a ?: emptyArray()) }
    }

    /**
     * Swaps the framework session's binder and its token's binder for proxies. The session proxy
     * stores setMetadata and setPlaybackState and forwards them to each registered controller
     * callback. The controller proxy serves those stored values, keeps the callback list and turns
     * commands into calls on the session's callback stub; anything else goes to the original
     * binders.
     */
    private fun route() {
        val compat = session
        val fwk = compat.mediaSession as MediaSession
        val sessionCallback = field(MediaSession::class.java, "mCbStub").get(fwk)
        val sessionBinder = field(MediaSession::class.java, "mBinder")
        val controllerBinder = field(MediaSession.Token::class.java, "mBinder")
        val emptySession = sessionBinder.get(fwk)
        val emptyController = controllerBinder.get(fwk.sessionToken)
        val callbackType = Class.forName("android.media.session.ISessionCallback")
        val controllerCallbackType = Class.forName("android.media.session.ISessionControllerCallback")
        // The session callback methods take a calling pid and uid, which are taken from this
        // process.
        val pid = Process.myPid()
        val uid = Process.myUid()

        sessionBinder.set(fwk, proxy(Class.forName("android.media.session.ISession")) { m, args ->
            when (m.name) {
                "setMetadata" -> {
                    metadata = args[0]
                    // Invokes onMetadataChanged on each registered callback in registration order.
                    controllerCallbacks.forEach { controllerCallbackType.getMethod("onMetadataChanged", MediaMetadata::class.java).invoke(it, args[0]) }
                }
                "setPlaybackState" -> {
                    playbackState = args[0]
                    controllerCallbacks.forEach { controllerCallbackType.getMethod("onPlaybackStateChanged", PlaybackState::class.java).invoke(it, args[0]) }
                }
                else -> m.invoke(emptySession, *args)
            }
        })
        val routed = proxy(Class.forName("android.media.session.ISessionController")) { m, args ->
            when (m.name) {
                "getMetadata" -> metadata
                "getPlaybackState" -> playbackState
                "registerCallback" -> controllerCallbacks.add(args[1] as IInterface)
                "unregisterCallback" -> controllerCallbacks.removeIf { it.asBinder() == (args[0] as IInterface).asBinder() }
                "sendMediaButton" -> {
                    // A media button becomes onMediaButton with this process's pid and uid, an
                    // ACTION_MEDIA_BUTTON intent carrying the KeyEvent, sequence 0 and no result
                    // receiver; true is the call's result.
                    callbackType.getMethod("onMediaButton", String::class.java, Int::class.java, Int::class.java,
                        Intent::class.java, Int::class.java, ResultReceiver::class.java)
                        .invoke(sessionCallback, args[0], pid, uid, Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, args[1] as KeyEvent), 0, null)
                    true
                }
                else -> {
                    // play(pkg, ...) -> onPlay(pkg, pid, uid, ...), and so on for each transport command
                    val target = callbackType.methods.firstOrNull {
                        // Matches by name and by two more parameters than the call has, for pid
                        // and uid: pause(pkg) finds onPause with three parameters.
                        it.name == "on" + m.name.replaceFirstChar { c -> c.uppercase() } && it.parameterCount == args.size + 2
                    }
                    // The package stays first, pid and uid follow, then the remaining arguments; a
                    // command with no matching callback method goes to the original controller
                    // binder.
                    if (target != null) target.invoke(sessionCallback, args[0], pid, uid, *args.drop(1).toTypedArray())
                    else m.invoke(emptyController, *args)
                }
            }
        }
        // Controllers built from the token from now on, such as controller and the app's screens,
        // get the routed binder.
        controllerBinder.set(fwk.sessionToken, routed)
        // the controller the session made for itself before this
        val own = field(MediaControllerCompat::class.java, "mImpl").get(field(MediaSessionCompat::class.java, "mController").get(compat))
        field(MediaController::class.java, "mSessionBinder").set(field(own.javaClass, "mControllerFwk").get(own), routed)
    }
}

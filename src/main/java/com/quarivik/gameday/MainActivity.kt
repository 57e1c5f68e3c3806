/*
 * Hosts the app's navigation graph and restyles one shared toolbar, status bar, bottom bar and
 * audio mini-player each time the destination changes. Destination ids are grouped into lists
 * (fullscreen, tab, white, red, transparent), and the destination listener checks them in a fixed
 * order to pick one toolbar setup method. Push extras and deep links from the launch intent and
 * from onNewIntent go through handlePushDeepLinks, which starts a view intent, starts CUEActivity,
 * or passes the intent to the NavController. A MediaBrowserCompat connected in onStart and
 * disconnected in onStop supplies the MediaControllerCompat whose callback keeps the mini-player
 * in sync. Game-day mode comes from Prefs and vmRoot.toggleMode, and preference changes reapply it
 * while the activity is alive.
 */
package com.quarivik.gameday

import android.content.ComponentName
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.quarivik.gameday.audioplayer.MediaPlaybackService
import com.quarivik.gameday.data.rest.RestClient
import com.quarivik.gameday.databinding.ActivityMainBinding
import com.quarivik.gameday.hogsplus.HogsPlusMainActivity
import com.quarivik.gameday.home.HomeFragment
import com.quarivik.gameday.model.HOME_PAGE_MODE
import com.quarivik.gameday.utils.Analytics
import com.quarivik.gameday.utils.FormatUtils
import com.quarivik.gameday.utils.Prefs
import com.quarivik.gameday.utils.Utils
import com.quarivik.gameday.utils.WMTMenuItem
import com.bumptech.glide.Glide
import com.cueaudio.live.CUEActivity
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDate

/**
 * The auth listener is added in onStart and removed in onStop, so the profile image refreshes only
 * while the activity is started. The preference listener is registered in onCreate and
 * unregistered in onDestroy.
 */
class MainActivity : AppCompatActivity(),
        FirebaseAuth.AuthStateListener,
        SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Assigned in onCreate before any other member touches a view, and every view access goes
     * through it.
     */
    private lateinit var binding: ActivityMainBinding

    /**
     * Built in onCreate and only connected between onStart and onStop, so it is null before
     * onCreate and is used through safe calls.
     */
    private var mediaBrowser: MediaBrowserCompat? = null

    private lateinit var navController: NavController

    /**
     * Nothing in this class cancels this scope, so push handling and reporting launched here are
     * not tied to the activity's lifecycle.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO)

    /**
     * Holds toggleMode, which outlives configuration changes, so the chosen game-day mode is
     * restored when the toolbar is rebuilt.
     */
    private val vmRoot by viewModels<RootViewModel>()

    // These are the screens that are FULL SCREEN - no toolbar and no bottom bar
    private val fullscreens = arrayListOf(R.id.splashFragment)
    /**
     * Membership here decides whether the bottom bar is shown and whether the audio panel may
     * appear. showAudioControlPanel checks it again, so the panel stays hidden off these screens.
     */
    private val tabs = arrayListOf(
            R.id.tab_home, R.id.tab_tickets, R.id.tab_live, R.id.tab_content,
            R.id.tab_hogs_plus,
            R.id.tab_more, R.id.tab_paciolan_tickets
    )
    // white toolbar screens
    private val whiteToolbarScreens = arrayListOf(
            R.id.settingsFragment,
            R.id.myTeamsFragment,
            R.id.profileFragment,
            R.id.signUpFragment, R.id.loginFragment, R.id.resetPwdFragment,
            R.id.pickTeamsFragment
    )
    // red toolbar screens
    private val redToolbarScreens = arrayListOf(
            R.id.webPageFragment,
            R.id.inboxFragment,
            R.id.eventFragment,
            R.id.scheduleFragment, R.id.scheduleDateFragment, R.id.scheduleSportFragment,
            R.id.newsFragment,
            R.id.videoFragment, R.id.sportsFragment, R.id.rosterFragment,
            R.id.newsItemFragment
    )
    // transparent toolbar screens
    private val transparentToolbarScreens = arrayListOf(
            R.id.podcastFragment, R.id.liveAudioFragment, R.id.liveAudio2Fragment
    )

    /**
     * Only two keys are handled and every other key is ignored. These changes arrive while the
     * activity is registered, which is from onCreate to onDestroy.
     */
    override fun onSharedPreferenceChanged(prefs: SharedPreferences?, key: String?) {
        if (key == "prefGamedayEnabled") {
            binding.gamedayToggle.isVisible = Prefs.isGamedayEnabled(this)
            if (Prefs.isGamedayEnabled(this)) {
                binding.gamedayToggle.setMode(vmRoot.toggleMode)
                binding.gamedayToggle.addOnToggleChangedListener { showTabMode(it) }
                // The listener is told DEFAULT here whatever mode was just set on the toggle, and
                // the same happens in the disabled branch below.
                onToggleChanged(HOME_PAGE_MODE.DEFAULT)
            } else {
                binding.gamedayToggle.setMode(HOME_PAGE_MODE.DEFAULT)
                binding.gamedayToggle.addOnToggleChangedListener { }
                onToggleChanged(HOME_PAGE_MODE.DEFAULT)
            }
        } else if (key == "prefGamedayLabel") {
            // A null label becomes an empty string, and surrounding spaces are dropped, so "  Game
            // Day " is shown as "Game Day".
            val gamedayLabel = Prefs.getGamedayLabel(this)?.trim() ?: ""
            binding.gamedayToggle.setGamedayLabel(gamedayLabel)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Sets the initial visibility, before any destination is known; the tab toolbar setup
        // later sets it again from the same preference.
        binding.gamedayToggle.isVisible = Prefs.isGamedayEnabled(this)

        setSupportActionBar(binding.toolbar)
        navController = findNavController(R.id.nav_host_fragment)
        // Top-level destinations get no up arrow from setupWithNavController. tab_live and
        // tab_tickets are in tabs but not in this set, so the navigation setup treats them as
        // non-top-level.
        val topLevels = hashSetOf(
                R.id.tab_home, R.id.tab_content,
                R.id.tab_hogs_plus, R.id.tab_paciolan_tickets, R.id.tab_more
        )
        // A null openable layout means no drawer toggle, and a null fallback listener means
        // nothing else is tried when up navigation cannot be handled.
        val appBarConfiguration = AppBarConfiguration
                .Builder(topLevels)
                .setOpenableLayout(null)
                .setFallbackOnNavigateUpListener(null)
                .build()
        binding.toolbar.setupWithNavController(navController, appBarConfiguration)

        setupBottomBar()
        binding.bottomNavigation.setupWithNavController(navController)

        // Runs on every destination change. Fullscreen ids hide all chrome. Otherwise the bottom
        // bar follows tabs, the audio panel appears only on tabs with a playing or paused session,
        // and the toolbar style is picked by checking the white, tab, red and transparent lists in
        // that order. An id in none of them keeps the previous styling.
        navController.addOnDestinationChangedListener { _, destination, args ->
            if (fullscreens.contains(destination.id)) {
                binding.toolbar.isGone = true
                binding.bottomNavigation.isGone = true
                hideAudioControlPanel()
            } else {
                binding.toolbar.isVisible = true
                binding.bottomNavigation.isVisible = tabs.contains(destination.id)

                if (tabs.contains(destination.id)) {
                    val mediaController = MediaControllerCompat.getMediaController(this)
                    val state = mediaController?.playbackState
                    // No controller yet (before onConnected) or any other state, such as buffering
                    // or stopped, hides the panel.
                    if (state?.state == PlaybackStateCompat.STATE_PLAYING || state?.state == PlaybackStateCompat.STATE_PAUSED) {
                        showAudioControlPanel()
                    } else {
                        hideAudioControlPanel()
                    }
                } else {
                    binding.bottomNavigation.isGone = true
                    hideAudioControlPanel()
                }

                if (whiteToolbarScreens.contains(destination.id)) {
                    setupWhiteToolbar(getTitle(destination.id))
                } else if (tabs.contains(destination.id)) {
                    if (destination.id == R.id.tab_home) {
                        setupToolbarForHomeTab()
                    } else {
                        setupToolbarForOtherTabs()
                    }
                } else if (redToolbarScreens.contains(destination.id)) {
                    // A "title" string argument wins over the lookup table. For example,
                    // eventFragment without one gets null from getTitle, and the red toolbar then
                    // shows no text.
                    val title = args?.getString("title") ?: getTitle(destination.id, args)
                    setupRedToolbar(title)
                } else if (transparentToolbarScreens.contains(destination.id)) {
                    val title = args?.getString("title") ?: getTitle(destination.id, args)
                    setupTransparentToolbar(title)
                }

                // Runs after the styling above, so a video in landscape hides the toolbar even
                // though it was made visible earlier in this listener.
                if (destination.id == R.id.videoFragment && isInLandscapeMode()) {
                    binding.toolbar.isGone = true
                } else {
                    binding.toolbar.isVisible = true
                }
            }
        }

        mediaBrowser = MediaBrowserCompat(this,
                ComponentName(this, MediaPlaybackService::class.java),
                connectionCallbacks,
                null)

        // A navigate failure, such as an action not valid from the current destination, is printed
        // instead of crashing the app.
        binding.ivActionProfile.setOnClickListener {
            // navigate to settings page
            try {
                navController.navigate(R.id.action_global_navigation_settings)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        // Handle Push (if came when app was dead, e.g. push message opened app)
        if (!wasLaunchedFromRecents()) {
            // A launch from recents carries the original launch intent, so skipping here keeps an
            // old push from being handled again.
            intent?.extras?.let { data ->
                ioScope.launch {
                    // Runs on the IO dispatcher while handlePushDeepLinks runs on the main thread,
                    // with no ordering between the two.
                    Utils.handlePushExtras(data, this@MainActivity)
                }
            }
            handlePushDeepLinks(intent)
        }

        // If getPrefs returns null, no listener is registered and the toggle does not follow later
        // preference changes.
        Prefs.getPrefs(this)?.registerOnSharedPreferenceChangeListener(this)

        val gamedayLabel = Prefs.getGamedayLabel(this)?.trim() ?: ""
        binding.gamedayToggle.setGamedayLabel(gamedayLabel)
    }

    override fun onDestroy() {
        Prefs.getPrefs(this)?.unregisterOnSharedPreferenceChangeListener(this)
        // Drops the reselect callback, which captures this activity, before the activity is
        // destroyed.
        binding.bottomNavigation.clearHomeReselectedCallback()
        super.onDestroy()
    }

    private fun wasLaunchedFromRecents(): Boolean {
        // True only when the launched-from-history bit is set, whatever other flags the intent
        // carries.
        return intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY == Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY
    }

    /**
     * Does nothing when the intent has no extras. Otherwise it logs every extra, reports the push
     * id, records analytics, then routes on click_action.
     */
    private fun handlePushDeepLinks(deepLinkIntent: Intent?) {
        deepLinkIntent?.extras?.also { data ->
            // print values
            for (key in data.keySet()) {
                // The try keeps an exception while reading or printing one key from stopping the
                // logging of the rest.
                try {
                    val keyAndValue = "$key -> ${data[key]}"
                    Log.d("PushContentDesc", keyAndValue)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Report the push notification id
            val pushId = data["_push_notification_id"]
            // Any value type is accepted through toString. The report uses a new RestClient on the
            // IO scope and is not awaited.
            pushId?.toString()?.let {
                val api = RestClient()
                ioScope.launch {
                    api.handlePushNotificationId(it)
                }
            }

            //Handle Push Opened
            val messageTitle = data["message_title"]
            // Analytics are recorded only when message_title is present. Both received and opened
            // are logged at open time, with a possibly null push id.
            messageTitle?.toString()?.let {
                val pushId = data["_push_notification_id"]
                Analytics.pushReceived(pushId?.toString(), it, this@MainActivity)
                Analytics.pushOpened(pushId?.toString(), it, this@MainActivity)
            }

            // handle deep link
            val clickAction = data.getString("click_action", "")
            val clickActionValue = data.getString("click_action_value", "")
            // getString with a "" default turns a missing key into "". Both click_action and
            // click_action_value must be non-empty to reach the link branches below; open_cue is
            // reached whether or not a value is present. A non-empty pair with any other action
            // starts nothing.
            if (clickAction != "" && clickActionValue != "" && !clickAction.equals("open_cue", ignoreCase = true)) {
                if (clickAction.equals("open_deeplink", ignoreCase = true)) {
                    startActivity(Intent(Intent.ACTION_VIEW).apply {
                        this.data = Uri.parse(clickActionValue)
                    })
                } else if (clickAction.equals("open_url", ignoreCase = true)) {
                    // A parse failure is printed and leaves uri null, which falls to the else
                    // branch below and wraps the raw value.
                    val uri: Uri? = try {
                        Uri.parse(clickActionValue)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                    if (uri?.scheme?.equals("sampleapp", ignoreCase = true) == true) {
                        // app scheme link: re-open its url parameter
                        val strUrl = uri.getQueryParameter("url")
                        if (strUrl != null) {
                            startActivity(Intent(Intent.ACTION_VIEW).apply {
                                this.data = Uri.parse("sampleapp://openURL?url=${Uri.encode(strUrl)}")
                            })
                        }
                    } else {
                        startActivity(Intent(Intent.ACTION_VIEW).apply {
                            this.data = Uri.parse("sampleapp://openURL?url=${Uri.encode(clickActionValue)}")
                        })
                    }
                }
            } else if (clickAction.equals("open_cue", ignoreCase = true)) {
                // Passes the boolean extra arg:enable_navigation_menu as true to CUEActivity.
                startActivity(Intent(this, CUEActivity::class.java).apply {
                    putExtra("arg:enable_navigation_menu", true)
                })
            } else {
                // Reached when click_action or its value is empty and the action is not open_cue;
                // the NavController then matches the intent's own deep-link data.
                navController.handleDeepLink(deepLinkIntent)
            }
        }
    }

    /**
     * Intents with extras take the push path; those without go straight to the NavController. A
     * null intent is ignored.
     */
    private fun handleDeepLink(deepLinkIntent: Intent?) {
        deepLinkIntent?.let {
            if (it.extras != null) {
                handlePushDeepLinks(it)
            } else {
                navController.handleDeepLink(it)
            }
        }
    }

    /**
     * Unlike onCreate, there is no recents check here, and handlePushExtras is launched even when
     * the intent has no extras.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        ioScope.launch {
            Utils.handlePushExtras(intent?.extras, this@MainActivity)
        }
        handleDeepLink(intent)
    }

    private fun setupBottomBar() {
        // The custom bar is given its items here; the hogs_plus_tab_id item is paired with a
        // middle-button callback that opens a separate activity instead of a graph destination.
        val menuItems = arrayListOf(
                WMTMenuItem(R.drawable.ic_home2, R.string.home, R.id.tab_home),
                WMTMenuItem(R.drawable.ic_hphones, R.string.live, R.id.tab_content),
                WMTMenuItem(R.drawable.ic_hogs_plus, R.string.hogs_plus, R.id.hogs_plus_tab_id),
                WMTMenuItem(R.drawable.ic_tickets2, R.string.tickets_tab_label, R.id.tab_paciolan_tickets),
                WMTMenuItem(R.drawable.ic_list_bulleted, R.string.more, R.id.tab_more)
        )
        //attach callback if we click on middle button
        binding.bottomNavigation.setOnMiddleBtnCallback {
            val intent = Intent(this,HogsPlusMainActivity::class.java)
            startActivity(intent)

        }
        binding.bottomNavigation.setMenuItems(menuItems, 0)
        // Scrolls to the top only when the nav host's first child fragment is a HomeFragment;
        // otherwise nothing happens, and errors are printed.
        binding.bottomNavigation.setHomeReselectedCallback {
            try {
                val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
                val fragment0 = navHost?.childFragmentManager?.fragments?.getOrNull(0)
                if (fragment0 is HomeFragment) {
                    fragment0.scrollToTop()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun isInLandscapeMode() : Boolean {
        return resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    /**
     * Fires on sign-in, sign-out and when the listener is first added in onStart.
     */
    override fun onAuthStateChanged(auth: FirebaseAuth) {
        updateUserPicture()
    }

    override fun onStart() {
        super.onStart()
        // Pairs with disconnect in onStop. Once connected, connectionCallbacks builds the
        // transport controls.
        mediaBrowser?.connect()
        FirebaseAuth.getInstance().addAuthStateListener(this)
    }

    override fun onStop() {
        // The callback is unregistered from the controller set on the activity before
        // disconnecting, so no playback updates reach the views while stopped.
        MediaControllerCompat.getMediaController(this)?.unregisterCallback(controllerCallback)
        mediaBrowser?.disconnect()
        FirebaseAuth.getInstance().removeAuthStateListener(this)
        super.onStop()
    }

    private fun setWhiteStatusBar() {
        // Assigning only the light-status-bar flag drops every other systemUiVisibility flag, and
        // it makes the status bar icons dark on the white bar.
        window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window?.statusBarColor = ResourcesCompat.getColor(resources, R.color.white, null)
    }

    private fun setDarkStatusBar(@ColorRes color: Int) {
        // Clears only the light-status-bar bit and keeps the other flags, so icons turn light on
        // the coloured bar.
        val newAppearance =  window?.decorView?.systemUiVisibility?.and(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()) ?: View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window?.decorView?.systemUiVisibility = newAppearance
        window?.statusBarColor = ResourcesCompat.getColor(resources, color, null)
    }

    /**
     * Auth callbacks can arrive after destruction, and Glide refuses to start a load for a
     * destroyed activity. A null photo URL shows the fallback profile icon.
     */
    private fun updateUserPicture() {
        if (isDestroyed) {
            return
        }
        val user = FirebaseAuth.getInstance().currentUser
        val photoUri = user?.photoUrl

        Glide.with(binding.ivActionProfile)
                .load(photoUri)
                .fallback(R.drawable.ic_profile)
                .placeholder(R.drawable.ic_profile)
                .circleCrop()
                .into(binding.ivActionProfile)
    }

    /**
     * Used only for the home tab. It restores vmRoot.toggleMode so the toolbar colours match the
     * last chosen mode, and it attaches a toggle listener on each call.
     */
    private fun showTabToolbarUI() {
        binding.toolbarContent.isVisible = true
        binding.gamedayToggle.isVisible = Prefs.isGamedayEnabled(this)

        binding.ivActionProfile.isVisible = true
        binding.ivHomeLogo.isVisible = true
        updateUserPicture()
        showTabMode(vmRoot.toggleMode)

        if (Prefs.isGamedayEnabled(this)) {
            binding.gamedayToggle.setMode(vmRoot.toggleMode)
            binding.gamedayToggle.addOnToggleChangedListener {
                showTabMode(it)
            }
        }
    }

    /**
     * A no-op until a screen calls setOnToggleChangedListener. Only one listener is held, and a
     * later call replaces the earlier one.
     */
    private var onToggleChanged: (mode: HOME_PAGE_MODE) -> Unit = { }

    fun setOnToggleChangedListener(listener: (mode: HOME_PAGE_MODE) -> Unit) {
        onToggleChanged = listener
    }

    /**
     * When game-day is enabled, it saves the mode, swaps the logo, toolbar background and status
     * bar colour, then notifies the listener. When disabled, only the red status bar is applied;
     * the mode is not saved and the listener is not called.
     */
    private fun showTabMode(mode: HOME_PAGE_MODE) {
        if (Prefs.isGamedayEnabled(this)) {
            vmRoot.toggleMode = mode
            if (mode == HOME_PAGE_MODE.DEFAULT) {
                binding.ivHomeLogo.setImageResource(R.drawable.logo_black)
                binding.toolbar.background = ResourcesCompat.getDrawable(resources, R.drawable.toolbar_bg_red_curved, null)
                setDarkStatusBar(R.color.red_main2)
            } else {
                binding.ivHomeLogo.setImageResource(R.drawable.logo_red)
                binding.toolbar.background = ResourcesCompat.getDrawable(resources, R.drawable.toolbar_bg_black_curved, null)
                setDarkStatusBar(R.color.black_fg_toggle)
            }
            onToggleChanged(mode)
        } else {
            setDarkStatusBar(R.color.red_main2)
        }
    }

    /**
     * Called by every non-home toolbar style so the home-only logo, profile image and toggle never
     * show on other screens.
     */
    private fun hideTabToolbarUI() {
        binding.toolbarContent.isVisible = false
        binding.gamedayToggle.isVisible = false
        binding.ivActionProfile.isVisible = false
        binding.ivHomeLogo.isVisible = false

        // attach a no-op toggle listener
        binding.gamedayToggle.addOnToggleChangedListener { }
    }

    /**
     * Forces the up slot on, using the small home logo as its icon, even on top-level tabs where
     * setupWithNavController would leave it off.
     */
    private fun setupToolbarForOtherTabs() {
        binding.toolbar.background = ResourcesCompat.getDrawable(resources, R.drawable.toolbar_bg_red_curved, null)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.title = null
        binding.toolbar.title = null
        supportActionBar?.setHomeAsUpIndicator(R.drawable.home_logo_small)

        hideTabToolbarUI()
        setDarkStatusBar(R.color.red_main2)
    }

    private fun setupToolbarForHomeTab() {
        binding.toolbar.background = ResourcesCompat.getDrawable(resources, R.drawable.toolbar_bg_red_curved, null)
        supportActionBar?.setDisplayShowHomeEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.title = null
        binding.toolbar.title = null
        showTabToolbarUI()
    }

    /**
     * White bar with a grey title, dark back icon and light status bar. Errors from the toolbar
     * setup are printed, so the status bar and hide steps still run.
     */
    private fun setupWhiteToolbar(title: String?) {
        try {
            binding.toolbar.background = ResourcesCompat.getDrawable(resources, R.drawable.bg_white_toolbar, null)
            binding.toolbar.setTitleTextColor(ResourcesCompat.getColor(resources, R.color.grey_1, null))
            supportActionBar?.setDisplayShowHomeEnabled(true)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowTitleEnabled(true)
            supportActionBar?.title = title
            binding.toolbar.title = title
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        setWhiteStatusBar()
        hideTabToolbarUI()
    }

    /**
     * The title is shown only when non-null. getTitle returns null for ids it does not list, which
     * leaves the bar blank.
     */
    private fun setupRedToolbar(title: String?) {
        try {
            binding.toolbar.background = ResourcesCompat.getDrawable(resources, R.drawable.toolbar_bg_red_curved, null)
            binding.toolbar.setTitleTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
            supportActionBar?.setDisplayShowHomeEnabled(true)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowTitleEnabled(title != null)
            supportActionBar?.title = title
            binding.toolbar.title = title
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back_white)

        } catch (e: Exception) {
            e.printStackTrace()
        }
        setDarkStatusBar(R.color.red_main2)

        hideTabToolbarUI()
    }

    /**
     * Like the red style but with a transparent background and a black status bar.
     */
    private fun setupTransparentToolbar(title: String?) {
        try {
            binding.toolbar.background = ResourcesCompat.getDrawable(resources, R.drawable.bg_transparent, null)
            binding.toolbar.setTitleTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
            supportActionBar?.setDisplayShowHomeEnabled(true)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowTitleEnabled(title != null)
            supportActionBar?.title = title
            binding.toolbar.title = title
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back_white)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        setDarkStatusBar(R.color.black)

        hideTabToolbarUI()
    }

    /**
     * Get Screen toolbar title
     */
    private fun getTitle(destinationId: Int, args: Bundle? = null): String? {
        return when (destinationId) {
            R.id.scheduleDateFragment -> {
                // The "date" argument is read as a LocalDate and formatted; a missing date falls
                // back to the generic schedule title.
                val date: LocalDate? = args?.getSerializable("date") as LocalDate?
                date?.let { FormatUtils.getDate(it) } ?: getString(R.string.schedule)
            }
            R.id.inboxFragment -> getString(R.string.inbox)
            R.id.loginFragment -> getString(R.string.login_to_your_account)
            R.id.myTeamsFragment -> getString(R.string.my_teams)
            R.id.newsFragment -> getString(R.string.news)
            R.id.pickTeamsFragment -> getString(R.string.pick_teams)
            R.id.profileFragment -> getString(R.string.edit_profile)
            R.id.resetPwdFragment -> getString(R.string.reset_pwd)
            R.id.scheduleFragment -> getString(R.string.schedule)
            R.id.settingsFragment -> getString(R.string.settings)
            R.id.signUpFragment -> getString(R.string.create_an_account)
            R.id.sportsFragment -> getString(R.string.sports)
            else -> null // NOTE:will leave the toolbar blank without text
        }
    }

    /**
     * From the home tab or team picking, back closes the activity instead of popping the stack;
     * everywhere else uses the default handling.
     */
    override fun onBackPressed() {
        // Home tab and team picking close the whole activity
        val currentDestination = navController.currentDestination
        if (currentDestination?.id == R.id.tab_home || currentDestination?.id == R.id.pickTeamsFragment) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    //region Audio
    private fun buildTransportControls() {
        // Called from onConnected after the controller is stored. If there was no session token,
        // this may be null, and then the buttons do nothing.
        val mediaController = MediaControllerCompat.getMediaController(this)

        // Grab the view for the play/pause button
        binding.audioControlPanel.btnToggle.setOnClickListener {
            val controls = mediaController?.transportControls
            // Playing pauses; any other state, including paused, stopped or none, sends play.
            if (mediaController?.playbackState?.state == PlaybackStateCompat.STATE_PLAYING) {
                controls?.pause()
            } else {
                controls?.play()
            }
        }

        binding.audioControlPanel.btnClose.setOnClickListener {
            mediaController?.transportControls?.stop()
        }

        // Display the initial state
        val metadata = mediaController?.metadata
        val pbState = mediaController?.playbackState

        // Register a Callback to stay in sync
        mediaController?.registerCallback(controllerCallback)

        // The panel is drawn from the current values after the callback is registered, so later
        // changes arrive through controllerCallback.
        updateUI(metadata)
        updateUIControls(pbState)
    }

    private fun updateUI(metadata: MediaMetadataCompat?) {
        // Metadata callbacks can arrive after destruction, and the same Glide restriction applies
        // to the album art load.
        if (isDestroyed) {
            return
        }
        if (metadata != null) {
            val albumArtUrl = metadata.getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI)
            val title = metadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE)
            binding.audioControlPanel.tvAudioTitle.text = title
            if (albumArtUrl != null) {
                Glide.with(binding.audioControlPanel.ivAlbumArt)
                        .load(albumArtUrl)
                        .centerCrop()
                        .into(binding.audioControlPanel.ivAlbumArt)
            } else {
                // Clearing stops any earlier album art load and empties the image when the new
                // item has no art.
                Glide.with(binding.audioControlPanel.ivAlbumArt).clear(binding.audioControlPanel.ivAlbumArt)
            }
            // Returning here keeps the real title. Null metadata falls through, and the title
            // becomes "Podcast".
            return
        }
        binding.audioControlPanel.tvAudioTitle.text = "Podcast"
    }

    /**
     * The same instance is registered in buildTransportControls and unregistered in onStop, so it
     * must stay this one object.
     */
    private var controllerCallback = object : MediaControllerCompat.Callback() {
        override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
            updateUI(metadata)
        }

        override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
            updateUIControls(state)
        }
    }

    private fun updateUIControls(pbState: PlaybackStateCompat?) {
        // Playing shows the panel (still limited to tab screens) with a pause icon. Paused keeps
        // the current visibility and shows a play icon. Every other state, including null, hides
        // the panel and disables both buttons.
        when (pbState?.state) {
            PlaybackStateCompat.STATE_PLAYING -> {
                showAudioControlPanel()
                binding.audioControlPanel.btnToggle.isEnabled = true
                binding.audioControlPanel.btnClose.isEnabled = true
                binding.audioControlPanel.btnToggle.setImageResource(R.drawable.ic_pause_small)
            }
            PlaybackStateCompat.STATE_PAUSED -> {
                binding.audioControlPanel.btnToggle.isEnabled = true
                binding.audioControlPanel.btnClose.isEnabled = true
                binding.audioControlPanel.btnToggle.setImageResource(R.drawable.ic_round_play_18)
            }
            else -> {
                hideAudioControlPanel()
                binding.audioControlPanel.btnToggle.isEnabled = false
                binding.audioControlPanel.btnClose.isEnabled = false
                binding.audioControlPanel.btnToggle.setImageResource(R.drawable.ic_round_play_18)
            }
        }
    }


    private val connectionCallbacks = object : MediaBrowserCompat.ConnectionCallback() {
        // With no session token, no controller is stored, but buildTransportControls still runs
        // against whatever controller the activity already has, or none.
        override fun onConnected() {
            // Get the token for the MediaSession
            mediaBrowser?.sessionToken?.also { token ->

                // Create a MediaControllerCompat
                val mediaController = MediaControllerCompat(
                        this@MainActivity, // Context
                        token)

                // Save the controller
                MediaControllerCompat.setMediaController(this@MainActivity, mediaController)
            }
            // Finish building the UI
            buildTransportControls()
        }

        // Only hides the panel; controllerCallback stays registered until onStop.
        override fun onConnectionSuspended() {
            hideAudioControlPanel()
        }

        override fun onConnectionFailed() {
            // The Service has refused our connection
            hideAudioControlPanel()
        }
    }

    /**
     * Shows the panel only when the current destination is a tab and hides it otherwise, so a
     * playback update on another screen cannot reveal it.
     */
    private fun showAudioControlPanel() {
        val navController = navController
        val currentDestId = navController.currentDestination?.id

        if (currentDestId != null && tabs.contains(currentDestId)) {
            binding.audioControlPanel.root.isVisible = true
        } else {
            binding.audioControlPanel.root.isGone = true
        }
    }

    private fun hideAudioControlPanel() {
        binding.audioControlPanel.root.isGone = true
    }
    //endregion
}

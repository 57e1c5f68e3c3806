/*
 * Runs the settings screen, a fragment that wires each control to stored preferences, Firebase
 * sign-in state, push topic subscriptions and geofence tracking. Sign-in state drives which of two
 * blocks is shown, through the auth listener added in onStart and removed in onStop. The location
 * toggle starts a chain of steps: fine permission, then background permission on Q and later, then
 * adding geofences from a request loaded off the main thread. Switching the toggle off removes
 * those geofences. The geofence request is written by IO coroutines and read on the main thread,
 * which is why it is volatile. Config LiveData shows or hides the terms and policy links.
 */
package com.quarivik.gameday.settings

import android.Manifest
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.quarivik.gameday.R
import com.quarivik.gameday.data.config.ConfigRepository
import com.quarivik.gameday.databinding.FragmentSettingsBinding
import com.quarivik.gameday.utils.Analytics
import com.quarivik.gameday.utils.Prefs
import com.quarivik.gameday.utils.Utils
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.location.GeofenceStatusCodes
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The fragment itself is the auth listener, so `this` is what gets added to and removed from
 * FirebaseAuth.
 */
class SettingsFragment : Fragment(), FirebaseAuth.AuthStateListener {

    private lateinit var binding: FragmentSettingsBinding
    private lateinit var geofencingClient: GeofencingClient
    /**
     * Stays null until a ConfigRepository load finishes, or for good if the repository returns
     * null; startTrackingGeofences adds nothing while it is null.
     */
    @Volatile
    internal var geofenceRequest: GeofencingRequest? = null
    /**
     * Set only in onCreateView, and only when the fragment has an activity; while null, geofences
     * are neither added nor removed.
     */
    private var geofencePendingIntent: PendingIntent? = null
    /**
     * A single launcher serves both permission requests; its callback tells them apart by which
     * permission key the result holds.
     */
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<Array<String>>
    /**
     * ioScope runs repository calls off the main thread; uiScope brings work back to the main
     * thread for view and subscription changes.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO)
    internal val uiScope = CoroutineScope(Dispatchers.Main)

    private val vmSettings: SettingsViewModel by viewModels()

    private val mAuth = FirebaseAuth.getInstance()

    /**
     * Both URLs are filled from the config observer; a null URL hides its button, and its click
     * handler then does nothing.
     */
    private var termsUrl: String? = null
    private var policyUrl: String? = null
    /**
     * Each topic toggled in the list is forwarded to the view model, which owns the topic state.
     */
    private val pushAdapter = PushTopicAdapter {
        vmSettings.toggleTopicState(it)
    }

    /**
     * FirebaseAuth calls this once when the listener is added in onStart and again on every
     * sign-in or sign-out, so the visible block always follows the current user.
     */
    override fun onAuthStateChanged(auth: FirebaseAuth) {
        if (auth.currentUser != null) {
            showAuthUI()
        } else {
            showUnauthUI()
        }
    }

    /**
     * Each of these two helpers leaves exactly one of the two blocks visible.
     */
    private fun showAuthUI() {
        binding.blockNonAuth.root.visibility = View.GONE
        binding.blockAuth.root.visibility = View.VISIBLE
    }

    private fun showUnauthUI() {
        binding.blockNonAuth.root.visibility = View.VISIBLE
        binding.blockAuth.root.visibility = View.GONE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSettingsBinding.inflate(inflater, container, false)
        // Both geofence objects are built from the application context; if the fragment has no
        // activity, neither is set.
        activity?.applicationContext?.let {
            geofencingClient = LocationServices.getGeofencingClient(it)
            geofencePendingIntent = Utils.getGeofencePendingIntent(it)
        }
        // Loading starts here so the request is usually ready by the time the user turns the
        // toggle on.
        loadGeofenceRequest()

        val locationsEnabled = Prefs.isLocationEnabled(context)

        with (binding.locationToggle) {
            // The saved state is applied before the listener is attached, so restoring it does not
            // start the permission flow.
            isChecked = locationsEnabled
            setOnCheckedChangeListener { _, isChecked ->
                Prefs.setLocationEnabled(isChecked, this@SettingsFragment.context)
                if (isChecked) {
                    onLocationsToggleOn()
                } else {
                    onLocationsToggleOff()
                }
            }
        }

        // A result that contains the fine key came from requestFineLocationPermission. For
        // example, {FINE: true} leads on to the background step, while {FINE: false} unchecks the
        // toggle.
        requestPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { grants ->
            if (grants.containsKey(Manifest.permission.ACCESS_FINE_LOCATION)) {
                // Check fine location decision
                if (grants[Manifest.permission.ACCESS_FINE_LOCATION] == true) {
                    // Try request for background permission
                    requestBgLocationPermission()
                } else {
                    // Fine location rejected, disable the toggle
                    showDisabledPermissionsExplanation()
                }
            } else {
                // Below Q the background permission is never requested, so a result without the
                // fine key does nothing there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                    grants.containsKey(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                    // Check only background decision
                    if (grants[Manifest.permission.ACCESS_BACKGROUND_LOCATION] == true) {
                        onLocationPermissionsGranted()
                    } else {
                        // Need to explain, that we can't get App running in background, without background permission
                        showDisabledPermissionsExplanation()
                    }
                }
            }
        }

        // As with the location toggle, the saved value is set before the listener is attached, so
        // no subscription change runs on restore.
        binding.switchNotifications.isChecked = Prefs.getNotifications(context)
        updateHomeFilterPrefDisplay()
        binding.blockNonAuth.btnLogin.setOnClickListener { showLoginScreen() }
        binding.blockNonAuth.btnSignup.setOnClickListener { showSignUpScreen() }
        binding.blockAuth.btnEditProfile.setOnClickListener { showEditProfileScreen() }
        binding.blockAuth.btnSignOut.setOnClickListener { signOut() }
        binding.btnLoginTickets.setOnClickListener { openTicketsWebView() }
        binding.btnHomeOption.setOnClickListener { showHomeFilterOptionsDialog() }
        binding.btnMyTeams.setOnClickListener { showMyTeamsScreen() }
        binding.switchNotifications.setOnCheckedChangeListener {_, isChecked ->
            Prefs.setNotifications(isChecked, context)
            changeSubscriptionState(isChecked)
        }
        // Each config emission re-derives both links; a null config hides both the buttons and
        // their dividers.
        vmSettings.appConfig.observe(viewLifecycleOwner) { config ->
            termsUrl = config?.termsOfUseUrl
            policyUrl = config?.privacyPolicyUrl

            if (termsUrl != null) {
                binding.btnTerms.visibility = View.VISIBLE
                binding.dividerTerms.visibility = View.VISIBLE
            } else {
                binding.btnTerms.visibility = View.GONE
                binding.dividerTerms.visibility = View.GONE
            }

            if (policyUrl != null) {
                binding.btnPolicy.visibility = View.VISIBLE
                binding.dividerPolicy.visibility = View.VISIBLE
            } else {
                binding.btnPolicy.visibility = View.GONE
                binding.dividerPolicy.visibility = View.GONE
            }
        }
        binding.btnTerms.setOnClickListener { showTerms() }
        binding.btnPolicy.setOnClickListener { showPolicy() }
        binding.btnWmt.root.setOnClickListener {
            val action = SettingsFragmentDirections.actionGlobalWebPageFragment("https://studio.example/", null)
            findNavController().navigate(action)
        }
        // The adapter is a fragment field, so it is reattached to each new view.
        binding.listPushTopics.adapter = pushAdapter
        binding.listPushTopics.layoutManager = LinearLayoutManager(context)
        // Each emission replaces the adapter's items with the view model's current topic list.
        vmSettings.customPushTopics.observe(viewLifecycleOwner) {
            pushAdapter.setupItems(it)
        }
        return binding.root
    }

    override fun onDestroyView() {
        // pushAdapter outlives the view, so clearing it detaches the old RecyclerView before that
        // view is dropped.
        binding.listPushTopics.adapter = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // The listener is added and removed in matching lifecycle calls, so auth callbacks only
        // arrive while the fragment is started.
        mAuth.addAuthStateListener(this)
    }

    override fun onStop() {
        mAuth.removeAuthStateListener(this)
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen logs it again.
        Analytics.screenOpened("Settings", context)
    }

    /**
     * This only stores the request; it never starts tracking. startTrackingGeofences decides when
     * the request is used.
     */
    private fun loadGeofenceRequest() {
        context?.let {
            ioScope.launch {
                val configRepository = ConfigRepository(it)
                geofenceRequest = configRepository.getGeofenceRequest()
            }
        }
    }

    /**
     * Skips straight to the first step not yet granted: both held means tracking starts at once,
     * fine only means the background dialog, and neither means the fine dialog.
     */
    private fun onLocationsToggleOn() {
        if (hasFineLocationPermission()) {
            if (hasBgLocationPermission()) {
                onLocationPermissionsGranted()
            } else {
                requestBgLocationPermission()
            }
        } else {
            requestFineLocationPermission()
        }
    }

    private fun onLocationsToggleOff() {
        stopTrackingGeofences()
    }

    private fun hasFineLocationPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun hasBgLocationPermission(): Boolean {
        // Before Q there is no separate background permission, so it counts as granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
            return true
        return ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.ACCESS_BACKGROUND_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * An explanation dialog comes first. OK requests fine location only, and the result callback
     * then moves on to the background step. Cancel unchecks the toggle.
     */
    private fun requestFineLocationPermission() {
        val requestText = getString(R.string.location_access_desc)
        val guideText = getString(R.string.location_access_guide1)
        val dialog = AlertDialog.Builder(requireContext(), android.R.style.ThemeOverlay_Material_Dialog_Alert)
            .setTitle(getString(R.string.location_aware))
            .setMessage(requestText + guideText)
            .setPositiveButton("OK") { _, _ ->
                requestPermissionLauncher.launch(listOf(Manifest.permission.ACCESS_FINE_LOCATION).toTypedArray())
            }
            .setNegativeButton("Cancel") { _, _ ->
                // Fine location rejected, disable the toggle
                showDisabledPermissionsExplanation()
            }
            .create()
        dialog.show()
    }

    private fun requestBgLocationPermission() {
        // The list stays empty below Q, so the else branch goes straight to tracking without a
        // dialog.
        val permissions = mutableListOf<String>()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        }
        if (permissions.isNotEmpty()) {
            val requestText = getString(R.string.location_access_desc)
            val guideText = getString(R.string.location_access_guide2)
            val dialog =
                AlertDialog.Builder(requireContext(), android.R.style.ThemeOverlay_Material_Dialog_Alert)
                    .setTitle(getString(R.string.location_aware))
                    .setMessage(requestText + guideText)
                    .setPositiveButton("OK") { _, _ ->
                        requestPermissionLauncher.launch(permissions.toTypedArray())
                    }
                    .setNegativeButton("Cancel") { _, _ ->
                        // Background location rejected, disable the toggle
                        showDisabledPermissionsExplanation()
                    }
                    .create()
            dialog.show()
        } else {
            onLocationPermissionsGranted()
        }
    }

    private fun onLocationPermissionsGranted() {
        startTrackingGeofences()
    }

    /**
     * Unchecking the toggle sets off its listener, which saves false and removes geofences.
     * Exceptions from binding access are caught and printed.
     */
    private fun showDisabledPermissionsExplanation() {
        try {
            Snackbar.make(
                binding.settingsRootView,
                getString(R.string.app_name) + "  needs location access to provide location-based features",
                Snackbar.LENGTH_LONG
            ).show()
            binding.locationToggle.isChecked = false
        } catch (e: Exception) { e.printStackTrace() }
    }

    private fun startTrackingGeofences() {
        try {
            // Permissions are checked again because addGeofences needs them and may be reached
            // from paths that have not checked. While geofenceRequest is still null it is loaded
            // here and added once it is there; with no locations nothing is added until a config
            // brings some.
            if (hasFineLocationPermission() && hasBgLocationPermission()) {
                if (geofenceRequest != null && geofencePendingIntent != null) {
                    // The request is registered against the shared pending intent; a failure other
                    // than GEOFENCE_NOT_AVAILABLE is only logged.
                    val task = geofencingClient.addGeofences(geofenceRequest!!, geofencePendingIntent!!)
                    task.addOnSuccessListener {
                        Log.d("Geofences", "Started tracking geofences in settings")
                    }
                    task.addOnFailureListener {
                        Log.e("Geofences", "Failed to start tracking geofences in settings")
                        it.printStackTrace()
                        // GEOFENCE_NOT_AVAILABLE is handled by unchecking the toggle and sending
                        // the user to the device location settings.
                        if (it is ApiException && it.statusCode == GeofenceStatusCodes.GEOFENCE_NOT_AVAILABLE) {
                            binding.locationToggle.isChecked = false
                            showEnableLocationForDevice()
                        }
                    }
                } else {
                    context?.let {
                        ioScope.launch {
                            geofenceRequest = ConfigRepository(it).getGeofenceRequest()
                            // The re-entry runs on the main thread and checks permissions again
                            // before adding anything.
                            if (geofenceRequest != null && geofencePendingIntent != null) uiScope.launch { startTrackingGeofences() }
                        }
                    }
                }
            } else {
                showDisabledPermissionsExplanation()
            }
        } catch (e: Exception) { e.printStackTrace() }
    }

    /**
     * The geo push unsubscribe runs on IO, while geofence removal by pending intent runs at the
     * same time on the main thread; neither waits for the other.
     */
    private fun stopTrackingGeofences() {
        context?.let {
            ioScope.launch {
                val configRepository = ConfigRepository(it)
                configRepository.unsubscribeFromGeoPushes()
            }
        }
        if (geofencePendingIntent != null) {
            val task = geofencingClient.removeGeofences(geofencePendingIntent!!)
            task.addOnSuccessListener {
                Log.d("Geofences", "Removed geofences in settings")
            }
            task.addOnFailureListener {
                Log.e("Geofences", "Failed to remove geofences in settings")
                it.printStackTrace()
            }
        }
    }

    /**
     * Cancel unchecks the toggle through showDisabledPermissionsExplanation. An Open Settings
     * launch that throws is caught, and the toggle stays off because it was already unchecked.
     */
    private fun showEnableLocationForDevice() {
        val dialog = AlertDialog.Builder(requireContext(), android.R.style.ThemeOverlay_Material_Dialog_Alert)
            .setTitle(getString(R.string.location_aware))
            .setMessage("Location settings are disabled. Please enable it to use location-based features.")
            .setPositiveButton("Open Settings") { _, _ ->
                val settingsIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                try {
                    startActivity(settingsIntent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            .setNegativeButton("Cancel") { _, _ ->
                showDisabledPermissionsExplanation()
            }
            .create()
        dialog.show()
    }

    /**
     * On IO this reads the default topic and refreshes the sport subscriptions, then on the main
     * thread it subscribes to or unsubscribes from the default topic. With a null topic, only the
     * sport refresh happens.
     */
    private fun changeSubscriptionState(subscribed: Boolean) {
        context?.let { context ->
            val repo = ConfigRepository(context)
            ioScope.launch {
                val defaultTopic = repo.getPushDefaultTopic()
                repo.updateSportPushSubscriptions()
                uiScope.launch {
                    defaultTopic?.let { topic ->
                        if (subscribed)
                            Utils.subscribeToChannel(topic)
                        else
                            Utils.unsubscribeFromChannel(topic)
                    }
                }
            }
        }
    }

    private fun showLoginScreen() {
        // Each of these three screens is reached through a generated navigation action from this
        // fragment.
        val action = SettingsFragmentDirections.actionSettingsFragmentToLoginFragment()
        findNavController().navigate(action)
    }

    private fun showSignUpScreen() {
        val action = SettingsFragmentDirections.actionSettingsFragmentToSignUpFragment()
        findNavController().navigate(action)
    }

    private fun showEditProfileScreen() {
        val action = SettingsFragmentDirections.actionSettingsFragmentToProfileFragment()
        findNavController().navigate(action)
    }

    private fun signOut() {
        // Signing out sets off onAuthStateChanged, which switches the screen to the signed-out
        // block.
        mAuth.signOut()
    }

    private fun openTicketsWebView() {
        // The isAdded guard keeps navigation and getString from running when the fragment is
        // detached.
        if (isAdded) {
            val url =
                "https://tickets.example/cgi-bin/ncommerce3/EVExecMacro?" +
                        "linkID=team&" +
                        "evm=myac&" +
                        "entry=myaccount.html&" +
                        "url=https%3A%2F%2Ftickets.example%2Fcgi-bin%2Fncommerce3%2F" +
                        "EVExecMacro%3FlinkID%3Dteam%26evm%3Dmyac%26entry%3DDisplayGroupList.html"
            val navAction = SettingsFragmentDirections.actionGlobalWebPageFragment(
                url,
                getString(R.string.login_to_your_ticket_account)
            )
            findNavController().navigate(navAction)
        }
    }

    private fun showMyTeamsScreen() {
        val action = SettingsFragmentDirections.actionGlobalMyTeamsFragment()
        findNavController().navigate(action)
    }

    private fun showTerms() {
        // Does nothing until the config has supplied a URL.
        termsUrl?.let { url ->
            val action = SettingsFragmentDirections.actionGlobalWebPageFragment(
                url, getString(R.string.terms_of_use))
            findNavController().navigate(action)
        }
    }

    private fun showPolicy() {
        policyUrl?.let { url ->
            val action = SettingsFragmentDirections.actionGlobalWebPageFragment(
                url, getString(R.string.privacy_policy))
            findNavController().navigate(action)
        }
    }

    private fun showHomeFilterOptionsDialog() {
        // Dialog positions map to filters: position 0 gives FILTER_MY_TEAMS and position 1 gives
        // FILTER_TEAMS_TOP.
        context?.let { ctx ->
            val optionsAdapter = ArrayAdapter(
                ctx,
                android.R.layout.simple_list_item_1,
                arrayOf(
                    getString(R.string.my_teams_only)
                    , getString(R.string.my_teams_top)
                )
            )

            AlertDialog.Builder(ctx)
                .setNegativeButton(R.string.cancel) { _, _ -> }
                .setAdapter(optionsAdapter) { dialog, which ->
                    // 0: my teams only, 1: my teams on top
                    val homeFilter = when(which) {
                        0 -> Prefs.FILTER_MY_TEAMS
                        1 -> Prefs.FILTER_TEAMS_TOP
                        else -> Prefs.FILTER_MY_TEAMS
                    }

                    // The choice is saved first, so the label update that follows reads back the
                    // new value.
                    Prefs.setHomeFilter(homeFilter, ctx)
                    updateHomeFilterPrefDisplay()

                }.show()
        }
    }

    internal fun updateHomeFilterPrefDisplay() {
        // Any stored value other than the two known filters is shown as "my teams only".
        val stringId = when(Prefs.getHomeFilter(context)) {
            Prefs.FILTER_MY_TEAMS -> R.string.my_teams_only
            Prefs.FILTER_TEAMS_TOP -> R.string.my_teams_top
            else-> R.string.my_teams_only
        }
        binding.tvHomeOption.text = getString(stringId)
    }
}

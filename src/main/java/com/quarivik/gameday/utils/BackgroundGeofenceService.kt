/*
 * A started, unbound service re-registers the app's geofences and then stops itself.
 * onStartCommand first puts the service in the foreground with a low-importance notification, then
 * restartGeofences checks the location preference and permissions. On a background IO coroutine it
 * builds the GeofencingRequest from ConfigRepository, unsubscribes from geo pushes and adds the
 * geofences with the PendingIntent from Utils. Every branch ends in stop(), either immediately or
 * from the add task's success or failure listener.
 */
package com.quarivik.gameday.utils

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.IBinder
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.quarivik.gameday.R
import com.quarivik.gameday.data.config.ConfigRepository
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BackgroundGeofenceService : Service() {

    private var notifBuilder: NotificationCompat.Builder? = null
    private var serviceNotification: Notification? = null

    /**
     * Repository calls run on this IO scope so they stay off the main thread.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO)

    override fun onDestroy() {
        stopForeground(true)
        super.onDestroy()
    }

    override fun onStart(intent: Intent?, startId: Int) {
        super.onStart(intent, startId)
    }


    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        //notif
        startForegroundNotification()
        restartGeofences()

        return super.onStartCommand(intent, flags, startId)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    private fun restartGeofences() {
        // If any condition fails, the service stops at once and the existing geofence
        // registrations are not touched.
        if (!Prefs.isLocationEnabled(this)
            || !hasFineLocationPermission()
            || !hasBgLocationPermission()
        ) {
            stop()
            return
        }

        val repo: ConfigRepository = ConfigRepository(this)
        val geofencingClient: GeofencingClient = LocationServices.getGeofencingClient(this)
        val pendingIntent: PendingIntent? = Utils.getGeofencePendingIntent(this)

        ioScope.launch {
            var geoRequest: GeofencingRequest? = null
            // The request is loaded before unsubscribeFromGeoPushes runs; the geofences are added
            // only after both calls finish.
            geoRequest = repo.getGeofenceRequest()
            repo.unsubscribeFromGeoPushes()

            // Without both a request and a PendingIntent nothing can be registered, so the service
            // just stops.
            if (geoRequest != null && pendingIntent != null) {
                geofencingClient
                    .addGeofences(
                        geoRequest,
                        pendingIntent
                    )
                    .addOnSuccessListener {
                        Log.d("Geofences", "Restarted geofences in BackgroundGeofenceService");
                        // Stopping only inside the listeners keeps the service alive until the add
                        // task has finished.
                        stop()
                    }
                    .addOnFailureListener {
                        Log.e("Geofences", "Failed to restart geofences in BackgroundGeofenceService");
                        it.printStackTrace()
                        stop()
                    }

            } else {
                stop()
            }
        }
    }

    private fun hasFineLocationPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun hasBgLocationPermission(): Boolean {
        // Before Android 10 there is no separate background location permission; the fine-location
        // grant is enough, so this returns true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return true
        }

        return ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Removes the foreground notification and ends the service. It is the single exit path for
     * every branch of restartGeofences.
     */
    internal fun stop() {
        stopForeground(true)
        stopSelf()
    }

    private fun startForegroundNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel()
        }

        // The channel id must match the one created in createNotificationChannel; on Android 8 and
        // later a notification posted to a channel that does not exist is not shown.
        notifBuilder =
            NotificationCompat.Builder(this, "arkansas_geo_notifications_starter")
                .setContentTitle("Location Services")
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setSmallIcon(R.drawable.home_logo_small)
                .setContentText("Restarting location services...")

        serviceNotification = notifBuilder!!.build()

        // startForeground needs a non-zero id; a fixed id means repeated starts replace the same
        // notification.
        val pushRequestCode = 873175
        serviceNotification?.let { startForeground(pushRequestCode, it) }
    }

    private fun createNotificationChannel() {
        val channel = NotificationChannel(
            "arkansas_geo_notifications_starter",
            "Locations Services Starter",
            NotificationManager.IMPORTANCE_LOW
        )
        channel.description = "Restarts locations services on device reboot"
        val notificationManager: NotificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)
    }
}

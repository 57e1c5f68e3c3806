/*
 * Runs a media browser service that plays live audio and podcasts behind a MediaSessionCompat.
 * sessionCallback receives controller commands: it records the current item, publishes metadata
 * and a PlaybackStateCompat, moves the service to the foreground and passes the URL to the player.
 * The player's callbacks then push prepared, progress, completion and error states back into the
 * session. Notifications are built from the session's own metadata, so setMetadata runs before
 * start or showPausedNotification. A cover bitmap loaded by Glide is later patched into the
 * current builder.
 */
package com.quarivik.gameday.audioplayer

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.media.MediaBrowserServiceCompat
import androidx.media.app.NotificationCompat.MediaStyle
import androidx.media.session.MediaButtonReceiver

import com.quarivik.gameday.R
import com.quarivik.gameday.model.LiveAudio
import com.quarivik.gameday.model.PlayableMedia
import com.quarivik.gameday.model.PodcastHomeBlock
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

private const val MY_EMPTY_MEDIA_ROOT_ID = "empty_root_id"
private const val NOTIF_CHANNEL_ID = "arkansas_live_audio_player"
private const val NOTIF_ID = 43653
private const val LOG_TAG = "arkansas_media_player"

class MediaPlaybackService : MediaBrowserServiceCompat() {

    /**
     * Each callback forwards to the private method of the same name, and the playerState from
     * progress ticks is used directly as the session state.
     */
    private val audioPlayer: WMTAudioPlayer = WMTAudioPlayer(
        { position, duration, playerState ->
            onProgressUpdate(position, duration, playerState)
        },
        { duration ->
            onPrepared(duration)
        },
        {
            onCompleted()
        },
        {
            onError()
        })

    private lateinit var stateBuilder: PlaybackStateCompat.Builder
    /**
     * Null until onCreate, and every use goes through ?., so calls before then are skipped.
     */
    private var mediaSession: MediaSessionCompat? = null
    /**
     * Holds the latest cover from Glide, which every notification built later reuses. It is
     * cleared when Glide clears the target or the prepared item has no cover URL.
     */
    private var bmpCoverArt: Bitmap? = null
    /**
     * Set by onPlayFromMediaId and read by onPlay and the metadata builders; when it is null the
     * title falls back to "Live Audio".
     */
    private var currentPodcast: PlayableMedia? = null
    /**
     * Kept so that a cover arriving later can be added to the notification already shown. It is
     * set to null by stopPlayer and onError, which turns cover updates into a no-op.
     */
    private var notifBuilder: NotificationCompat.Builder? = null
    private var playerNotification: Notification? = null

    /**
     * Glide ties one request to a target at a time, so a new load into this same target replaces
     * any pending one.
     */
    private val targetBmp = object :
        CustomTarget<Bitmap>() {
        override fun onResourceReady(
            resource: Bitmap,
            transition: Transition<in Bitmap>?,
        ) {
            Log.d(mediaPlayerTag, "loaded cover bitmap")
            bmpCoverArt = resource
            updateNotificationCoverArt()
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            bmpCoverArt = null
        }
    }

    private val sessionCallback = object : MediaSessionCompat.Callback() {

        override fun onPlay() {
            Log.d(mediaPlayerTag, "session callback: onPlay")
            // Resumes the current item. A prepared player publishes PLAYING with its real
            // position; otherwise CONNECTING is published with unknown position -1. Both paths set
            // metadata before start because the notification is read from the session metadata.
            currentPodcast?.let { podcast ->
                podcast.mediaUrl?.let { url ->
                    if (audioPlayer.isPrepared) {
                        mediaSession?.setMetadata(getMediaSessionMetadata(audioPlayer.duration))
                        val progressMs =
                            if (audioPlayer.position >= 0) audioPlayer.position.toLong() else -1L
                        val state = PlaybackStateCompat.Builder()
                            .setState(
                                PlaybackStateCompat.STATE_PLAYING,
                                progressMs, 1F
                            )
                            .setActions(getMediaSessionActions(PlaybackStateCompat.STATE_PLAYING))
                            .build()
                        mediaSession?.setPlaybackState(state)
                        start()
                    } else {
                        mediaSession?.setMetadata(getMediaSessionMetadata())
                        val state = PlaybackStateCompat.Builder()
                            .setState(
                                PlaybackStateCompat.STATE_CONNECTING,
                                -1L, 1F
                            )
                            .setActions(getMediaSessionActions(PlaybackStateCompat.STATE_CONNECTING))
                            .build()
                        mediaSession?.setPlaybackState(state)
                        start()
                    }
                    // Runs after start, so the service is already in the foreground when the
                    // player begins.
                    audioPlayer.start(url, podcast.mediaId)
                }
            } ?: Log.d(mediaPlayerTag, "session callback: onPlay - no current podcast")
        }

        override fun onPlayFromMediaId(mediaId: String?, extras: Bundle?) {
            Log.d(mediaPlayerTag, "session callback: onPlayFromMediaId")
            // Takes the item from the extras, trying the key "liveaudio" as LiveAudio before
            // "podcast" as PodcastHomeBlock. If neither is present, nothing happens and the
            // current item stays.
            val media =
                (extras?.getParcelable("liveaudio") as? LiveAudio)
                    ?: (extras?.getParcelable("podcast") as? PodcastHomeBlock)
            if (media != null) {
                // Compared before currentPodcast is replaced; only the same id on a prepared
                // player skips the CONNECTING state.
                val sameMedia = currentPodcast?.mediaId == media.mediaId
                currentPodcast = media
                Log.d(
                    mediaPlayerTag,
                    "session callback: onPlayFromMediaId -> ${currentPodcast?.mediaCoverUrl}"
                )
                // A null mediaUrl still replaces currentPodcast but starts nothing.
                media.mediaUrl?.let { url ->
                    if (sameMedia && audioPlayer.isPrepared) {
                        mediaSession?.setMetadata(getMediaSessionMetadata(audioPlayer.duration))
                        val progressMs =
                            if (audioPlayer.position >= 0) audioPlayer.position.toLong() else -1L
                        val state = PlaybackStateCompat.Builder()
                            .setState(
                                PlaybackStateCompat.STATE_PLAYING,
                                progressMs, 1.0F
                            )
                            .setActions(getMediaSessionActions(PlaybackStateCompat.STATE_PLAYING))
                            .build()
                        mediaSession?.setPlaybackState(state)
                        start()
                    } else {
                        mediaSession?.setMetadata(getMediaSessionMetadata())
                        val state = PlaybackStateCompat.Builder()
                            .setState(
                                PlaybackStateCompat.STATE_CONNECTING,
                                -1L, 1.0F
                            )
                            .setActions(getMediaSessionActions(PlaybackStateCompat.STATE_CONNECTING))
                            .build()
                        mediaSession?.setPlaybackState(state)
                        start()
                    }
                    audioPlayer.start(url, media.mediaId)
                }
            }
        }

        override fun onPause() {
            Log.d(mediaPlayerTag, "session callback: onPause")
            // The position is read before the player pauses, so the paused state records where
            // playback stopped.
            val state = PlaybackStateCompat.Builder()
                .setState(
                    PlaybackStateCompat.STATE_PAUSED,
                    audioPlayer.position.toLong(), 1F
                )
                .setActions(getMediaSessionActions(PlaybackStateCompat.STATE_PAUSED))
                .build()

            mediaSession?.setMetadata(getMediaSessionMetadata(audioPlayer.duration))
            mediaSession?.setPlaybackState(state)
            audioPlayer.pause()
            // Rebuilds the notification with a Play action. stopForeground(false) then leaves the
            // foreground but keeps that notification visible.
            showPausedNotification()
            stopForeground(false)
        }

        override fun onStop() {
            Log.d(mediaPlayerTag, "session callback: onStop")
            stopPlayer()
        }

        override fun onSeekTo(pos: Long) {
            Log.d(mediaPlayerTag, "session callback: seek to $pos")
            audioPlayer.seekTo(pos.toInt())
        }

        override fun onFastForward() {
            audioPlayer.fastForward()
        }

        override fun onRewind() {
            audioPlayer.rewind()
        }
    }

    /**
     * Called once preparation ends. It republishes metadata with the real duration and the PLAYING
     * state, then loads the cover; without a cover URL the old bitmap is dropped so that later
     * notifications show none.
     */
    private fun onPrepared(duration: Int) {
        Log.d(mediaPlayerTag, "onPrepared: ${duration / 1000}")
        mediaSession?.setMetadata(getMediaSessionMetadata(duration))
        val progressMs =
            if (audioPlayer.position >= 0) audioPlayer.position.toLong() else -1L
        val state = PlaybackStateCompat.Builder()
            .setState(
                PlaybackStateCompat.STATE_PLAYING,
                progressMs, 1F
            )
            .setActions(getMediaSessionActions(PlaybackStateCompat.STATE_PLAYING))
            .build()
        mediaSession?.setPlaybackState(state)
        // Glide delivers the bitmap into targetBmp, whose onResourceReady patches the live
        // notification.
        currentPodcast?.mediaCoverUrl?.let { url ->
            Glide.with(baseContext)
                .asBitmap()
                .load(url)
                .into(targetBmp)
        } ?: run {
            bmpCoverArt = null
        }
    }

    private fun onCompleted() {
        stopPlayer()
    }

    private fun onError() {
        // Deactivates the session, publishes ERROR with an unknown position, and tears down like
        // stopPlayer but without calling stop on the player.
        mediaSession?.setActive(false)
        val state = PlaybackStateCompat.Builder()
            .setState(
                PlaybackStateCompat.STATE_ERROR,
                -1L, 1F
            )
            .setActions(getMediaSessionActions(PlaybackStateCompat.STATE_ERROR))
            .build()
        mediaSession?.setPlaybackState(state)
        notifBuilder = null
        stopSelf()
        stopForeground(true)
    }

    /**
     * Shared by the stop command and track completion. It marks the session inactive, publishes
     * STOPPED and stops the player. Dropping the builder means a late cover load posts nothing,
     * and stopSelf with stopForeground(true) removes the notification.
     */
    private fun stopPlayer() {
        mediaSession?.setActive(false)
        val state = PlaybackStateCompat.Builder()
            .setState(
                PlaybackStateCompat.STATE_STOPPED,
                -1L, 1F
            )
            .setActions(getMediaSessionActions(PlaybackStateCompat.STATE_STOPPED))
            .build()
        mediaSession?.setPlaybackState(state)
        audioPlayer.stop()
        notifBuilder = null
        stopSelf()
        stopForeground(true)
    }

    private fun updateNotificationCoverArt() {
        // Acts only when both a cover and a builder exist, and reposts under the same id, so the
        // shown notification is replaced rather than a second one added.
        bmpCoverArt?.let { cover ->
            val builtNotif = notifBuilder
                ?.setLargeIcon(cover)
                ?.setDeleteIntent(getDeleteIntent())
                ?.build()
            builtNotif?.let {
                with(NotificationManagerCompat.from(baseContext)) {
                    notify(NOTIFICATION_ID, builtNotif)
                }
            }
        }
    }

    /**
     * Called on every player tick; the player's state also picks the allowed actions, so for
     * example STATE_PAUSED offers ACTION_PLAY.
     */
    private fun onProgressUpdate(position: Int, duration: Int, playerState: Int) {
        Log.d(mediaPlayerTag, "onProgressUpdate: ${position / 1000} of ${duration / 1000}")
        mediaSession?.setMetadata(getMediaSessionMetadata(duration))
        val state = PlaybackStateCompat.Builder()
            .setState(playerState, position.toLong(), 1F)
            .setActions(getMediaSessionActions(playerState))
            .build()
        mediaSession?.setPlaybackState(state)
    }

    /**
     * Used once the duration is known; the overload below leaves METADATA_KEY_DURATION unset.
     */
    private fun getMediaSessionMetadata(duration: Int): MediaMetadataCompat {
        // A null id becomes the string "null" through toString.
        val id = currentPodcast?.mediaId
        val title = currentPodcast?.mediaTitle ?: "Live Audio"
        val desc = currentPodcast?.mediaSubtitle?.trim() ?: ""
        val builder = MediaMetadataCompat.Builder()
            .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, id.toString())
            .putString(MediaMetadataCompat.METADATA_KEY_TITLE, title)
            .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, title)
            .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, duration.toLong())
        // The subtitle is trimmed first, so a blank one such as "  " adds no description key.
        if (desc != "") {
            builder.putString(
                MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION,
                desc
            )
        }
        currentPodcast?.mediaCoverUrl?.let {
            builder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, it)
        }
        return builder.build()
    }

    /**
     * Same fields as above without a duration, for the CONNECTING state before the player knows
     * the length.
     */
    private fun getMediaSessionMetadata(): MediaMetadataCompat {
        val id = currentPodcast?.mediaId
        val title = currentPodcast?.mediaTitle ?: "Live Audio"
        val desc = currentPodcast?.mediaSubtitle?.trim() ?: ""
        val builder = MediaMetadataCompat.Builder()
            .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, id.toString())
            .putString(MediaMetadataCompat.METADATA_KEY_TITLE, title)
            .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, title)
        if (desc != "") {
            builder.putString(
                MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION,
                desc
            )
        }
        currentPodcast?.mediaCoverUrl?.let {
            builder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, it)
        }
        return builder.build()
    }

    /**
     * Creates a session that handles media buttons and transport controls and starts it in
     * STATE_NONE with only play/pause allowed. Its token is handed to the browser service so that
     * clients can connect.
     */
    override fun onCreate() {
        Log.d(mediaPlayerTag, "onCreate")
        super.onCreate()
        mediaSession = MediaSessionCompat(baseContext, mediaPlayerTag).apply {
            setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS or MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS)
            stateBuilder = PlaybackStateCompat.Builder()
                .setState(PlaybackStateCompat.STATE_NONE, -1L, 1F)
                .setActions(
                    PlaybackStateCompat.ACTION_PLAY_PAUSE
                )
            setPlaybackState(stateBuilder.build())
            setCallback(sessionCallback)
            this@MediaPlaybackService.sessionToken = sessionToken
        }
    }

    /**
     * Starts the service itself, activates the session, then calls startForeground with the
     * playing notification. On Android O and later, startForegroundService requires that
     * startForeground follows.
     */
    fun start() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(Intent(this, this.javaClass))
        } else {
            startService(Intent(this, this.javaClass))
        }
        mediaSession?.setActive(true)
        startAsForegroundService()
    }

    override fun onGetRoot(
        clientPackageName: String,
        clientUid: Int,
        rootHints: Bundle?,
    ): BrowserRoot {
        // Every client gets the same root with no extras, whatever its package or uid.
        return BrowserRoot(MEDIA_ROOT_ID, null)
    }

    override fun onLoadChildren(
        parentId: String,
        result: Result<MutableList<MediaBrowserCompat.MediaItem>>,
    ) {
        // Sends null, so browsing this root yields no items.
        result.sendResult(null)
    }

    /**
     * The session and player are released here, so a later start needs a new service instance.
     */
    override fun onDestroy() {
        Log.d(mediaPlayerTag, "onDestroy")
        mediaSession?.release()
        audioPlayer.release()
        super.onDestroy()
    }

    /**
     * Builds the paused notification from the session's current metadata. It differs from
     * startAsForegroundService in its Play action and in posting with notify instead of
     * startForeground.
     */
    private fun showPausedNotification() {
        mediaSession?.let { session ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                createNotificationChannel()
            }
            val mediaController = session.controller
            val mediaMetadata = mediaController.metadata
            // Requires metadata to be set on the session already; onPause sets it just before
            // calling here.
            val mediaDescription = mediaMetadata.description
            // Both actions are media button pending intents, for play/pause and stop. The compact
            // view shows index 0, the Play button, and dismissing sends ACTION_STOP.
            notifBuilder = NotificationCompat.Builder(
                baseContext,
                NOTIFICATION_CHANNEL_ID
            )
                .setContentTitle(mediaDescription.title)
                .setContentIntent(mediaController.sessionActivity)
                .setDeleteIntent(getDeleteIntent())
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setSmallIcon(R.drawable.home_logo_small)
                .addAction(
                    NotificationCompat.Action(
                        R.drawable.ic_play,
                        "Play",
                        MediaButtonReceiver.buildMediaButtonPendingIntent(
                            baseContext,
                            PlaybackStateCompat.ACTION_PLAY_PAUSE
                        )
                    )
                )
                .addAction(
                    NotificationCompat.Action(
                        R.drawable.ic_round_close,
                        "Close",
                        MediaButtonReceiver.buildMediaButtonPendingIntent(
                            baseContext,
                            PlaybackStateCompat.ACTION_STOP
                        )
                    )
                )
                .setStyle(
                    MediaStyle()
                        .setMediaSession(session.sessionToken)
                        .setShowActionsInCompactView(0)
                        .setShowCancelButton(true)
                        .setCancelButtonIntent(getDeleteIntent())
                )
            mediaDescription.description?.let {
                notifBuilder?.setContentText(it)
            }
            bmpCoverArt?.let { bitmap ->
                notifBuilder?.setLargeIcon(bitmap)
            }
            // Posted under NOTIFICATION_ID, the same id startForeground uses, so it replaces the
            // playing notification.
            playerNotification = notifBuilder?.build()
            playerNotification?.let {
                with(NotificationManagerCompat.from(this)) {
                    notify(NOTIFICATION_ID, it)
                }
            }
        }
    }

    /**
     * Same builder as the paused one but with a Pause action at index 0. It is passed to
     * startForeground, which keeps playback in the foreground.
     */
    private fun startAsForegroundService() {
        mediaSession?.let { session ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                createNotificationChannel()
            }
            val mediaController = session.controller
            val mediaMetadata = mediaController.metadata
            // As in showPausedNotification, metadata must already be set; both onPlay paths set it
            // before start.
            val mediaDescription = mediaMetadata.description
            notifBuilder = NotificationCompat.Builder(
                this,
                NOTIFICATION_CHANNEL_ID
            )
                .setContentTitle(mediaDescription.title)
                .setContentIntent(mediaController.sessionActivity)
                .setDeleteIntent(getDeleteIntent())
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setSmallIcon(R.drawable.home_logo_small)
                .addAction(
                    NotificationCompat.Action(
                        R.drawable.ic_pause,
                        "Pause",
                        MediaButtonReceiver.buildMediaButtonPendingIntent(
                            baseContext,
                            PlaybackStateCompat.ACTION_PLAY_PAUSE
                        )
                    )
                )
                .addAction(
                    NotificationCompat.Action(
                        R.drawable.ic_round_close,
                        "Close",
                        MediaButtonReceiver.buildMediaButtonPendingIntent(
                            baseContext,
                            PlaybackStateCompat.ACTION_STOP
                        )
                    )
                )
                .setStyle(
                    MediaStyle()
                        .setMediaSession(session.sessionToken)
                        .setShowActionsInCompactView(0)
                        .setShowCancelButton(true)
                        .setCancelButtonIntent(getDeleteIntent())
                )
            mediaDescription.description?.let {
                notifBuilder?.setContentText(it)
            }
            // A cover from an earlier load is used at once, and a newer one arrives later through
            // updateNotificationCoverArt.
            bmpCoverArt?.let { bitmap ->
                notifBuilder?.setLargeIcon(bitmap)
            }
            playerNotification = notifBuilder?.build()
            playerNotification?.let {
                startForeground(NOTIFICATION_ID, it)
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel() {
        // Low importance shows the player without sound; calling this again with the same id does
        // not add a second channel.
        val importance = NotificationManager.IMPORTANCE_LOW
        val channel = NotificationChannel(
            NOTIFICATION_CHANNEL_ID,
            "Arkansas Live Audio Player",
            importance
        ).apply {
            description = "Audio player notifications for Arkansas app"
        }
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)
    }

    /**
     * Dismissing the notification sends a media button intent for ACTION_STOP.
     */
    private fun getDeleteIntent(): PendingIntent {
        return MediaButtonReceiver.buildMediaButtonPendingIntent(baseContext, PlaybackStateCompat.ACTION_STOP)
    }

    /**
     * Maps a playback state to the actions controllers may offer. PLAYING and PAUSED allow stop,
     * and CONNECTING allows stop alone. STOPPED, ERROR and any other state allow play with seek,
     * fast forward and rewind, but not stop.
     */
    private fun getMediaSessionActions(playbackState: Int): Long {
        return when (playbackState) {
            PlaybackStateCompat.STATE_STOPPED ->
                PlaybackStateCompat.ACTION_PLAY or
                        PlaybackStateCompat.ACTION_SEEK_TO or
                        PlaybackStateCompat.ACTION_FAST_FORWARD or
                        PlaybackStateCompat.ACTION_REWIND
            PlaybackStateCompat.STATE_PLAYING ->
                PlaybackStateCompat.ACTION_PAUSE or
                        PlaybackStateCompat.ACTION_STOP or
                        PlaybackStateCompat.ACTION_SEEK_TO or
                        PlaybackStateCompat.ACTION_FAST_FORWARD or
                        PlaybackStateCompat.ACTION_REWIND
            PlaybackStateCompat.STATE_PAUSED ->
                PlaybackStateCompat.ACTION_PLAY or
                    PlaybackStateCompat.ACTION_STOP or
                    PlaybackStateCompat.ACTION_SEEK_TO or
                    PlaybackStateCompat.ACTION_FAST_FORWARD or
                    PlaybackStateCompat.ACTION_REWIND
            PlaybackStateCompat.STATE_CONNECTING ->
                PlaybackStateCompat.ACTION_STOP
            PlaybackStateCompat.STATE_ERROR ->
                PlaybackStateCompat.ACTION_PLAY or
                        PlaybackStateCompat.ACTION_SEEK_TO or
                        PlaybackStateCompat.ACTION_FAST_FORWARD or
                        PlaybackStateCompat.ACTION_REWIND
            else ->
                PlaybackStateCompat.ACTION_PLAY or
                        PlaybackStateCompat.ACTION_SEEK_TO or
                        PlaybackStateCompat.ACTION_FAST_FORWARD or
                        PlaybackStateCompat.ACTION_REWIND
        }
    }

    /**
     * NOTIFICATION_ID ties startForeground, notify and cover updates to one notification.
     */
    companion object {
        private const val mediaPlayerTag = "arkansas_media_player"
        private const val MEDIA_ROOT_ID = "empty_root_id"
        private const val NOTIFICATION_CHANNEL_ID = "arkansas_live_audio_player"
        private const val NOTIFICATION_ID = 43653
    }
}

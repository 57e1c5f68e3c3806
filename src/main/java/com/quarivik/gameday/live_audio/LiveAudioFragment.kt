/*
 * Shows one live audio item and controls its playback through a MediaPlaybackService session. The
 * item is read from the arguments in onCreate. onCreateView fills the header and the volume slider
 * and builds a MediaBrowserCompat, which connects in onStart and disconnects in onStop. Once it
 * connects, a MediaControllerCompat is attached to the host activity, the play/pause button is
 * wired, and controllerCallback sends metadata and playback-state changes into updateUI and
 * updateUIControls. updateUI writes lastKnownMetadata and updateUIControls reads it to decide
 * whether the session is on this item, so metadata must be handled before state.
 */
package com.quarivik.gameday.live_audio

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import com.quarivik.gameday.R
import com.quarivik.gameday.audioplayer.MediaPlaybackService
import com.quarivik.gameday.audioplayer.SwipeMediaNotifReceiver
import com.quarivik.gameday.databinding.FragmentLiveAudioBinding
import com.quarivik.gameday.model.LiveAudio
import com.quarivik.gameday.utils.Analytics
import com.quarivik.gameday.utils.FormatUtils
import com.bumptech.glide.Glide

class LiveAudioFragment : Fragment() {
    private lateinit var binding: FragmentLiveAudioBinding
    /**
     * Null when the argument is missing; then the header is left blank and the play button does
     * nothing, and if the session metadata also has no media id, null equals null, so the session
     * counts as being on this item.
     */
    private var liveAudio: LiveAudio? = null
    /**
     * Written on every metadata update, including updates for other items, so it always reflects
     * what the session is on, not what this fragment shows.
     */
    private var lastKnownMetadata: MediaMetadataCompat? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe-cast yields null rather than throwing when the argument is absent or of another
        // type.
        liveAudio = arguments?.getParcelable("liveaudio") as? LiveAudio
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentLiveAudioBinding.inflate(inflater, container, false)

        // If there is no context, mediaBrowser stays null, onStart's connect does nothing and the
        // transport controls are never wired.
        context?.let {
            mediaBrowser = MediaBrowserCompat(
                it,
                ComponentName(it, MediaPlaybackService::class.java),
                connectionCallbacks,
                null
            )
        }

        liveAudio?.let {
            with(binding) {
                tvSeriesTitle.text = it.subtitle
                tvEpisodeDescription.text = it.title
                // A null date passes null into FormatUtils.getDate.
                tvDate.text = FormatUtils.getDate(it.date?.toLocalDate())
                Glide.with(ivPodcastCover)
                    .load(it.image_url)
                    .centerCrop()
                    .into(ivPodcastCover)

                // Without an AudioManager, both the volume and the max fall back to 0, leaving a
                // slider with no range.
                val audioManager = context?.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
                val currentVolume = audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC) ?: 0
                val maxVolume = audioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC) ?: 0
                // The slider copies the STREAM_MUSIC volume only when the view is created; nothing
                // in this fragment updates it after that.
                sbVolume.progress = currentVolume
                sbVolume.max = maxVolume
                sbVolume.setOnSeekBarChangeListener(object :
                    SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(
                        seekBar: SeekBar?,
                        progress: Int,
                        fromUser: Boolean
                    ) {
                        // The fromUser check keeps programmatic progress changes, such as the one
                        // above, from writing back to the system volume; flags 0 means no system
                        // volume panel is shown.
                        if (fromUser) {
                            audioManager?.setStreamVolume(
                                AudioManager.STREAM_MUSIC,
                                progress,
                                0
                            )
                        }
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar?) {}
                    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
                })
            }
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the background logs the screen again.
        Analytics.screenOpened("Live audio details screen", context)
    }

    /**
     * The broadcast targets SwipeMediaNotifReceiver with a fixed action and request code;
     * FLAG_CANCEL_CURRENT cancels any matching earlier PendingIntent before creating the new one,
     * so older holders cannot fire it.
     */
    private fun getBroadcastIntent(): PendingIntent {
        val broadcastIntent =
            Intent(context, SwipeMediaNotifReceiver::class.java)
        broadcastIntent.action = "mediaNotificationSwipedAway"
        return PendingIntent.getBroadcast(
            context, 333,
            broadcastIntent, PendingIntent.FLAG_CANCEL_CURRENT
        )
    }

    /**
     * Null until onCreateView assigns it, even though the callbacks below refer to it.
     */
    private var mediaBrowser: MediaBrowserCompat? = null

    // Receives callbacks from the MediaBrowser when it has connected to the
    // MediaPlaybackService.
    private val connectionCallbacks = object : MediaBrowserCompat.ConnectionCallback() {
        // Happens as a result of onStart().
        override fun onConnected() {
            // With no session token, no controller is attached, but buildTransportControls still
            // runs.
            mediaBrowser?.sessionToken?.also { token ->
                activity?.apply {
                    val mediaController = MediaControllerCompat(this, token)
                    // Attaching the controller to the activity is what lets buildTransportControls
                    // and onStop find it through getMediaController.
                    MediaControllerCompat.setMediaController(this, mediaController)
                }
            }

            // Finish building the UI - build the transport controls.
            buildTransportControls()
        }

        // The buttons come back only when updateUIControls receives a new playback state.
        override fun onConnectionSuspended() {
            // Disable transport controls while the connection is suspended.
            binding.btnPlayPause.isEnabled = false
            binding.btnRew.isEnabled = false
            binding.btnFf.isEnabled = false
        }

        // Happens if something went wrong onStart().
        override fun onConnectionFailed() {
            // The Service has refused our connection.
            binding.btnPlayPause.isEnabled = false
            binding.btnRew.isEnabled = false
            binding.btnFf.isEnabled = false
        }
    }

    override fun onStart() {
        super.onStart()
        // Connects on every start, and each connect registers controllerCallback again in
        // buildTransportControls; the unregister in onStop balances it.
        mediaBrowser?.connect()
    }

    override fun onStop() {
        super.onStop()
        activity?.let {
            // Unregistering before disconnecting stops the callback from touching the views after
            // the fragment has stopped.
            val controller = MediaControllerCompat.getMediaController(it)
            controller?.unregisterCallback(controllerCallback)
        }
        mediaBrowser?.disconnect()
    }

    private fun buildTransportControls() {
        activity?.let {
            val mediaController = MediaControllerCompat.getMediaController(it)

            // Snapshot used only for the first render at the end of this method.
            val metadata = mediaController.metadata
            val pbState = mediaController.playbackState
            binding.btnPlayPause.setOnClickListener {
                // Read again on each tap so the decision uses the session's current state, not the
                // snapshot taken when it connected.
                val pbState = mediaController.playbackState
                val metadata = mediaController.metadata
                val currentMediaId = metadata?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
                // Example: the session is on item A and this screen shows B, so the ids differ and
                // the tap starts B whatever the state is; if both are B and the state is PLAYING,
                // the tap pauses; paused, stopped or null state calls playFromMediaId again.
                if (currentMediaId == liveAudio?.mediaId) {
                    if (pbState != null && pbState.state == PlaybackStateCompat.STATE_PLAYING) {
                        mediaController.transportControls.pause()
                    } else {
                        liveAudio?.let {
                            val bundle = Bundle()
                            // The extras carry the LiveAudio under the same key that is used for
                            // the fragment's arguments.
                            bundle.putParcelable("liveaudio", it)
                            mediaController.transportControls.playFromMediaId(
                                it.mediaId,
                                bundle
                            )
                        }
                    }
                } else {
                    liveAudio?.let {
                        val bundle = Bundle()
                        bundle.putParcelable("liveaudio", it)
                        mediaController.transportControls.playFromMediaId(it.mediaId, bundle)
                    }
                }
            }

            binding.btnFf.setOnClickListener {
            }

            binding.btnRew.setOnClickListener {
            }

            // Register a Callback to stay in sync
            mediaController.registerCallback(controllerCallback)

            // updateUI runs first because it sets lastKnownMetadata, which updateUIControls uses
            // to match the track.
            updateUI(metadata)
            updateUIControls(pbState)
        }

    }

    private var controllerCallback = object : MediaControllerCompat.Callback() {

        override fun onPlaybackStateChanged(playbackState: PlaybackStateCompat?) {
            updateUIControls(playbackState)
        }

        override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
            updateUI(metadata)
        }
    }

    private fun updateUI(metadata: MediaMetadataCompat?) {
        // Handle changes to the Metadata
        this.lastKnownMetadata = metadata
        // The metadata is stored before this check, so an early return still records it but leaves
        // the duration and progress max from earlier.
        if (liveAudio?.mediaId != lastKnownMetadata?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)) {
            return
        }
        if (metadata != null) {
            val duration = metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION)
            // getLong returns 0 when the duration key is absent, so a stream with no duration
            // shows "Live"; for example, 5400000 becomes both the progress max and the formatted
            // duration.
            binding.progress.max = duration.toInt()
            if (duration > 0) {
                binding.tvDuration.text = FormatUtils.getHoursMinSec(duration.toInt())
            } else {
                binding.tvDuration.text = "Live"
            }
        } else {
            // Reached only when liveAudio's mediaId is also null, since a null metadata otherwise
            // fails the id check above.
            binding.progress.max = 100
        }
    }

    private fun updateUIControls(state: PlaybackStateCompat?) {
        Log.d("arkansas_media_player", "updateUIControls: $state, same podcast: ${liveAudio?.mediaId == lastKnownMetadata?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)}")
        // Depends on updateUI having already stored the latest metadata.
        val isCurrentTrack = liveAudio?.mediaId == lastKnownMetadata?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
        state?.also {
            if (isCurrentTrack) {
                // The position is the one stored at the session's last state update and is not
                // extrapolated, so the bar moves only when a new state arrives.
                val progress = it.position
                binding.progress.progress = progress.toInt()
                binding.tvPosition.text = FormatUtils.getHoursMinSec(progress.toInt())

                // PLAYING shows the pause icon with all buttons enabled. CONNECTING hides the
                // button behind the buffering spinner. STOPPED and PAUSED show play with all
                // buttons enabled. ERROR shows play but disables everything. Any other state
                // enables only play.
                when (it.state) {
                    PlaybackStateCompat.STATE_PLAYING -> {
                        //Ui for playing state
                        Log.d("AudioState", "playing")
                        binding.btnPlayPause.isEnabled = true
                        binding.btnRew.isEnabled = true
                        binding.btnFf.isEnabled = true
                        binding.btnPlayPause.setImageResource(R.drawable.ic_round_pause)
                        binding.btnPlayPause.visibility = View.VISIBLE
                        binding.progressBuffering.visibility = View.GONE
                    }
                    PlaybackStateCompat.STATE_CONNECTING -> {
                        //progress bar
                        Log.d("AudioState", "connecting")
                        binding.btnPlayPause.isEnabled = false
                        binding.btnRew.isEnabled = false
                        binding.btnFf.isEnabled = false
                        binding.btnPlayPause.setImageResource(R.drawable.ic_round_play)
                        binding.btnPlayPause.visibility = View.GONE
                        binding.progressBuffering.visibility = View.VISIBLE
                    }
                    PlaybackStateCompat.STATE_STOPPED -> {
                        //stopped state
                        Log.d("AudioState", "stopped")

                        binding.btnPlayPause.isEnabled = true
                        binding.btnRew.isEnabled = true
                        binding.btnFf.isEnabled = true
                        binding.btnPlayPause.setImageResource(R.drawable.ic_round_play)
                        binding.btnPlayPause.visibility = View.VISIBLE
                        binding.progressBuffering.visibility = View.GONE
                    }
                    PlaybackStateCompat.STATE_PAUSED -> {
                        //play state
                        Log.d("AudioState", "paused")

                        binding.btnPlayPause.isEnabled = true
                        binding.btnRew.isEnabled = true
                        binding.btnFf.isEnabled = true
                        binding.btnPlayPause.setImageResource(R.drawable.ic_round_play)
                        binding.btnPlayPause.visibility = View.VISIBLE
                        binding.progressBuffering.visibility = View.GONE
                    }
                    PlaybackStateCompat.STATE_ERROR -> {
                        //error UI
                        Log.d("AudioState", "error")
                        binding.btnPlayPause.isEnabled = false
                        binding.btnRew.isEnabled = false
                        binding.btnFf.isEnabled = false
                        binding.btnPlayPause.setImageResource(R.drawable.ic_round_play)
                        binding.btnPlayPause.visibility = View.VISIBLE
                        binding.progressBuffering.visibility = View.GONE
                    }
                    else -> {
                        //other
                        Log.d("AudioState", "other: ${it.state}")
                        binding.btnPlayPause.isEnabled = true
                        binding.btnRew.isEnabled = false
                        binding.btnFf.isEnabled = false
                        binding.btnPlayPause.setImageResource(R.drawable.ic_round_play)
                        binding.btnPlayPause.visibility = View.VISIBLE
                        binding.progressBuffering.visibility = View.GONE
                    }
                }
            } else {
                // When the session is connecting to another item, the spinner still shows and all
                // buttons are disabled.
                if (it.state == PlaybackStateCompat.STATE_CONNECTING) {
                    Log.d("AudioState", "connecting")
                    binding.btnPlayPause.isEnabled = false
                    binding.btnRew.isEnabled = false
                    binding.btnFf.isEnabled = false
                    binding.btnPlayPause.setImageResource(R.drawable.ic_round_play)
                    binding.btnPlayPause.visibility = View.GONE
                    binding.progressBuffering.visibility = View.VISIBLE
                } else {
                    // Any other state of another item resets the bar and enables only play, so
                    // tapping it switches to this item.
                    Log.d("AudioState", "not this track, state: ${it.state}")
                    binding.progress.progress = 0
                    binding.btnPlayPause.isEnabled = true
                    binding.btnRew.isEnabled = false
                    binding.btnFf.isEnabled = false
                    binding.btnPlayPause.setImageResource(R.drawable.ic_round_play)
                    binding.btnPlayPause.visibility = View.VISIBLE
                    binding.progressBuffering.visibility = View.GONE
                }
            }
        } ?: run {
            // A null state, for example before the session has published one, is drawn as idle
            // with only play enabled.
            Log.d("AudioState", "state is null")
            binding.progress.progress = 0
            binding.btnPlayPause.isEnabled = true
            binding.btnRew.isEnabled = false
            binding.btnFf.isEnabled = false
            binding.btnPlayPause.setImageResource(R.drawable.ic_round_play)
            binding.btnPlayPause.visibility = View.VISIBLE
            binding.progressBuffering.visibility = View.GONE
        }
    }

}

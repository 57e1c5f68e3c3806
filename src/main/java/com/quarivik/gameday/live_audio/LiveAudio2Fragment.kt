/*
 * Shows one live audio item and lets the user play or pause it through a media session hosted by
 * MediaPlaybackService, with a seek bar that sets the system music volume. A MediaBrowserCompat
 * connects in onStart and disconnects in onStop; on connection a MediaControllerCompat is stored
 * on the host activity, and buildTransportControls wires the play/pause button to it. Both the
 * view model's item and the controller's metadata and playback callbacks feed updateUI and
 * updateUIControls. lastKnownMetadata is the shared state between them: updateUI records it, and
 * updateUIControls compares its media id with the item's mediaId to decide whether the player
 * state belongs to this screen.
 */
package com.quarivik.gameday.live_audio

import android.content.ComponentName
import android.content.Context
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
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.quarivik.gameday.App
import com.quarivik.gameday.R
import com.quarivik.gameday.audioplayer.MediaPlaybackService
import com.quarivik.gameday.databinding.FragmentLiveAudio2Binding
import com.quarivik.gameday.model.LiveAudio
import com.quarivik.gameday.utils.Analytics
import com.quarivik.gameday.utils.FormatUtils
import com.quarivik.gameday.utils.Utils
import com.bumptech.glide.Glide

class LiveAudio2Fragment : Fragment() {
    /**
     * The factory gets the "uuid" fragment argument, which is null when the argument is absent,
     * plus the App instance.
     */
    private val vmLiveAudio by viewModels<SingleLiveAudioViewModel>{
        LiveAudioVMFactory(
            arguments?.getString("uuid", null),
            requireContext().applicationContext as App)
    }

    lateinit var binding: FragmentLiveAudio2Binding
    /**
     * Null until the view model first emits. The click handler and the media id comparisons read
     * it.
     */
    var liveAudio: LiveAudio? = null

    /**
     * Built in onCreateView and stays null if the fragment has no context then; every use goes
     * through a safe call.
     */
    private var mediaBrowser: MediaBrowserCompat? = null

    private val connectionCallbacks = object: MediaBrowserCompat.ConnectionCallback() {
        override fun onConnected() {
            // Get the token for the MediaSession
            mediaBrowser?.sessionToken?.also { token ->
                // Create a MediaControllerCompat
                activity?.let {
                    // Storing the controller on the activity is what lets buildTransportControls
                    // and onStop fetch it again with getMediaController.
                    val mediaController = MediaControllerCompat(
                        /* context= */
                        it,
                        /* mediaSessionToken= */
                        token
                    )
                    // Save the controller
                    MediaControllerCompat.setMediaController(it, mediaController)
                }
            }

            // Finish building the UI
            buildTransportControls()
        }

        // Only updateUIControls turns the button back on, once a new playback state arrives after
        // reconnection.
        override fun onConnectionSuspended() {
            // The Service has crashed. Disable transport controls until it automatically reconnects
            binding.btnPlayPause.isEnabled = false
        }

        override fun onConnectionFailed() {
            // The Service has refused our connection
            binding.btnPlayPause.isEnabled = false
        }
    }

    /**
     * Written only by updateUI and read by updateUIControls, so a metadata update must come before
     * the state it belongs to is judged.
     */
    private var lastKnownMetadata: MediaMetadataCompat? = null

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLiveAudio2Binding.inflate(inflater, container, false)
        mediaBrowser = context?.let {
            MediaBrowserCompat(
                it, ComponentName(it, MediaPlaybackService::class.java),
                connectionCallbacks,
                null
            )
        }

        // Volume and its maximum are read once, when the view is created; without an AudioManager
        // both fall back to 0.
        val audioManager = context?.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        val currentVolume = audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC) ?: 0
        val max = audioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC) ?: 0

        vmLiveAudio.liveAudio.observe(viewLifecycleOwner, object: Observer<LiveAudio?> {
            override fun onChanged(ba: LiveAudio?) {
                liveAudio = ba
                liveAudio?.let {
                    // This runs both here and in onConnected because either the item or the
                    // connection may arrive first; it does nothing until the browser is connected.
                    buildTransportControls()

                    binding.tvSeriesTitle.text = it.subtitle
                    binding.tvEpisodeDescription.text = it.title
                    binding.tvDate.text = FormatUtils.getDate(it.date?.toLocalDate())

                    Glide.with(binding.ivPodcastCover)
                        .load(it.image_url)
                        .centerCrop()
                        .into(binding.ivPodcastCover)

                    binding.sbVolume.progress = currentVolume
                    binding.sbVolume.max = max
                    binding.sbVolume.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                        override fun onProgressChanged(seek: SeekBar, p: Int, fromuser: Boolean) {
                            // Only user drags change the stream volume, so setting progress from
                            // code does not feed back into AudioManager; flag 0 shows no system
                            // volume UI.
                            if (fromuser) audioManager?.setStreamVolume(AudioManager.STREAM_MUSIC, p, 0)
                        }
                        override fun onStartTrackingTouch(seek: SeekBar) {}
                        override fun onStopTrackingTouch(seek: SeekBar) {}
                    })
                }
            }
        })

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        Analytics.screenOpened("Live audio details screen", context)
    }

    override fun onStart() {
        super.onStart()
        // Paired with disconnect in onStop, so the session connection lives only while the
        // fragment is started.
        mediaBrowser?.connect()
    }

    override fun onStop() {
        super.onStop()
        activity?.let {
            // The callback is removed before disconnecting so it stops updating the binding once
            // the fragment is stopped.
            MediaControllerCompat.getMediaController(it)?.unregisterCallback(controllerCallback)
        }
        mediaBrowser?.disconnect()
    }

    fun buildTransportControls() {
        // Before the connection exists there is no controller on the activity to fetch, so nothing
        // is wired.
        if (mediaBrowser?.isConnected == true){
            activity?.let {
                val mediaController = MediaControllerCompat.getMediaController(/* activity = */ it)

                // Display the initial state
                val metadata = mediaController.metadata
                // Captured now only to draw the initial state; the click handler reads fresh
                // values instead.
                val pbState = mediaController.playbackState

                // Attach a listener to the button
                binding.btnPlayPause.setOnClickListener {
                    // Read at click time because the player's state and track change after the
                    // handler is attached.
                    val playbackState = mediaController.playbackState
                    val mediaMetadata = mediaController.metadata

                    val mediaIdInPlayer = mediaMetadata?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
                    // A tap pauses only when the player holds this item and is playing. If it
                    // holds this item but is paused or stopped, or holds another track, the tap
                    // starts this item. For example, with another track playing, the tap calls
                    // playFromMediaId for this item rather than pausing the other track.
                    if (mediaIdInPlayer == liveAudio?.mediaId){
                        if (playbackState != null && playbackState.state == PlaybackStateCompat.STATE_PLAYING) {
                            mediaController.transportControls.pause()
                        } else {
                            liveAudio?.let { la ->
                                val bundle = Bundle()
                                // The whole item goes in the extras under "liveaudio", next to its
                                // mediaId.
                                bundle.putParcelable("liveaudio", la)
                                mediaController.transportControls.playFromMediaId(la.mediaId, bundle)
                            }
                        }
                    } else {
                        liveAudio?.let { la ->
                            val bundle = Bundle()
                            bundle.putParcelable("liveaudio", la)
                            mediaController.transportControls.playFromMediaId(la.mediaId, bundle)
                        }

                    }
                }

                // Register a Callback to stay in sync
                mediaController.registerCallback(controllerCallback)
                // updateUI runs first so lastKnownMetadata is current when updateUIControls
                // compares media ids.
                updateUI(metadata)
                updateUIControls(pbState)

            }
        }
    }

    /**
     * Forwards every session change to the two UI methods, which keeps the screen in step while it
     * is registered.
     */
    private var controllerCallback = object : MediaControllerCompat.Callback() {

        override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
            updateUIControls(state)
        }

        override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
            updateUI(metadata)
        }
    }



    private fun updateUI(metadata: MediaMetadataCompat?) {
        lastKnownMetadata = metadata
        // When the ids differ, lastKnownMetadata is still stored but the duration views stay
        // unchanged. If both the item and the metadata are null, the ids compare equal and max
        // resets to 100.
        if (liveAudio?.mediaId == lastKnownMetadata?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)){
            if (metadata != null){
                // getLong yields 0 when no duration is set, so a stream without a length shows
                // "Live". A duration of 5,400,000 instead becomes the progress max and is
                // formatted by getHoursMinSec.
                val duration = metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION)
                binding.progress.max = duration.toInt()
                if (duration > 0){
                    binding.tvDuration.text = FormatUtils.getHoursMinSec(duration.toInt())
                } else {
                    binding.tvDuration.text = "Live"
                }
            } else {
                binding.progress.max = 100
            }
        }
    }

    private fun updateUIControls(state: PlaybackStateCompat?) {
        Log.d("arkansas_media_player", "updateUIControls: $state, same podcast: ${liveAudio?.mediaId == lastKnownMetadata?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)}")

        if (state != null){
            if (liveAudio?.mediaId == lastKnownMetadata?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)){
                // The position is in the same units as the duration that set the progress max, so
                // the bar and the position label agree.
                val progress = state.position
                binding.progress.progress = progress.toInt()
                binding.tvPosition.text = FormatUtils.getHoursMinSec(progress.toInt())


                // Only STATE_PLAYING shows the pause icon, and only STATE_CONNECTING hides the
                // button and shows the buffering spinner. Every other state shows an enabled play
                // button.
                when(state.state){
                    PlaybackStateCompat.STATE_PLAYING->{
                        Log.d("AudioState", "playing")
                        binding.btnPlayPause.isEnabled = true
                        binding.btnPlayPause.setImageResource(R.drawable.ic_round_pause)
                        binding.btnPlayPause.visibility = View.VISIBLE

                        binding.progressBuffering.visibility = View.GONE
                    }
                    PlaybackStateCompat.STATE_PAUSED->{
                        Log.d("AudioState", "paused")
                        binding.btnPlayPause.isEnabled = true
                        binding.btnPlayPause.setImageResource(R.drawable.ic_round_play)
                        binding.btnPlayPause.visibility = View.VISIBLE

                        binding.progressBuffering.visibility = View.GONE
                    }
                    PlaybackStateCompat.STATE_STOPPED->{
                        Log.d("AudioState", "stopped")
                        binding.btnPlayPause.isEnabled = true
                        binding.btnPlayPause.setImageResource(R.drawable.ic_round_play)
                        binding.btnPlayPause.visibility = View.VISIBLE

                        binding.progressBuffering.visibility = View.GONE
                    }
                    PlaybackStateCompat.STATE_ERROR->{
                        Log.d("AudioState", "error")
                        binding.btnPlayPause.isEnabled = true
                        binding.btnPlayPause.setImageResource(R.drawable.ic_round_play)
                        binding.btnPlayPause.visibility = View.VISIBLE

                        binding.progressBuffering.visibility = View.GONE
                        // A toast appears each time the session reports an error for this item.
                        Utils.showLongToast("Cannot play this audio", context)
                    }
                    PlaybackStateCompat.STATE_CONNECTING->{
                        Log.d("AudioState", "connecting")
                        binding.btnPlayPause.isEnabled = false
                        binding.btnPlayPause.setImageResource(R.drawable.ic_round_play)
                        binding.btnPlayPause.visibility = View.GONE

                        binding.progressBuffering.visibility = View.VISIBLE
                    }
                    else->{
                        Log.d("AudioState", "other: ${state.state}")
                        binding.btnPlayPause.isEnabled = true
                        binding.btnPlayPause.setImageResource(R.drawable.ic_round_play)
                        binding.btnPlayPause.visibility = View.VISIBLE

                        binding.progressBuffering.visibility = View.GONE
                    }
                }
            } else {
                // Buffering is shown even when the connecting track is not this item, and the
                // button is disabled meanwhile.
                if (state.state == PlaybackStateCompat.STATE_CONNECTING){
                    Log.d("AudioState", "connecting")
                    binding.btnPlayPause.isEnabled = false
                    binding.btnPlayPause.setImageResource(R.drawable.ic_round_play)
                    binding.btnPlayPause.visibility = View.GONE

                    binding.progressBuffering.visibility = View.VISIBLE
                } else {
                    Log.d("AudioState", "not this track, state: ${state.state}")
                    // Another track's position must not move this item's bar, so the bar is reset
                    // to 0.
                    binding.progress.progress = 0
                    binding.btnPlayPause.isEnabled = true
                    binding.btnPlayPause.setImageResource(R.drawable.ic_round_play)
                    binding.btnPlayPause.visibility = View.VISIBLE

                    binding.progressBuffering.visibility = View.GONE
                }
            }
        } else {
            // With no playback state, the screen falls back to an idle, playable look at position
            // 0.
            Log.d("AudioState", "state is null")
            binding.progress.progress = 0
            binding.btnPlayPause.isEnabled = true
            binding.btnPlayPause.setImageResource(R.drawable.ic_round_play)
            binding.btnPlayPause.visibility = View.VISIBLE

            binding.progressBuffering.visibility = View.GONE
        }
    }
}

/*
 * Shows one podcast episode's details and lets the user play it through a MediaBrowserCompat bound
 * to MediaPlaybackService. The episode comes from the fragment arguments or, failing that, from
 * PodcastViewModel's LiveData, and updateUI(PodcastHomeBlock) fills in the text and cover. onStart
 * connects the browser, and onConnected attaches a MediaControllerCompat to the activity; once
 * both the connection and the podcast exist, buildTransportControls wires the buttons and
 * registers controllerCallback. Session callbacks then flow into updateUI(metadata) and
 * updateUIControls(state), which share lastKnownMetadata to decide whether the session's current
 * item is this episode. onStop unregisters that callback and disconnects.
 */
package com.quarivik.gameday.podcast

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
import com.quarivik.gameday.App
import com.quarivik.gameday.R
import com.quarivik.gameday.audioplayer.MediaPlaybackService
import com.quarivik.gameday.databinding.FragmentPodcastBinding
import com.quarivik.gameday.model.PodcastHomeBlock
import com.quarivik.gameday.utils.Analytics
import com.quarivik.gameday.utils.FormatUtils
import com.quarivik.gameday.utils.Status
import com.bumptech.glide.Glide

class PodcastFragment: Fragment() {
    private lateinit var binding: FragmentPodcastBinding
    /**
     * Built in onCreateView, connected in onStart and disconnected in onStop; stays null if the
     * fragment had no context when the view was created.
     */
    private var mediaBrowser: MediaBrowserCompat? = null
    /**
     * Written by updateUI(metadata) for every metadata change, including other episodes;
     * updateUIControls compares its media id with podcast.mediaId, so when both ids are null the
     * comparison counts as a match.
     */
    private var lastKnownMetadata: MediaMetadataCompat? = null

    /**
     * Set at most once, either from the "podcast" argument in onCreate or from the first non-null
     * view-model emission; every playback check compares against its mediaId.
     */
    internal var podcast: PodcastHomeBlock? = null

    private val vmPodcast: PodcastViewModel by viewModels {
        // Reads podcastId from this fragment's arguments or, when those are null, from the parent
        // fragment's; requireParentFragment throws if the fragment has no parent, so a standalone
        // instance must carry arguments.
        val arguments = arguments ?: requireParentFragment().arguments
        // A missing key or missing bundle both give -1.
        val podcastId = arguments?.getLong("podcastId", -1) ?: -1
        PodcastVMFactory(podcastId, requireContext().applicationContext as App)
    }

     override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
         // Null when no "podcast" parcelable was passed, which switches onCreateView to the
         // view-model path.
         podcast = arguments?.getParcelable("podcast")
     }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPodcastBinding.inflate(inflater, container, false)

        context?.run {
            // Only creates the browser; no connection happens until onStart.
            mediaBrowser = MediaBrowserCompat(
                this,
                ComponentName(this, MediaPlaybackService::class.java),
                connectionCallbacks,
                null
            )
        }

        // If the service is missing or the cast fails, both volumes fall back to 0 and the slider
        // does nothing.
        val am = context?.getSystemService(Context.AUDIO_SERVICE) as? AudioManager

        val currentVolume = am?.getStreamVolume(AudioManager.STREAM_MUSIC) ?: 0
        val maxVolume = am?.getStreamMaxVolume(AudioManager.STREAM_MUSIC) ?: 0

        // The slider maps one step to one STREAM_MUSIC volume index, from 0 to the stream's
        // maximum.
        binding.sbVolume.progress = currentVolume
        binding.sbVolume.max = maxVolume

        binding.sbVolume.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // The fromUser check keeps the programmatic assignment above from writing the
                // volume back; flags 0 changes the volume without showing the system volume UI.
                if (fromUser) am?.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })

        // A podcast passed in the arguments is rendered directly, and the view model is never
        // observed, so its loading spinner is never shown.
        if (podcast != null) {
            updateUI(podcast!!)
        } else {
            // Observed with viewLifecycleOwner, so updates stop when the view is destroyed even if
            // the fragment lives on.
            vmPodcast.podcastData.observe(viewLifecycleOwner, {
                val data = it.mData

                binding.progressUpdate.visibility =
                    if (it.mStatus === Status.LOADING) View.VISIBLE else View.INVISIBLE

                // The podcast == null guard applies only the first non-null payload; later
                // emissions only toggle the spinner.
                if (podcast == null && data != null) {
                    podcast = it.mData
                    updateUI(data)
                }
            })
        }
        return binding.root
    }

    private fun updateUI(item: PodcastHomeBlock) {
        // Covers data that arrives after the browser connected, since onConnected skips building
        // controls while podcast is null; before connection, onConnected builds them instead.
        if (mediaBrowser?.isConnected == true) {
            buildTransportControls()
        }

        binding.tvSeriesTitle.text = item.seasonTitle
        binding.tvEpisodeTitle.text = item.podcastTitle
        binding.tvEpisodeDescription.text = item.podcastSubtitle
        // Glide.with(view) ties the image request to that view's lifecycle.
        Glide.with(binding.ivPodcastCover)
            .load(item.coverUrl)
            .centerCrop()
            .into(binding.ivPodcastCover)
    }

    override fun onStart() {
        super.onStart()
        mediaBrowser?.connect()
    }

    override fun onStop() {
        super.onStop()
        // The controller is looked up on the activity where onConnected stored it; it is null if
        // the connection never succeeded.
        activity?.let {
            MediaControllerCompat.getMediaController(it)?.unregisterCallback(controllerCallback)
        }
        mediaBrowser?.disconnect()
    }

    override fun onResume() {
        super.onResume()
        // Reported on every resume, so returning to this screen counts again.
        Analytics.screenOpened("Podcast details", context)
    }

    private fun buildTransportControls() {
        // Does nothing while the fragment is detached from an activity.
        activity?.let { ctx ->
            val mediaController = MediaControllerCompat.getMediaController(ctx)
            // These two snapshots are used only for the first render at the end of this method;
            // each click handler reads fresh values.
            val mediaMetadata =  mediaController.metadata
            val pbState = mediaController.playbackState

            binding.btnPlayPause.setOnClickListener {
                val pbState = mediaController.playbackState
                val mediaMetadata =  mediaController.metadata
                val metadataId = mediaMetadata?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)

                // When the session already holds this episode, the button toggles: playing pauses,
                // and any other state restarts it by media id. A different item is always replaced
                // by this podcast.
                if (metadataId == podcast?.mediaId) {
                    if (pbState != null && pbState.state == PlaybackStateCompat.STATE_PLAYING) {
                        mediaController.transportControls.pause()
                    } else {
                        podcast?.let {
                            // The whole PodcastHomeBlock travels to the service under the
                            // "podcast" key as the playFromMediaId extras.
                            val bundle = Bundle()
                            bundle.putParcelable("podcast", it)
                            mediaController.transportControls.playFromMediaId(it.mediaId, bundle)
                        }
                    }
                } else {
                    podcast?.let {
                        val bundle = Bundle()
                        bundle.putParcelable("podcast", it)
                        mediaController.transportControls.playFromMediaId(it.mediaId, bundle)
                    }
                }
            }
            binding.btnFf.setOnClickListener {
                val pbState = mediaController.playbackState
                val mediaMetadata =  mediaController.metadata
                val metadataId = mediaMetadata?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)

                // Fast-forward acts only while this same episode is playing; otherwise the click
                // is ignored.
                if (metadataId == podcast?.mediaId && pbState != null && pbState.state == PlaybackStateCompat.STATE_PLAYING) {
                    mediaController.transportControls.fastForward()
                }
            }
            binding.btnRew.setOnClickListener {
                val pbState = mediaController.playbackState
                val mediaMetadata =  mediaController.metadata
                val metadataId = mediaMetadata?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)

                // Rewind applies the same rule as fast-forward.
                if (metadataId == podcast?.mediaId && pbState != null && pbState.state == PlaybackStateCompat.STATE_PLAYING) {
                    mediaController.transportControls.rewind()
                }
            }

            // Seek to the touched fraction of the progress bar while playing
            binding.progress.setOnTouchListener { view, motionEvent ->
                try {
                    val pbState = mediaController.playbackState
                    val mediaMetadata =  mediaController.metadata
                    val duration = mediaMetadata?.getLong(MediaMetadataCompat.METADATA_KEY_DURATION)

                    // duration is null only when metadata is null, since getLong gives 0 for a
                    // missing key; a zero duration therefore seeks to 0.
                    if (pbState != null && pbState.state == PlaybackStateCompat.STATE_PLAYING && duration != null) {
                        view?.width?.let {
                            if (it > 0) {
                                // The touch x is turned into a fraction of the view width. For
                                // example, x = 100 on a 400 px bar gives 0.25, and with a
                                // 3,600,000 ms duration that seeks to 900,000 ms.
                                val progress = motionEvent.x / it
                                val seekTo = duration * progress
                                mediaController.transportControls.seekTo(seekTo.toLong())

                                Log.d("ProgressTouch", "touched $progress % of progress view")
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Runs for every motion event the bar receives, and its Boolean result becomes the
                // listener's return value, which tells the view system whether the event was
                // consumed.
                view.performClick()
            }

            mediaController.registerCallback(controllerCallback)

            // updateUI must run first so that lastKnownMetadata is current when updateUIControls
            // computes whether this is the same podcast.
            updateUI(mediaMetadata)
            updateUIControls(pbState)
        }
    }

    private fun updateUI(metadata: MediaMetadataCompat?) {
        // Stored before the check so that updateUIControls sees the session's current item even
        // when it is a different episode.
        lastKnownMetadata = metadata

        // Metadata for any other item leaves the bar range and duration text untouched.
        if (podcast?.mediaId == lastKnownMetadata?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)) {
            if (metadata != null) {
                val duration = metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION)
                // The bar's range is the duration in milliseconds, matching the position written
                // in updateUIControls.
                binding.progress.max = duration.toInt()
                if (duration > 0) {
                    binding.tvDuration.text = FormatUtils.getHoursMinSec(duration.toInt())
                } else {
                    // A missing duration reads as 0 from getLong, so such items are also labelled
                    // "Live".
                    binding.tvDuration.text = "Live"
                }
            } else {
                // Reached only when podcast.mediaId is also null, because a null metadata makes
                // the comparison above null == null.
                binding.progress.max = 100
            }
        }
    }

    private fun updateUIControls(state: PlaybackStateCompat?) {
        Log.d("arkansas_media_player", "updateUIControls: ${state}, same podcast: ${podcast?.mediaId == lastKnownMetadata?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)}")

        val samePodcast = podcast?.mediaId == lastKnownMetadata?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)

        if (state != null) {
            if (samePodcast) {
                // state.position is the position at the session's last state update; the bar moves
                // only when a new state arrives.
                binding.progress.progress = state.position.toInt()
                binding.tvPosition.text = FormatUtils.getHoursMinSec(state.position.toInt())

                // Playing shows the pause icon. Paused and stopped show play. All three enable
                // seeking. Connecting hides the button behind the buffering spinner, error shows a
                // disabled button, and any other state, such as buffering, keeps play enabled but
                // seeking disabled.
                when (state.state) {
                    PlaybackStateCompat.STATE_PLAYING -> {
                        Log.d("AudioState", "playing")
                        binding.btnPlayPause.apply {
                            isEnabled = true
                            this.setImageResource(R.drawable.ic_round_pause)
                            visibility = View.VISIBLE
                        }
                        binding.btnRew.isEnabled = true
                        binding.btnFf.isEnabled = true
                        binding.progressBuffering.visibility = View.GONE
                    }
                    PlaybackStateCompat.STATE_PAUSED -> {
                        Log.d("AudioState", "paused")
                        binding.btnPlayPause.apply {
                            isEnabled = true
                            setImageResource(R.drawable.ic_round_play)
                            visibility = View.VISIBLE
                        }
                        binding.btnRew.isEnabled = true
                        binding.btnFf.isEnabled = true
                        binding.progressBuffering.visibility = View.GONE
                    }
                    PlaybackStateCompat.STATE_STOPPED -> {
                        Log.d("AudioState", "stopped")
                        binding.btnPlayPause.apply {
                            isEnabled = true
                            setImageResource(R.drawable.ic_round_play)
                            visibility = View.VISIBLE
                        }
                        binding.btnRew.isEnabled = true
                        binding.btnFf.isEnabled = true
                        binding.progressBuffering.visibility = View.GONE
                    }
                    PlaybackStateCompat.STATE_CONNECTING -> {
                        Log.d("AudioState", "connecting")
                        binding.btnPlayPause.apply {
                            isEnabled = false
                            setImageResource(R.drawable.ic_round_play)
                            visibility = View.GONE
                        }
                        binding.btnRew.isEnabled = false
                        binding.btnFf.isEnabled = false
                        binding.progressBuffering.visibility = View.VISIBLE
                    }
                    PlaybackStateCompat.STATE_ERROR -> {
                        Log.d("AudioState", "error")
                        binding.btnPlayPause.apply {
                            isEnabled = false
                            setImageResource(R.drawable.ic_round_play)
                            visibility = View.VISIBLE
                        }
                        binding.btnRew.isEnabled = false
                        binding.btnFf.isEnabled = false
                        binding.progressBuffering.visibility = View.GONE
                    }

                    else -> {
                        Log.d("AudioState", "other: ${state.state}")
                        binding.btnPlayPause.apply {
                            isEnabled = true
                            setImageResource(R.drawable.ic_round_play)
                            visibility = View.VISIBLE
                        }
                        binding.btnRew.isEnabled = false
                        binding.btnFf.isEnabled = false
                        binding.progressBuffering.visibility = View.GONE
                    }
                }
            } else {

                // A different item that is still connecting shows the spinner too, since the
                // service is busy either way.
                if (state.state == PlaybackStateCompat.STATE_CONNECTING) {
                    Log.d("AudioState", "connecting")
                    binding.btnPlayPause.apply {
                        isEnabled = false
                        setImageResource(R.drawable.ic_round_play)
                        visibility = View.GONE
                    }
                    binding.btnRew.isEnabled = false
                    binding.btnFf.isEnabled = false
                    binding.progressBuffering.visibility = View.VISIBLE
                } else {
                    // Another item is loaded, so the bar resets, and the enabled play button will
                    // switch the session to this podcast.
                    Log.d("AudioState", "not this track, state: ${state.state}")
                    binding.progress.progress = 0
                    binding.btnPlayPause.apply {
                        isEnabled = true
                        setImageResource(R.drawable.ic_round_play)
                        visibility = View.VISIBLE
                    }
                    binding.btnRew.isEnabled = false
                    binding.btnFf.isEnabled = false
                    binding.progressBuffering.visibility = View.GONE
                }
            }
        } else {
            // With no session state yet, the screen starts idle with only play available.
            Log.d("AudioState", "state is null")
            binding.progress.progress = 0
            binding.btnPlayPause.apply {
                isEnabled = true
                setImageResource(R.drawable.ic_round_play)
                visibility = View.VISIBLE
            }
            binding.btnRew.isEnabled = false
            binding.btnFf.isEnabled = false
            binding.progressBuffering.visibility = View.GONE
        }
    }

    /**
     * Initialised with the fragment itself, so it already exists when onCreateView passes it to
     * the browser.
     */
    private val connectionCallbacks = object : MediaBrowserCompat.ConnectionCallback() {
        override fun onConnected() {
            mediaBrowser?.sessionToken?.also { token ->
                activity?.also {
                    // Attaching the controller to the activity is what lets buildTransportControls
                    // and onStop find it through getMediaController.
                    val mediaController = MediaControllerCompat(it, token)
                    MediaControllerCompat.setMediaController(it, mediaController)
                }
            }
            // While podcast is still loading, the controls are built later, when the view-model
            // data reaches updateUI.
            if(podcast != null) {
                buildTransportControls()
            }
        }

        override fun onConnectionSuspended() {
            // Only disables the controls; the next onStart connects again.
            binding.btnPlayPause.isEnabled = false
            binding.btnRew.isEnabled = false
            binding.btnFf.isEnabled = false
        }

        override fun onConnectionFailed() {
            // Same handling as a suspended connection, so the buttons stay disabled until a later
            // connection succeeds.
            binding.btnPlayPause.isEnabled = false
            binding.btnRew.isEnabled = false
            binding.btnFf.isEnabled = false
        }
    }

    /**
     * Registered in buildTransportControls and removed in onStop; it routes session updates into
     * the two UI update methods.
     */
    private var controllerCallback = object : MediaControllerCompat.Callback() {
        override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
            updateUIControls(state)
        }

        override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
            updateUI(metadata)
        }
    }
}

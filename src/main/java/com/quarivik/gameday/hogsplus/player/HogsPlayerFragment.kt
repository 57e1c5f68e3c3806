/*
 * Runs the video player screen: it inflates the layout, hands the player view to a PlayerViewModel
 * built from the "slug" argument, and turns that ViewModel's LiveData streams into view changes.
 * Those streams are the video entity, buffering state, next-video events, the countdown ticker,
 * subtitle state and end of queue. User input goes the other way, from the overlay buttons, mute
 * and captions buttons, and forwarded key presses, into ViewModel calls. The entity observer and
 * the buffering observer share loadingCounter, so the spinner stays up until every show has been
 * matched by a hide. The binding exists only after onCreateView, so the host must not call
 * onKeyDown before then.
 */
package com.quarivik.gameday.hogsplus.player

import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.quarivik.gameday.App
import com.quarivik.gameday.R
import com.quarivik.gameday.databinding.FragmentHogsPlayerBinding
import com.quarivik.gameday.hogsplus.rest.HogsVideo
import com.quarivik.gameday.utils.FormatUtils
import com.quarivik.gameday.utils.Prefs
import com.quarivik.gameday.utils.Status
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerControlView
import kotlin.math.max
import kotlin.math.min

class HogsPlayerFragment : Fragment() {

    private lateinit var binding: FragmentHogsPlayerBinding
    /**
     * Counts outstanding showLoading calls from both the entity load and buffering; hideLoading
     * never lets it drop below zero.
     */
    private var loadingCounter: Int = 0
    private var btnCaptions: ImageView? = null

    /**
     * Created lazily on first access through PlayerVMFactory; a missing "slug" argument is passed
     * on as an empty string.
     */
    private val vmPlayer: PlayerViewModel by viewModels {
        val slug = arguments?.getString("slug") ?: ""
        PlayerVMFactory(slug, requireContext().applicationContext as App)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentHogsPlayerBinding.inflate(inflater, container, false)

        // setup subtitles
        vmPlayer.subtitlesPref = Prefs.showSubsByDefault(context)

        // setup player view
        vmPlayer.setupPlayerView(binding.playerView)

        // A LOADING status raises the spinner count, and any other status lowers it; a finished
        // response with null mData goes to showError instead of setupUI.
        vmPlayer.videoEntity.observe(viewLifecycleOwner, { response ->
            if (response.mStatus == Status.LOADING) {
                showLoading()
            } else {
                hideLoading()
                val data = response.mData
                if (data != null) setupUI(data)
                else showError()
            }
        })

        // Only STATE_BUFFERING shows the spinner, and null or any other state hides it; each
        // buffering emission adds one to the counter.
        vmPlayer.playbackState.observe(viewLifecycleOwner, { state ->
            if (state == null || state != Player.STATE_BUFFERING) {
                hideLoading()
            } else {
                showLoading()
            }
        })

        // event when next video started
        vmPlayer.nextVideoEntityEvent.observe(viewLifecycleOwner, { nextVideo ->
            if (nextVideo != null) {
                showNextVideoTimeout(nextVideo)
            } else {
                hideNextVideoTimeout()
            }
        })

        // time.first is taken as elapsed seconds and the remaining time is clamped to 0..10; for
        // example 3 gives "7 seconds" and 9 gives "1 second".
        vmPlayer.updateNextVideoTicker.observe(viewLifecycleOwner, { time ->
            val displayTime = max(0, min(10, 10-time.first))
            binding.layoutNextVideo.tvSeconds.text = "$displayTime " + if (displayTime > 1) "seconds" else "second"
        })

        // hide title and excerpt if controller is not visible
        binding.playerView.setControllerVisibilityListener(PlayerControlView.VisibilityListener {
            // The title and excerpt container follows the player controller, so the info shows
            // only while the controls do.
            if (it != View.VISIBLE) {
                binding.infoContainer.visibility = View.GONE
            } else {
                binding.infoContainer.visibility = View.VISIBLE
            }
        })

        // play next video now
        binding.layoutNextVideo.btnPlay.setOnClickListener {
            // The overlay's play button asks the ViewModel to end the countdown instead of waiting
            // it out.
            vmPlayer.stopTimerPlayNextVideo()
        }
        binding.layoutNextVideo.btnBack.setOnClickListener {
            // The overlay's back button leaves the player by popping the back stack.
            findNavController().popBackStack()
        }

        // mute btn
        binding.playerView.findViewById<ImageView>(R.id.btn_mute)?.let { btnMute ->
            btnMute.setOnClickListener {
                // toggleMuted returns the new muted state: true shows the volume-off icon and
                // false shows volume-up.
                if (vmPlayer.toggleMuted()) {
                    btnMute.setImageResource(R.drawable.ic_baseline_volume_off_24)
                } else {
                    btnMute.setImageResource(R.drawable.ic_baseline_volume_up_24)
                }
            }
        }

        // setup captions btn
        btnCaptions = binding.playerView.findViewById(R.id.btn_captions)
        // The toggled state is saved to Prefs and copied into subtitlesPref, so it is both stored
        // and held by the ViewModel.
        btnCaptions?.setOnClickListener {
            val showSubs = vmPlayer.toggleSubtitles()
            Prefs.setShowSubs(showSubs, context)
            vmPlayer.subtitlesPref = showSubs
            Log.d("CCFeature", "save show subtitles pref: $showSubs")
        }
        vmPlayer.subsState.observe(viewLifecycleOwner, {
            when(it) {
                // no subtitles: disable btn and show disabled icon
                -1 -> {
                    btnCaptions?.isEnabled = false
                    btnCaptions?.setImageResource(R.drawable.ic_baseline_subtitles_24_disabled)
                }

                // subtitles hidden: enable btn and set icon to off
                0 -> {
                    btnCaptions?.isEnabled = true
                    btnCaptions?.setImageResource(R.drawable.ic_baseline_subtitles_off_24)
                }

                // enable btn and set icon to enabled
                else -> {
                    btnCaptions?.isEnabled = true
                    btnCaptions?.setImageResource(R.drawable.ic_baseline_subtitles_24)
                }
            }
        })

        // navigate back if player fragment in queue end
        vmPlayer.endOfQueueEvent.observe(viewLifecycleOwner, { event ->
            if (event > 0) findNavController().navigateUp()
        })

        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Playback handling on pause is left to the ViewModel.
        vmPlayer.onPause()
    }

    /**
     * Show the player controller on D-pad and media key presses
     */
    fun onKeyDown(event: KeyEvent?) {
        Log.d("DPAD","event = ${event?.keyCode}")
        // This is not an override, so key events reach it only if the host forwards them; a null
        // event or any other key leaves the controller untouched.
        if (event?.keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
            || event?.keyCode == KeyEvent.KEYCODE_DPAD_CENTER
            || event?.keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD
            || event?.keyCode == KeyEvent.KEYCODE_MEDIA_REWIND
            || event?.keyCode == KeyEvent.KEYCODE_DPAD_UP
            || event?.keyCode == KeyEvent.KEYCODE_DPAD_DOWN
            || event?.keyCode == KeyEvent.KEYCODE_DPAD_LEFT
            || event?.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            // The controller is shown only when hidden, so repeated presses do not re-show it.
            if (!binding.playerView.isControllerVisible) {
                binding.playerView.showController()
            }
        }
    }

    private fun showNextVideoTimeout(entity: HogsVideo) {
        // INVISIBLE keeps the player's layout space, and making it non-focusable keeps D-pad focus
        // off it while the overlay buttons are shown.
        binding.playerView.visibility = View.INVISIBLE
        binding.playerView.isFocusable = false
        binding.layoutNextVideo.root.visibility = View.VISIBLE

        // render UI
        showNextVideoContent(entity)
    }

    private fun hideNextVideoTimeout() {
        // Undoes showNextVideoTimeout: the player becomes visible and focusable again and the
        // overlay is removed from layout.
        binding.playerView.visibility = View.VISIBLE
        binding.playerView.isFocusable = true
        binding.layoutNextVideo.root.visibility = View.GONE
    }

    private fun setupUI(news: HogsVideo) {
        // Null text becomes empty after trimming, and a field that is empty or only whitespace
        // hides its view.
        val title = news.title?.trim() ?: ""
        val excerpt = news.description?.trim() ?: ""

        binding.tvTitle.text = title
        binding.tvExcerpt.text = excerpt

        if (title != "") binding.tvTitle.visibility = View.VISIBLE
        else binding.tvTitle.visibility = View.GONE

        if (excerpt != "") binding.tvExcerpt.visibility = View.VISIBLE
        else binding.tvExcerpt.visibility = View.GONE
    }

    private fun showLoading() {
        // Every call raises the count, so the spinner is visible after any showLoading.
        loadingCounter++
        if (loadingCounter > 0) binding.progress.visibility = View.VISIBLE
    }

    private fun hideLoading() {
        // An unmatched hide is clamped at zero, so a later showLoading still brings the spinner
        // back.
        loadingCounter--
        if (loadingCounter < 0) loadingCounter = 0
        // The spinner hides only when all shows are matched; for example, two shows then one hide
        // leave it visible.
        if (loadingCounter == 0) binding.progress.visibility = View.GONE
    }

    private fun showError() {

    }

    private fun showNextVideoContent(item: HogsVideo) {
        // hide date

        binding.layoutNextVideo.tvDate.visibility = View.GONE

        // show title
        val title = item.title?.trim()
        // A null title leaves the overlay title empty.
        binding.layoutNextVideo.tvTitle.text = title

        // show duration
        val duration = item.durationString
        // A present duration string is formatted by FormatUtils; without one the duration view is
        // removed from layout.
        if (duration != null) {
            binding.layoutNextVideo.tvDuration.visibility = View.VISIBLE
            binding.layoutNextVideo.tvDuration.text = FormatUtils.getVideoDuration(duration)
        } else {
            binding.layoutNextVideo.tvDuration.visibility = View.GONE
        }

        // show description
        val excerpt = item.description?.trim() ?: ""
        if (excerpt != "") {
            binding.layoutNextVideo.tvDescription.visibility = View.VISIBLE
            binding.layoutNextVideo.tvDescription.text = excerpt
        } else binding.layoutNextVideo.tvDescription.visibility = View.GONE

        // show seconds timer
        binding.layoutNextVideo.tvSeconds.text = "10 seconds"

        // show image on next video view
        val placeholderId = R.drawable.img_placeholder
        val firstImageUrl = item.imageUrl
        val imageSagaUrl = item.imageUrl
        // The cover URL comes from item.imageUrl.
        val imageUrl = firstImageUrl ?: imageSagaUrl

        // Glide shows the placeholder while loading and the fallback when the URL is null.
        Glide.with(binding.layoutNextVideo.ivCover)
            .load(imageUrl)
            .placeholder(placeholderId)
            .fallback(placeholderId)
            .into(binding.layoutNextVideo.ivCover)

        // This request targets the same ImageView, so Glide replaces the earlier request and this
        // load decides the final cover.
        Glide.with(binding.layoutNextVideo.ivCover)
            .load(imageSagaUrl)
            .placeholder(placeholderId)
            .fallback(placeholderId)
            .into(binding.layoutNextVideo.ivCover)
    }
}

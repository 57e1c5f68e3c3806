/*
 * Shows one episode: its cover, title, description, a watch-or-locked button, a list of
 * recommended videos and the state of its offline download. Three LiveData streams from
 * EpisodeViewModel drive the screen; each observer only toggles views, and the view model picks
 * what to show. A download starts from the button. ExoPlayer's DownloadHelper lists the video
 * formats, a dialog lets the user pick a resolution, and the request goes to WMTDownloadService.
 * After that, the download observer takes over the status display, and showDownloadUI restores the
 * button whenever the flow ends without a request.
 */
package com.quarivik.gameday.hogsplus.episode

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.quarivik.gameday.App
import com.quarivik.gameday.R
import com.quarivik.gameday.databinding.FragmentHogsEpisodeBinding
import com.quarivik.gameday.hogsplus.downloads.WMTDownloadService
import com.quarivik.gameday.hogsplus.rest.HogsVideo
import com.quarivik.gameday.utils.Status
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.gson.JsonObject
import java.io.IOException

class EpisodeFragment : Fragment() {
    /**
     * The view model is keyed by the "slug" argument; a missing argument gives an empty slug
     * rather than an error.
     */
    private val vmEpisode: EpisodeViewModel by viewModels {
        EpisodeVMFactory(
            arguments?.getString("slug", "") ?: "",
            requireContext().applicationContext as App
        )
    }
    /**
     * A tapped recommendation opens another instance of this same screen for that video. The
     * isAdded check skips navigation if the click lands after the fragment has been detached.
     */
    private val adapter = VideoRecAdapter { video ->
        if (!isAdded) return@VideoRecAdapter
        this.findNavController().navigate(
            EpisodeFragmentDirections.actionEpisodeFragmentSelf(
                video.slug,
                video.title
            )
        )
    }
    private lateinit var binding: FragmentHogsEpisodeBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is recreated on every onCreateView, so every helper below touches views of
        // the current view only.
        binding = FragmentHogsEpisodeBinding.inflate(inflater, container, false)
        binding.listRecs.adapter = adapter
        binding.listRecs.layoutManager = LinearLayoutManager(context)

        // Loading is shown before the first emission, so the screen never starts blank.
        showLoading()
        vmEpisode.video.observe(viewLifecycleOwner) {
            when {
                // LOADING wins even when data is present; data with any other status shows
                // content, and no data shows the empty state.
                it.mStatus == Status.LOADING -> {
                    showLoading()
                }
                it.mData != null -> {
                    showContent(it.mData!!)
                }
                else -> {
                    showEmpty()
                }
            }
        }
        // The recommendations header and list stay hidden until a non-empty list arrives. An empty
        // list hides them again but is still passed to the adapter, so stale rows are cleared.
        hideRecs()
        vmEpisode.recommendations.observe(viewLifecycleOwner) {
            if (it.isEmpty()) {
                hideRecs()
            } else {
                showRecs()
            }
            adapter.setupData(it)
        }

        // The download button stays invisible until the download stream emits. A null value means
        // no download exists for this episode, and only then is the button offered.
        binding.btnDownload.visibility = View.INVISIBLE
        binding.ivDownloadStatus.visibility = View.GONE
        binding.progressDownload.visibility = View.GONE

        val ivCheck =
            ResourcesCompat.getDrawable(resources, R.drawable.ic_check_white_bigger, null)
        val ivWarning =
            ResourcesCompat.getDrawable(resources, R.drawable.ic_baseline_warning_18, null)
        vmEpisode.download.observe(viewLifecycleOwner) {
            if (it == null) {
                binding.btnDownload.visibility = View.VISIBLE
                binding.ivDownloadStatus.visibility = View.GONE
                binding.progressDownload.visibility = View.GONE
            } else {
                binding.btnDownload.visibility = View.GONE
                // A null percentage is shown as 0, so a download with no progress yet draws an
                // empty bar.
                binding.progressDownload.setProgressCompat(it.downloadPercents ?: 0, false)
                when (it.state) {
                    Download.STATE_COMPLETED -> {
                        binding.ivDownloadStatus.visibility = View.VISIBLE
                        binding.ivDownloadStatus.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            ivCheck,
                            null,
                            null
                        )
                        binding.ivDownloadStatus.text = "Downloaded"
                        binding.progressDownload.visibility = View.GONE
                    }
                    // Stopped and active downloads show a determinate bar with the percentage set
                    // above. The indicator is hidden before its mode changes, because the Material
                    // progress indicator does not allow switching indeterminate mode while
                    // visible.
                    Download.STATE_STOPPED, Download.STATE_DOWNLOADING -> {
                        binding.progressDownload.visibility = View.INVISIBLE
                        binding.ivDownloadStatus.visibility = View.GONE
                        binding.progressDownload.isIndeterminate = false
                        binding.progressDownload.visibility = View.VISIBLE
                    }
                    Download.STATE_FAILED -> {
                        binding.ivDownloadStatus.visibility = View.VISIBLE
                        binding.ivDownloadStatus.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            ivWarning,
                            null,
                            null
                        )
                        binding.ivDownloadStatus.text = "Failed"
                        binding.progressDownload.visibility = View.GONE
                    }
                    else -> {
                        binding.progressDownload.visibility = View.INVISIBLE
                        binding.ivDownloadStatus.visibility = View.GONE
                        binding.progressDownload.isIndeterminate = true
                        binding.progressDownload.visibility = View.VISIBLE
                    }
                }
            }
        }

        return binding.root
    }

    override fun onDestroyView() {
        // The adapter is a fragment field that outlives the view. Detaching it keeps the destroyed
        // RecyclerView from staying reachable through it.
        binding.listRecs.adapter = null
        super.onDestroyView()
    }

    private fun showLoading() {
        binding.progress.visibility = View.VISIBLE
        binding.infoGroup.visibility = View.INVISIBLE
    }

    private fun showContent(video: HogsVideo) {
        binding.progress.visibility = View.GONE
        binding.infoGroup.visibility = View.VISIBLE

        Glide.with(binding.ivCover)
            .load(video.imageUrl)
            .centerCrop()
            .into(binding.ivCover)

        // Null or blank text becomes empty. For example, a description of "  " trims to "", so the
        // description view is removed from the layout below.
        binding.tvTitle.text = video.title?.trim() ?: ""
        binding.tvDesc.text = video.description?.trim() ?: ""
        if (binding.tvDesc.text == "") {
            binding.tvDesc.visibility = View.GONE
        } else {
            binding.tvDesc.visibility = View.VISIBLE
        }
        // The listener checks access on every click. A locked video shows a snackbar instead of
        // opening the player, and the icon set below only signals which case applies.
        binding.btnWatchNow.setOnClickListener {
            if (isAdded && video.accessGranted) {
                this.findNavController()
                    .navigate(EpisodeFragmentDirections.actionEpisodeFragmentToHogsPlayerFragment(video.slug))
            } else {
                showAccessError()
            }
        }
        // The download button is wired here because the video is only known once content has
        // loaded.
        binding.btnDownload.setOnClickListener {
            startDownloadFlow(video)
        }

        if (video.accessGranted) {
            binding.ivBtnIcon.setImageResource(R.drawable.ic_round_play)
        } else {
            binding.ivBtnIcon.setImageResource(R.drawable.ic_lock_white)
        }
    }

    private fun showAccessError() {
        val snackbar = Snackbar.make(
            binding.episodeRoot,
            "Join Hogs+ to access this awesome content!",
            Snackbar.LENGTH_LONG
        )
        snackbar.show()
    }

    private fun showEmpty() {
        binding.progress.visibility = View.GONE
        binding.infoGroup.visibility = View.INVISIBLE
    }

    private fun hideRecs() {
        binding.labelAlsoLike.visibility = View.INVISIBLE
        binding.listRecs.visibility = View.INVISIBLE
    }

    private fun showRecs() {
        binding.labelAlsoLike.visibility = View.VISIBLE
        binding.listRecs.visibility = View.VISIBLE
    }

    /**
     * Without a stream URL or an attached context, the method returns before touching the UI, so
     * the button stays as it was.
     */
    private fun startDownloadFlow(video: HogsVideo) {
        val streamUrl = video.streamUrl ?: return
        val ctx = context ?: return
        // The cover URL, title and duration are packed as JSON bytes. They become the download
        // request's custom data, so they stay with the download.
        val jsonData = JsonObject()
        jsonData.addProperty("imageUrl", video.imageUrl)
        jsonData.addProperty("title", video.title)
        jsonData.addProperty("duration", video.durationString)
        val data: ByteArray = jsonData.toString().toByteArray()

        val factory = DefaultHttpDataSource.Factory()
        Log.d("Downloads", "download url: $streamUrl")
        val mediaItem = MediaItem.fromUri(streamUrl)
        val helper = DownloadHelper.forMediaItem(
            ctx,
            mediaItem,
            DefaultRenderersFactory(ctx),
            factory
        )
        // The button is swapped for an indeterminate bar while the helper prepares. The bar is
        // hidden before its mode changes, as in the observer above.
        binding.btnDownload.visibility = View.GONE
        binding.ivDownloadStatus.visibility = View.GONE
        binding.progressDownload.visibility = View.INVISIBLE
        binding.progressDownload.isIndeterminate = true
        binding.progressDownload.visibility = View.VISIBLE

        // The helper is released on every way out: picking an item, Close, cancelling the dialog,
        // a prepare error, or a screen that is gone by then. Any new exit path must release it too.
        helper.prepare(object : DownloadHelper.Callback {
            override fun onPrepared(helper: DownloadHelper) {
                // Preparation finishes asynchronously; if the user has left the screen, the helper
                // is released and no dialog is built.
                if (!isAdded || view == null) {
                    helper.release()
                    return
                }
                // Collect the video formats on offer and log every renderer's tracks
                val options: MutableList<Format> = ArrayList()
                // This records the first period index that has a video renderer, which is the
                // index replaceTrackSelections takes later. It stays -1 when no period has video.
                var videoRenderer = -1
                if (helper.periodCount > 0) {
                    for (i in 0 until helper.periodCount) {
                        val trackInfo = helper.getMappedTrackInfo(i)
                        if (trackInfo.rendererCount > 0) {
                            for (j in 0 until trackInfo.rendererCount) {
                                val rendererName = trackInfo.getRendererName(j)
                                val rendererType = trackInfo.getRendererType(j)
                                if (videoRenderer == -1 && rendererType == C.TRACK_TYPE_VIDEO) {
                                    videoRenderer = i
                                }
                                var message = "$rendererName: ${
                                    when (rendererType) {
                                        C.TRACK_TYPE_AUDIO -> "audio"
                                        C.TRACK_TYPE_VIDEO -> "video"
                                        C.TRACK_TYPE_TEXT -> "text"
                                        else -> rendererType
                                    }
                                }\n"
                                trackInfo.getRendererSupport(j)
                                val trackGroups = trackInfo.getTrackGroups(j)
                                for (k in 0 until trackGroups.length) {
                                    val trackGroup = trackGroups[k]
                                    for (l in 0 until trackGroup.length) {
                                        val format = trackGroup.getFormat(l)
                                        // Only formats from video renderers become choices;
                                        // formats of every type are still written to the log
                                        // message.
                                        if (rendererType == C.TRACK_TYPE_VIDEO) options.add(
                                            l,
                                            format
                                        )
                                        message += ("${format.label}: ${format.width} x ${format.height}\n")
                                    }
                                }
                                val selections = helper.getTrackSelections(i, j)
                                for (l in selections.indices) {
                                    val format =
                                        selections[l].selectedFormat
                                    message += ("Selected -> ${format.label}: ${format.width} x ${format.height}\n")
                                }

                                Log.d("Downloads", "Output: $message")
                            }
                        }

                    }
                }

                // Each choice is labelled by its height alone; a 1280 x 720 format shows as
                // "720p".
                val items = options.map { "${it.height}p" }
                    .toTypedArray()
                val builder =
                    MaterialAlertDialogBuilder(ctx, R.style.Hogs_Material_Dialog)
                        .setTitle("Please select video resolution")
                        .setItems(items) { _, which ->
                            Log.d("Downloads", "Selected: ${items[which]}")
                            // The user's choice becomes a size cap: setMaxVideoSize limits the
                            // selection to the chosen width and height, replacing the default
                            // track choice for that period. The request uses the slug as its ID
                            // and carries the JSON bytes, and it is sent with foreground set to
                            // false.
                            if (videoRenderer > -1) {
                                val format = options[which]
                                val parameters = DefaultTrackSelector.ParametersBuilder(ctx)
                                    .setMaxVideoSize(format.width, format.height)
                                    .build()
                                helper.replaceTrackSelections(videoRenderer, parameters)
                                val downloadRequest = helper.getDownloadRequest(video.slug, data)
                                DownloadService.sendAddDownload(
                                    ctx,
                                    WMTDownloadService::class.java,
                                    downloadRequest,
                                    /* foreground= */false
                                )
                            }
                            // The helper is released after any pick, including one made when no
                            // video period was found.
                            helper.release()
                        }
                        .setNegativeButton("Close") { _, _ ->
                            showDownloadUI()
                            helper.release()
                        }.setOnCancelListener {
                            showDownloadUI()
                            helper.release()
                        }
                val dialog = builder.create()
                dialog.show()
            }

            override fun onPrepareError(helper: DownloadHelper, e: IOException) {
                // A prepare failure gives no message; the button simply returns so the user can
                // try again.
                showDownloadUI()
                helper.release()
            }
        })
    }

    /**
     * Puts the download controls back in their idle state and resets the bar to determinate, so
     * the next observer update starts from a known mode.
     */
    internal fun showDownloadUI() {
        binding.btnDownload.visibility = View.VISIBLE
        binding.ivDownloadStatus.visibility = View.GONE
        binding.progressDownload.visibility = View.GONE
        binding.progressDownload.isIndeterminate = false
    }
}

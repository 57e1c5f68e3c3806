/*
 * Shows a news video in a WebView, with a list of recommended items below it; tapping a
 * recommendation asks the view model to reload for that item's id. The view model is built from
 * the "newsId" argument and exposes two observed streams, one for the video item and one for
 * recommendations. Each stream carries a status and optional data, and its observer turns that
 * into progress, empty-label or snackbar changes. The video observer and both WebView callbacks
 * all set the same progress bar, so whichever fires last decides its visibility.
 */
package com.quarivik.gameday.news

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.quarivik.gameday.App
import com.quarivik.gameday.R
import com.quarivik.gameday.data.rest.NewsGson
import com.quarivik.gameday.databinding.FragmentVideoViewBinding
import com.quarivik.gameday.utils.Analytics
import com.quarivik.gameday.utils.LineDivider
import com.quarivik.gameday.utils.Status
import com.quarivik.gameday.utils.Utils
import com.quarivik.gameday.webpages.WMTChromeClient
import com.quarivik.gameday.webpages.WMTWebViewClient
import com.google.android.material.snackbar.Snackbar

class VideoFragment : Fragment() {

    /**
     * The factory runs lazily on first access, in onCreateView. With no arguments bundle the id
     * becomes -1, but a bundle lacking the key gives getLong's default of 0.
     */
    private val vmVideo: VideoViewModel by viewModels { VideoVMFactory(arguments?.getLong("newsId") ?: -1L, requireContext().applicationContext as App) }
    /**
     * The adapter belongs to the fragment instance rather than its view, so it keeps its rows
     * across view recreation and is reattached to the new list in onCreateView.
     */
    private val recsAdapter = VideoRecommendationsAdapter { onItemClick(it) }

    private lateinit var binding: FragmentVideoViewBinding

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = FragmentVideoViewBinding.inflate(inflater, container, false)

        Utils.setupDefaultVideoWebViewSettings(binding.webview, context)
        // The page client shows the video progress bar while its flag is true, and the chrome
        // client below hides it once load progress reaches 100.
        binding.webview.webViewClient = WMTWebViewClient({ b -> if (b) binding.progressVideo.visibility = View.VISIBLE else binding.progressVideo.visibility = View.GONE })
        binding.webview.webChromeClient = WMTChromeClient { progress -> if (progress < 100) binding.progressVideo.visibility = View.VISIBLE else binding.progressVideo.visibility = View.GONE }

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so the
        // callbacks only touch the binding of the current view.
        vmVideo.video.observe(viewLifecycleOwner, Observer { data ->
            data.mStatus?.let { status ->
                when (status) {
                    Status.LOADING -> showVideoLoading()
                    Status.SUCCESS -> {
                        // A SUCCESS status with no data is handled like an error.
                        data.mData?.let { showVideoContent(it) } ?: showVideoError()
                    }
                    Status.ERROR -> {
                        showVideoError()
                    }
                    else -> {}
                }
            }
        })

        // The list, its progress bar and the empty label are nullable in the binding, so every
        // access uses safe calls and the steps are skipped when those views are absent.
        binding.listRecommendations?.adapter = recsAdapter
        binding.listRecommendations?.layoutManager = LinearLayoutManager(context)
        context?.let {
            binding.listRecommendations?.addItemDecoration(
                    LineDivider(
                            it,
                            R.drawable.line_divider
                    )
            )
        }

        vmVideo.recommendations.observe(viewLifecycleOwner, Observer { data ->
            data.mStatus?.let { status ->
                when (status) {
                    Status.LOADING -> {
                        showRecsLoading()
                    }
                    Status.ERROR -> {
                        showRecsEmpty()
                    }
                    Status.SUCCESS -> {
                        data.mData?.let {
                            if (it.isEmpty()) {
                                showRecsEmpty()
                            } else {
                                showRecsContent()
                            }
                            // The list is handed to the adapter even when empty, so rows left over
                            // from a previous item are replaced.
                            recsAdapter.setupData(it)
                        } ?: showRecsEmpty()
                    }
                    else -> { }
                }
            }
        })

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so returning to the screen logs another open.
        Analytics.screenOpened("News video", context)
    }

    private fun showRecsLoading() {
        binding.progressRecs?.visibility = View.VISIBLE
        binding.tvEmpty?.visibility = View.GONE
    }
    private fun showRecsContent() {
        binding.progressRecs?.visibility = View.GONE
        binding.tvEmpty?.visibility = View.GONE
    }
    private fun showRecsEmpty() {
        binding.progressRecs?.visibility = View.GONE
        binding.tvEmpty?.visibility = View.VISIBLE
    }

    private fun showVideoLoading() {
        binding.progressVideo.visibility = View.VISIBLE
    }
    private fun showVideoContent(item: NewsGson) {
        binding.progressVideo.visibility = View.GONE
        (activity as AppCompatActivity?)?.supportActionBar?.setDisplayShowTitleEnabled(true)
        (activity as AppCompatActivity?)?.supportActionBar?.title = item.title ?: ""
        // A null at any step of the video url chain shows the error snackbar instead of loading a
        // page; a missing title becomes an empty action bar title.
        item.video?.data?.url?.let {
            binding.webview.loadUrl(it)
        } ?: showVideoError()
    }
    private fun showVideoError() {
        Snackbar.make(binding.videoViewRoot, "Cannot load this video",
                Snackbar.LENGTH_LONG).show()
    }

    /**
     * Items without an id are ignored; for the rest, results of the reload arrive through the
     * observers set up in onCreateView.
     */
    private fun onItemClick(item: NewsGson) {
        // reload data for video for this item
        item.id?.let { vmVideo.reloadForVideo(it) }
    }
}

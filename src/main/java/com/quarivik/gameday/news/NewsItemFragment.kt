/*
 * Loads one news post through NewsItemViewModel and shows it in a WebView, turning the view
 * model's loading, success and error states into the spinner, the page or a snackbar. The load
 * starts in onCreate rather than onCreateView, so a view recreated on the same fragment instance,
 * for example after a return from the back stack, only observes again and does not fetch again. A
 * success without data, or a post with no usable URL, also ends in the error snackbar.
 */
package com.quarivik.gameday.news

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.quarivik.gameday.data.rest.NewsGson
import com.quarivik.gameday.databinding.FragmentVideoNewsBinding
import com.quarivik.gameday.utils.Analytics
import com.quarivik.gameday.utils.Status
import com.quarivik.gameday.utils.Utils
import com.quarivik.gameday.webpages.WMTChromeClient
import com.quarivik.gameday.webpages.WMTWebViewClient
import com.google.android.material.snackbar.Snackbar

/**
 * Shows the news post of `news/{newsId}` in a WebView: a video post plays its video, any other
 * post opens its page.
 */
class NewsItemFragment : Fragment() {

    private val args: NewsItemFragmentArgs by navArgs()
    private val vmNewsItem: NewsItemViewModel by viewModels()

    private lateinit var binding: FragmentVideoNewsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vmNewsItem.loadNews(args.newsId)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentVideoNewsBinding.inflate(inflater, container, false)

        Utils.setupDefaultVideoWebViewSettings(binding.videoView, context)
        // The page client and the chrome client both set the same spinner's visibility, so
        // whichever of them reports last decides it.
        binding.videoView.webViewClient = WMTWebViewClient({ b -> binding.progress.visibility = if (b) View.VISIBLE else View.GONE })
        binding.videoView.webChromeClient = WMTChromeClient { progress -> binding.progress.visibility = if (progress < 100) View.VISIBLE else View.GONE }

        vmNewsItem.newsItem.observe(viewLifecycleOwner) { response ->
            when (response.mStatus) {
                Status.LOADING -> binding.progress.visibility = View.VISIBLE
                // A success with null data goes to showError, as does any status other than
                // loading and success.
                Status.SUCCESS -> response.mData?.let { showNews(it) } ?: showError()
                else -> showError()
            }
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        Analytics.screenOpened("News item", context)
    }

    private fun showNews(item: NewsGson) {
        binding.progress.visibility = View.GONE
        (activity as AppCompatActivity?)?.supportActionBar?.setDisplayShowTitleEnabled(true)
        (activity as AppCompatActivity?)?.supportActionBar?.title = item.title ?: ""
        // Only a post_format of exactly "video" loads the video URL; every other format, null
        // included, opens the permalink.
        val url = if (item.post_format == "video") item.video?.data?.url else item.permalink
        url?.let { binding.videoView.loadUrl(it) } ?: showError()
    }

    private fun showError() {
        binding.progress.visibility = View.GONE
        Snackbar.make(binding.root, "Cannot load this news", Snackbar.LENGTH_LONG).show()
    }
}

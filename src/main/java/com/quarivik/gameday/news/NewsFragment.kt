/*
 * Shows a paged list of news for one sport. The view model is built from the "sportId" argument,
 * and its ad-URL and news LiveData feed the adapter. Scrolling to the end of the list asks the
 * view model for the next page. Each paging status from the news observer decides which of the
 * list, the full-screen progress, the empty text and the bottom progress are visible. Clicking an
 * item logs analytics and then navigates to a video or web page screen, while clicking an ad opens
 * its URI with ACTION_VIEW.
 */
package com.quarivik.gameday.news

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.quarivik.gameday.App
import com.quarivik.gameday.databinding.FragmentNewsBinding
import com.quarivik.gameday.model.NewsHomeBlock
import com.quarivik.gameday.utils.Analytics
import com.quarivik.gameday.utils.Constants
import com.quarivik.gameday.utils.VerticalSpacing
import com.quarivik.gameday.utils.WorkaroundLLM

class NewsFragment : Fragment() {

    private lateinit var binding: FragmentNewsBinding

    /**
     * The factory lambda runs on the first access to vmNews, which happens in onCreateView, so
     * arguments and context are available by then; a missing sportId becomes -1.
     */
    private val vmNews: NewsViewModel by viewModels {
        val sportId = arguments?.getLong("sportId", -1L) ?: -1L
        val app = requireContext().applicationContext as App
        NewsVMFactory(sportId, app)
    }
    /**
     * Created once per fragment instance, so it outlives each view and is attached again to every
     * new list in onCreateView.
     */
    private val adapter = NewsAdapter(::onNewsClick, ::onAdClick)

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = FragmentNewsBinding.inflate(inflater, container, false)

        binding.listNews.also {
            it.adapter = adapter
            it.layoutManager = WorkaroundLLM(context)
            it.addItemDecoration(VerticalSpacing(8))
        }

        // Both observers use viewLifecycleOwner, so they are removed with the view and a recreated
        // view does not receive duplicate callbacks.
        vmNews.adsUrl.observe(viewLifecycleOwner, Observer {
            adapter.setupAdsUrl(it)
        })

        // Each emission is a pair of a paging status and a news list; both success statuses pass
        // the list to setupNews, and any other status is ignored.
        vmNews.news.observe(viewLifecycleOwner, Observer { (type, news) ->
            Log.d("vmNews", "loaded ${news.size} news")
            when (type) {
                Constants.PAGING_STATUS.LOAD_INIT_PROGRESS -> showLoading()
                Constants.PAGING_STATUS.LOAD_INIT_SUCCESS -> {
                    adapter.setupNews(news)
                    if (news.isEmpty()) showEmptyText() else showContent()
                }
                Constants.PAGING_STATUS.LOAD_END_PROGRESS -> changeBottomProgressVisibility(true)
                Constants.PAGING_STATUS.LOAD_END_SUCCESS -> {
                    adapter.setupNews(news)
                    changeBottomProgressVisibility(false)
                    // The list comes back after an empty first page only when the empty text is
                    // showing and the newly loaded list has items.
                    if (isEmptyTextVisible() && !news.isEmpty()) showContent()
                }
                else -> {}
            }
        })

        binding.listNews.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {}

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Reached the bottom of the list: request the next page
                if (!binding.listNews.canScrollVertically(1)) {
                    // RecyclerView also calls onScrolled after a layout, so a list shorter than
                    // the screen, which cannot scroll down either, can trigger this without any
                    // user scroll.
                    vmNews.loadNextPage()
                }
            }
        })

        return binding.root
    }

    override fun onDestroyView() {
        // The adapter is a field that lives longer than the view, so clearing it here lets the
        // RecyclerView release its views.
        binding.listNews.adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        Analytics.screenOpened("News by sport", context)
    }

    private fun showContent() {
        binding.listNews.visibility = View.VISIBLE
        binding.progress.visibility = View.GONE
        binding.tvEmpty.visibility = View.GONE
    }

    /**
     * Unlike showContent, this also hides the bottom progress, so no paging spinner stays visible
     * under an empty message.
     */
    private fun showEmptyText() {
        binding.listNews.visibility = View.GONE
        binding.progress.visibility = View.GONE
        binding.tvEmpty.visibility = View.VISIBLE
        binding.progressBottom.visibility = View.GONE
    }

    private fun showLoading() {
        binding.listNews.visibility = View.GONE
        binding.progress.visibility = View.VISIBLE
        binding.tvEmpty.visibility = View.GONE
        binding.progressBottom.visibility = View.GONE
    }

    private fun isEmptyTextVisible(): Boolean {
        return binding.tvEmpty.visibility == View.VISIBLE
    }

    private fun changeBottomProgressVisibility(isVisible: Boolean) {
        binding.progressBottom.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun onAdClick(uri: Uri) {
        Analytics.adClick(uri.toString(), context)
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = uri
        }
        // Any exception from startActivity, such as no app being able to handle the URI, is only
        // printed, so a failed launch does not propagate.
        try {
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onNewsClick(item: NewsHomeBlock) {
        Analytics.selectNews(item, context)

        // Only a postFormat of exactly "video" goes to the video screen. There a null newsId
        // becomes -1, and for the web page a null newsUrl becomes an empty string.
        if (item.postFormat == "video") {
            val direction = NewsFragmentDirections.actionNewsFragmentToVideoFragment(
                    item.newsId ?: -1L, item.newsTitle, item.videoUrl)
            findNavController().navigate(direction)
        } else {
            val direction = NewsFragmentDirections.actionNewsFragmentToWebPageFragment(
                    item.newsUrl ?: "", item.newsTitle)

            findNavController().navigate(direction)
        }
    }
}

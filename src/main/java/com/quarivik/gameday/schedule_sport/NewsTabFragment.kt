/*
 * Shows a paged news list for one sport. It reacts to a status-and-list stream from its view model
 * by switching between loading, empty and content states. Scrolling to the bottom asks for the
 * next page. Taps on news items go to a view model shared across the schedule navigation graph,
 * which opens a video or a webpage, and taps on ads open a VIEW intent.
 */
package com.quarivik.gameday.schedule_sport

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.RecyclerView
import com.quarivik.gameday.App
import com.quarivik.gameday.R
import com.quarivik.gameday.databinding.FragmentNewsTabBinding
import com.quarivik.gameday.model.NewsHomeBlock
import com.quarivik.gameday.news.NewsAdapter
import com.quarivik.gameday.news.NewsVMFactory
import com.quarivik.gameday.news.NewsViewModel
import com.quarivik.gameday.utils.Analytics
import com.quarivik.gameday.utils.Constants
import com.quarivik.gameday.utils.VerticalSpacing
import com.quarivik.gameday.utils.WorkaroundLLM

class NewsTabFragment : Fragment() {

    private lateinit var binding: FragmentNewsTabBinding

    /**
     * The sport id comes from the fragment arguments and becomes -1L when the arguments or the key
     * are missing. The view model is created lazily on first access in onCreateView.
     */
    private val vmNews: NewsViewModel by viewModels {
        NewsVMFactory(
            arguments?.getLong("sportId", -1L) ?: -1L,
            requireContext().applicationContext as App
        )
    }

    /**
     * The adapter is a fragment field, so it outlives each view and is reused when the view is
     * recreated.
     */
    private val adapter = NewsAdapter( { onNewsClick(it) }, { onAdClick(it) } )

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentNewsTabBinding.inflate(inflater, container, false)
        binding.listNews.adapter = adapter
        binding.listNews.layoutManager = WorkaroundLLM(context)
        binding.listNews.addItemDecoration(VerticalSpacing(8))

        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // they never touch a stale binding.
        vmNews.adsUrl.observe(viewLifecycleOwner) { url -> adapter.setupAdsUrl(url) }

        // Each emission is split into a paging status and the news list that goes to the adapter.
        vmNews.news.observe(viewLifecycleOwner) { (status, news) ->
            when (status) {
                Constants.PAGING_STATUS.LOAD_INIT_PROGRESS -> showLoading()
                Constants.PAGING_STATUS.LOAD_INIT_SUCCESS -> {
                    adapter.setupNews(news)
                    // An empty first page shows the empty text instead of the list.
                    if (news.isEmpty()) showEmptyText() else showContent()
                }

                Constants.PAGING_STATUS.LOAD_END_PROGRESS -> changeBottomProgressVisibility(true)
                Constants.PAGING_STATUS.LOAD_END_SUCCESS -> {
                    adapter.setupNews(news)
                    changeBottomProgressVisibility(false)
                    // The empty text is only replaced when a later page brings items. For example,
                    // an empty first page followed by a second page of 5 items switches to the
                    // list.
                    if (isEmptyTextVisible() && news.isNotEmpty()) showContent()
                }
                else -> Unit
            }
        }

        // Request the next page once the list can no longer scroll down
        binding.listNews.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // canScrollVertically(1) is false once the list is at its bottom. This check runs
                // on every scroll callback, so loadNextPage can be called repeatedly while there.
                if (!binding.listNews.canScrollVertically(1)) {
                    vmNews.loadNextPage()
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            }
        })

        return binding.root
    }

    override fun onDestroyView() {
        // Detaching the adapter keeps the long-lived adapter from holding the destroyed
        // RecyclerView.
        binding.listNews.adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, not only on the first open.
        Analytics.screenOpened("News by sport", context)
    }

    /**
     * Scoped to the scheduleSportFragment graph, so that graph must be on the back stack when this
     * is first used.
     */
    private val vmScheduleDD: ScheduleDDViewModel by navGraphViewModels(R.id.scheduleSportFragment)

    private fun showContent() {
        binding.listNews.visibility = View.VISIBLE
        binding.progress.visibility = View.GONE
        binding.tvEmpty.visibility = View.GONE
    }

    private fun showEmptyText() {
        binding.listNews.visibility = View.GONE
        binding.progress.visibility = View.GONE
        binding.tvEmpty.visibility = View.VISIBLE
        // Unlike showContent, this also hides the bottom progress.
        binding.progressBottom.visibility = View.GONE
    }

    private fun showLoading() {
        binding.listNews.visibility = View.GONE
        binding.progress.visibility = View.VISIBLE
        binding.tvEmpty.visibility = View.GONE
        binding.progressBottom.visibility = View.GONE
    }

    private fun isEmptyTextVisible() = binding.tvEmpty.visibility == View.VISIBLE
    private fun changeBottomProgressVisibility(isVisible: Boolean) {
        binding.progressBottom.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun onAdClick(url: Uri) {
        Analytics.adClick(url.toString(), context)
        val intent = Intent("android.intent.action.VIEW")
        intent.data = url
        // Failures such as no app able to handle the link are caught and only printed.
        try { startActivity(intent) } catch (e: Exception) { e.printStackTrace() }
    }

    private fun onNewsClick(item: NewsHomeBlock) {
        Analytics.selectNews(item, context)
        // Video posts open by news id and all others by URL. If the needed id or URL is null, the
        // tap does nothing.
        if (item.postFormat == "video") {
            item.newsId?.let{ vmScheduleDD.openVideo(it, item.newsTitle) }
        } else {
            item.newsUrl?.let{ vmScheduleDD.openWebpage(it, item.newsTitle) }
        }
    }
}

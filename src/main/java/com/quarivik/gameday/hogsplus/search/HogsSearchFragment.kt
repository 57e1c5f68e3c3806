/*
 * Runs the search screen: a keyboard search action sends the trimmed keyword to SearchViewModel,
 * whose results LiveData then decides which of the list, full-screen progress, bottom progress or
 * empty text is shown, and feeds each emitted list into SearchAdapter. When the list can no longer
 * scroll down, the view model is asked for more, and tapping a row navigates to the episode screen
 * with that video's slug and title.
 */
package com.quarivik.gameday.hogsplus.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarivik.gameday.databinding.FragmentHogsSearchBinding
import com.quarivik.gameday.utils.Status
import com.quarivik.gameday.utils.Utils
import com.quarivik.gameday.utils.VerticalSpacing

class HogsSearchFragment : Fragment() {

    private lateinit var binding : FragmentHogsSearchBinding
    private val vmSearch : SearchViewModel by viewModels()
    /**
     * Navigation is skipped when the fragment is not attached to an activity, so a click arriving
     * after detachment does nothing.
     */
    private val adapter = SearchAdapter() {
        if(isAdded) {
            val action = HogsSearchFragmentDirections.actionHogsSearchFragmentToEpisodeFragment(it.slug, it.title)
            findNavController().navigate(action)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHogsSearchBinding.inflate(inflater, container, false)
        binding.listSearch.adapter = adapter
        binding.listSearch.layoutManager = LinearLayoutManager(context)
        binding.listSearch.addItemDecoration(VerticalSpacing(8))
        // The screen starts in the empty state until the view model emits.
        showEmpty()

        // Observing with viewLifecycleOwner stops updates when the view is destroyed, so the
        // binding is never touched without a view.
        vmSearch.results.observe(viewLifecycleOwner) { response ->
            val status = response.mStatus
            // A null payload counts as an empty list, so a finished response without data shows
            // "No results".
            val data = response.mData ?: listOf()
            if(status == Status.LOADING) {
                // Rows already on screen mean this load is a next page, so only the bottom
                // progress shows and the list stays. With zero rows (a fresh search) the full
                // progress shows instead.
                if(adapter.itemCount > 0) {
                    binding.progressMore.visibility = View.VISIBLE
                    binding.progress.visibility = View.GONE
                } else {
                    showProgress()
                }
            } else {
                if(data.isEmpty()) {
                    showEmpty()
                } else {
                    showContent()
                }
            }
            // This runs for every status, including LOADING, so the list always mirrors the latest
            // emission's data.
            adapter.setupData(data)
        }


        // Returning true only for the search action consumes it; other actions return false and
        // keep their default handling.
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            return@setOnEditorActionListener if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                Utils.hideKeyboard(context, binding.etSearch)
                startSearch()
                true
            } else false
        }

        binding.listSearch.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Load the next page once the list can no longer scroll down
                if(!recyclerView.canScrollVertically(1)) {
                    vmSearch.loadMore()
                }
            }
        })
        return binding.root
    }

    override fun onDestroyView() {
        // The adapter lives as long as the fragment while views are recreated, so detaching it
        // lets the old RecyclerView drop its hold on the adapter.
        binding.listSearch.adapter = null
        super.onDestroyView()
    }

    private fun startSearch() {
        val keyword = binding.etSearch.text.toString().trim()
        // A blank or whitespace-only keyword is ignored.
        if(keyword != "") vmSearch.searchFor(keyword)
    }

    private fun showEmpty() {
        binding.listSearch.visibility = View.GONE
        binding.progress.visibility = View.GONE
        binding.progressMore.visibility = View.GONE
        binding.tvEmpty.visibility = View.VISIBLE
        binding.tvEmpty.text = "No results"
    }

    /**
     * List visibility is left as it was; only the progress and empty views change.
     */
    private fun showProgress() {
        binding.progressMore.visibility = View.GONE
        binding.progress.visibility = View.VISIBLE
        binding.tvEmpty.visibility = View.GONE
    }

    private fun showContent() {
        binding.listSearch.visibility = View.VISIBLE
        binding.progress.visibility = View.GONE
        binding.tvEmpty.visibility = View.GONE
        binding.progressMore.visibility = View.GONE
    }

}

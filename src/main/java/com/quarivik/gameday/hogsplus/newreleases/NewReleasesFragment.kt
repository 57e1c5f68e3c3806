/*
 * Shows a paged list of new-release videos: the fragment observes the ViewModel's videos, picks a
 * loading, loading-more, empty or content state, and feeds any data to NewReleasesAdapter.
 * Reaching the bottom of the list asks the ViewModel for more, and taps on a video, search or
 * profile navigate away only while the fragment is attached.
 */
package com.quarivik.gameday.hogsplus.newreleases

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarivik.gameday.databinding.FragmentNewReleasesBinding
import com.quarivik.gameday.hogsplus.BaseTabFragment
import com.quarivik.gameday.utils.Status
import com.quarivik.gameday.utils.VerticalSpacing

class NewReleasesFragment : BaseTabFragment() {
	private lateinit var binding: FragmentNewReleasesBinding
	private val vmNewReleases: NewReleasesViewModel by viewModels()
	/**
	 * Created once with the fragment, so it outlives each view; onDestroyView detaches it.
	 */
	private val adapter: NewReleasesAdapter =
		NewReleasesAdapter {
			if (isAdded)
				findNavController().navigate(
					NewReleasesFragmentDirections
						.actionNewReleasesFragmentToEpisodeFragment(it.slug, it.title)
				)
		}
	
	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		binding = FragmentNewReleasesBinding.inflate(inflater, container, false)
		binding.listVideos.adapter = adapter
		binding.listVideos.layoutManager = LinearLayoutManager(context)
		binding.listVideos.addItemDecoration(VerticalSpacing(30))
		
		vmNewReleases.videos.observe(viewLifecycleOwner) {
			val count = it.mData?.size ?: 0
			// With 12 items already shown, LOADING shows the small bottom progress; with none, it
			// shows the full one. A finished load with no data counts as empty.
			if (it.mStatus == Status.LOADING) {
				if (adapter.itemCount > 0) {
					showLoadingMore()
				} else showLoading()
			} else if (count == 0) showEmpty()
			else showContent()
			// Data is applied whenever present, even while the status is still LOADING.
			it.mData?.let { response -> adapter.setupData(response) }
		}
		
		// Request the next page once the list can no longer scroll down
		binding.listVideos.addOnScrollListener(object : RecyclerView.OnScrollListener() {
			override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
				// canScrollVertically(1) is false at the bottom, so this fires on each scroll
				// state change there.
				if (!recyclerView.canScrollVertically(1)) {
					vmNewReleases.loadMoreVideos()
				}
			}
		})
		
		return binding.root
	}
	
	override fun onDestroyView() {
		// Dropping the adapter unregisters it from the old RecyclerView, which it would otherwise
		// keep referencing after the view is gone.
		binding.listVideos.adapter = null
		super.onDestroyView()
	}
	
	private fun showLoadingMore() {
		binding.progress.visibility = View.GONE
		binding.progressMore.visibility = View.VISIBLE
		binding.tvEmpty.visibility = View.GONE
	}
	
	private fun showLoading() {
		binding.progress.visibility = View.VISIBLE
		binding.progressMore.visibility = View.GONE
		
		binding.tvEmpty.visibility = View.GONE
	}
	
	private fun showEmpty() {
		binding.progress.visibility = View.GONE
		binding.progressMore.visibility = View.GONE
		
		binding.tvEmpty.visibility = View.VISIBLE
	}
	
	private fun showContent() {
		binding.progress.visibility = View.GONE
		binding.tvEmpty.visibility = View.GONE
		binding.progressMore.visibility = View.GONE
	}
	
	override fun onSearchClick() {
		if (isAdded) findNavController().navigate(NewReleasesFragmentDirections.actionGlobalHogsSearchFragment())
	}
	
	override fun onProfileClick() {
		if (isAdded) findNavController().navigate(NewReleasesFragmentDirections.actionGlobalProfileFragment2())
	}
	
}

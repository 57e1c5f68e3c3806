/*
 * Lists a page of Hogs content blocks and sends taps to the episode screen or the player. The
 * "page" argument feeds the view model factory. The view model's blocks LiveData drives both the
 * loading, empty and content indicators and the adapter contents. The adapter outlives each view,
 * so it is attached in onCreateView and detached in onDestroyView.
 */
package com.quarivik.gameday.hogsplus.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.quarivik.gameday.App
import com.quarivik.gameday.databinding.FragmentMorePageHogsBinding
import com.quarivik.gameday.hogsplus.rest.HogsVideo
import com.quarivik.gameday.utils.Prefs
import com.quarivik.gameday.utils.Status
import com.quarivik.gameday.utils.VerticalSpacing
import com.google.android.material.snackbar.Snackbar

class HogsMorePageFragment : Fragment() {

    private lateinit var binding: FragmentMorePageHogsBinding

    /**
     * This is created lazily the first time onCreateView uses it. A missing "page" argument
     * becomes an empty id instead of failing.
     */
    private val vmPage by viewModels<HogsMorePageViewModel> {
        val pageId = arguments?.getString("page") ?: ""
        val app =  requireContext().applicationContext as App
        MorePageVMFactory(pageId, app)
    }

    private val adapter = HomePageHogsAdapter ({ openVideoDetails(it)}, {video ->
        openPlayer(video)
    }, {

    }) {
        // The trailing callback shows a Snackbar on binding.root, so it depends on binding having
        // been set in onCreateView.
        Snackbar.make(binding.root, "Join Hogs+ to access this awesome content!", Snackbar.LENGTH_LONG).show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMorePageHogsBinding.inflate(inflater, container, false)
        binding.listHome.adapter = adapter
        binding.listHome.layoutManager = LinearLayoutManager(context)
        binding.listHome.addItemDecoration(VerticalSpacing(20))
        adapter.setToken(Prefs.getUserToken(context))
        // Any status other than LOADING counts as finished. Null data counts as size 0, so a
        // finished result with no data shows the empty text.
        vmPage.blocks.observe(viewLifecycleOwner) {
            val size = it.mData?.size ?: 0
            when(it.mStatus) {
                Status.LOADING -> {
                    showLoading()
                }
                else -> {
                    if(size == 0) showEmpty()
                    else showContent()
                }
            }
            // Data is passed to the adapter whenever it is present, even while the status is
            // LOADING.
            it.mData?.let { list -> adapter.setupData(list) }
        }
        return binding.root
    }

    override fun onDestroyView() {
        // Clearing the adapter unregisters the RecyclerView from the long-lived adapter, so the
        // adapter does not keep the destroyed view alive.
        binding.listHome.adapter = null
        super.onDestroyView()
    }

    private fun showLoading() {
        binding.progress.visibility = View.VISIBLE
        binding.tvEmpty.visibility = View.GONE
    }

    private fun showEmpty() {
        binding.progress.visibility = View.GONE
        binding.tvEmpty.visibility = View.VISIBLE
    }

    private fun showContent() {
        binding.progress.visibility = View.GONE
        binding.tvEmpty.visibility = View.GONE
    }

    private fun openVideoDetails(video: HogsVideo) {
        // Taps that arrive after the fragment is detached are dropped, because findNavController
        // needs a fragment attached to its host.
        if(!isAdded) return
        val action = HogsMorePageFragmentDirections.actionHogsMorePageFragmentToEpisodeFragment(
            video.slug, video.title
        )
        findNavController().navigate(action)
    }

    private fun openPlayer(video: HogsVideo) {
        if(!isAdded) return
        val action = HogsMorePageFragmentDirections
            .actionHogsMorePageFragmentToHogsPlayerFragment(video.slug)
        findNavController().navigate(action)
    }

}

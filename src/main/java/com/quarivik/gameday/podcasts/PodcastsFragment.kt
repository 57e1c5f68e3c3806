/*
 * Shows a tab with a paged list of live audio streams and podcasts, and routes taps on them to
 * detail screens. The view model's loading status, live audio list and podcast list are observed.
 * The two lists go into one adapter, and each status change, or an adapter callback, picks one of
 * three screen states: list, full-screen spinner or empty text. Scrolling to the end asks the view
 * model for another page. The options menu adds an inbox item and a profile image, and both open
 * global destinations.
 */
package com.quarivik.gameday.podcasts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.quarivik.gameday.R
import com.quarivik.gameday.databinding.FragmentPodcastsBinding
import com.quarivik.gameday.model.LiveAudio
import com.quarivik.gameday.model.PodcastHomeBlock
import com.quarivik.gameday.utils.Analytics
import com.quarivik.gameday.utils.Constants
import com.quarivik.gameday.utils.TabFragment
import com.quarivik.gameday.utils.Utils
import com.quarivik.gameday.utils.WorkaroundLLM
import com.quarivik.gameday.webtabs.ShopTabFragmentDirections

class PodcastsFragment : TabFragment() {

    /**
     * The adapter is created with the fragment, not with its view, so it outlives onDestroyView.
     * onContentUpdated is also handed to it so the adapter can trigger the screen-state check
     * itself.
     */
    private val adapter = AudioContentAdapter(
            ::onPodcastClick,
            ::onLiveAudioClick,
            ::onContentUpdated)
    private lateinit var binding: FragmentPodcastsBinding
    private val vmPodcasts: PodcastsViewModel by viewModels()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu are never called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentPodcastsBinding.inflate(inflater, container, false)

        binding.listPodcasts.setAdapter(adapter)
        binding.listPodcasts.setLayoutManager(WorkaroundLLM(context))

        // Observing with viewLifecycleOwner stops callbacks once the view is destroyed, so binding
        // is not touched for a dead view.
        vmPodcasts.loadingStatus.observe(viewLifecycleOwner) {

            when (it) {
                // Only LOAD_END_PROGRESS shows the bottom spinner; every other status hides it.
                Constants.PAGING_STATUS.LOAD_END_PROGRESS -> changeBottomProgressVisibility(true)
                else -> changeBottomProgressVisibility(false)
            }

            // Re-run after every status change because vmPodcasts.isLoading() may have flipped
            // even when neither list changed.
            onContentUpdated()
        }

        vmPodcasts.liveAudios.observe(viewLifecycleOwner) { list ->
            adapter.setupLiveAudios(list)
        }

        vmPodcasts.podcasts.observe(viewLifecycleOwner) { list ->
            adapter.setupPodcasts(list)
        }

        binding.listPodcasts.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Reached the bottom of the list: request the next page
                if (!binding.listPodcasts.canScrollVertically(1)) {
                    vmPodcasts.loadNextPage()
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {}
        })

        return binding.root
    }

    override fun onDestroyView() {
        // The RecyclerView is cleared from the longer-lived adapter so the old view is released
        // when the fragment's view goes away.
        binding.listPodcasts.adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        Analytics.screenOpened("Podcasts list", context)
    }

    private fun onContentUpdated() {
        // Existing content wins over loading, so the list stays visible while a later page loads.
        // The big spinner shows only when nothing is loaded yet, and the empty text only when
        // nothing is loaded and nothing is loading.
        when {
            adapter.hasContent() -> showContent()
            vmPodcasts.isLoading() -> showLoading()
            else -> showEmptyText()
        }
    }

    /**
     * Unlike the other two states, this leaves progressBottom alone, so the bottom spinner set by
     * the status observer stays as it is.
     */
    private fun showContent() {
        binding.listPodcasts.visibility = View.VISIBLE
        binding.progress.visibility = View.GONE
        binding.tvEmpty.visibility = View.GONE
    }

    private fun showEmptyText() {
        binding.listPodcasts.visibility = View.GONE
        binding.progress.visibility = View.GONE
        binding.tvEmpty.visibility = View.VISIBLE
        binding.progressBottom.visibility = View.GONE
    }

    private fun showLoading() {
        binding.listPodcasts.visibility = View.GONE
        binding.progress.visibility = View.VISIBLE
        binding.tvEmpty.visibility = View.GONE
        binding.progressBottom.visibility = View.GONE
    }

    private fun isEmptyTextVisible(): Boolean {
        return binding.tvEmpty.visibility == View.VISIBLE
    }

    private fun changeBottomProgressVisibility(isVisible: Boolean) {
        if (isVisible)
            binding.progressBottom.visibility = View.VISIBLE
        else
            binding.progressBottom.visibility = View.GONE
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.tab_screen_menu, menu)
        inboxMenuItem = menu.findItem(R.id.action_inbox)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        val menuItem = menu.findItem(R.id.action_profile)
        val actionView = menuItem.actionView

        // The profile item must have an action view, or !! throws. The click listener is
        // reattached each time the menu is prepared.
        ivProfile = actionView!!.findViewById(R.id.iv_action_profile)
        updateUserImage()

        ivProfile?.setOnClickListener {
            // A click can arrive after the fragment is detached, when findNavController would
            // fail, so it is ignored then.
            if (!isAdded) {
                return@setOnClickListener
            }

            val action = ShopTabFragmentDirections.actionGlobalNavigationSettings()
            findNavController().navigate(action)
        }

        updateInboxIcon()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_inbox) {
            findNavController().navigate(PodcastsFragmentDirections.actionGlobalInboxFragment())
        }
        // After navigating to the inbox, this still returns the superclass result instead of true.
        return super.onOptionsItemSelected(item)
    }

    private fun onPodcastClick(item: PodcastHomeBlock) {
        if (!isAdded) {
            return
        }

        // A missing podcastId becomes -1, the same value actionGlobalPodcastFragment uses as its
        // default.
        val podcastId = item.podcastId ?: -1L

        findNavController().navigate(
                PodcastsFragmentDirections.actionGlobalPodcastFragment(item, podcastId)
        )
    }

    private fun onLiveAudioClick(item: LiveAudio) {
        if (!isAdded) {
            return
        }

        // A blank uuid such as "  " trims to "" and ends up at the toast below, just like a null
        // one.
        val uuid = item.uuid?.trim()?.toString()

        if (uuid == null || uuid == "") {
            Utils.showToast("No uuid", context)
            return
        }

        val direction = PodcastsFragmentDirections.actionGlobalLiveAudio2Fragment(uuid)
        findNavController().navigate(direction)
    }
}

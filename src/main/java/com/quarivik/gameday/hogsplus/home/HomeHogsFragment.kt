/*
 * Shows the Hogs+ home list: a RecyclerView fed by the view model's blocks LiveData, with a
 * progress indicator and empty text switched by each emitted Response. The adapter is built once
 * per fragment, attached to each new view in onCreateView and detached in onDestroyView. Adapter
 * taps, the search and profile callbacks and a deep link read in onStart all navigate through
 * HomeHogsFragmentDirections, each guarded by isAdded.
 */
package com.quarivik.gameday.hogsplus.home

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.quarivik.gameday.databinding.FragmentHomeHogsBinding
import com.quarivik.gameday.hogsplus.BaseTabFragment
import com.quarivik.gameday.hogsplus.model.HomeBlock
import com.quarivik.gameday.hogsplus.rest.HogsVideo
import com.quarivik.gameday.utils.Prefs
import com.quarivik.gameday.utils.Response
import com.quarivik.gameday.utils.Status
import com.quarivik.gameday.utils.VerticalSpacing
import com.google.android.material.snackbar.Snackbar

class HomeHogsFragment : BaseTabFragment() {

    private val vmHome : HomeHogsViewModel by viewModels()
    /**
     * Created once with the fragment, so it outlives each view; showAccessError reads binding,
     * which is set only once onCreateView has run.
     */
    private val adapter: HomePageHogsAdapter = HomePageHogsAdapter(
        onItemClick = { openVideoDetails(it)},
        openPlayer = { openPlayer(it)},
        toggleFavState = { },
        showAccessError = { Snackbar.make(binding.root, "Join Hogs+ to access this awesome content!", Snackbar.LENGTH_LONG).show()
        }
    )

    private lateinit var binding : FragmentHomeHogsBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentHomeHogsBinding.inflate(inflater,container,false)

        binding.listHome.adapter = adapter
        binding.listHome.layoutManager = LinearLayoutManager(context)
        binding.listHome.addItemDecoration(VerticalSpacing(20))

        // Read from Prefs on every view creation, so the adapter gets the current token whenever
        // the view is rebuilt.
        adapter.setToken(Prefs.getUserToken(context))

        // Observing with viewLifecycleOwner ties the subscription to this view, so it ends at
        // onDestroyView and a new one is registered with the next view.
        vmHome.blocks.observe(viewLifecycleOwner, Observer<Response<List<HomeBlock>>> {
            val total = it?.mData?.size ?: 0
            // Loading is checked before the data count; any other status, including a failure,
            // falls to the count, so a non-loading response with null or empty data shows the
            // empty text, while one with 4 blocks gives total 4 and showContent.
            when {
                it.mStatus == Status.LOADING ->
                    showLoading()

                total == 0 ->
                    showEmpty()

                else ->
                    showContent()
            }
            // Data is pushed whenever present, even while loading, so a LOADING response carrying
            // 3 blocks keeps the spinner visible and still fills the list; null data leaves the
            // adapter's current content alone.
            it.mData?.let { adapter.setupData(it) }

        })
        return binding.root
    }

    override fun onDestroyView() {
        // Releases the old RecyclerView from the long-lived adapter.
        binding.listHome.adapter = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Deep link extras are consumed once, then cleared from the intent
        val actionDl = activity?.intent?.getStringExtra("dl_action")
        val slugDl = activity?.intent?.getStringExtra("dl_slug")
        val titleDl = activity?.intent?.getStringExtra("dl_title") ?: ""
        activity?.intent?.removeExtra("dl_action")
        activity?.intent?.removeExtra("dl_slug")
        activity?.intent?.removeExtra("dl_title")

        // Navigates only for the exact action openHogsPage with a non-empty slug; a missing title
        // goes through as an empty string.
        if(actionDl != null && actionDl == "openHogsPage" && !slugDl.isNullOrEmpty() && isAdded){
            HomeHogsFragmentDirections.actionHomeHogsFragmentToHogsMorePageFragment(
                page = slugDl,
                title = titleDl
            ).let {
                findNavController().navigate(it)
            }
        }
    }

    override fun onSearchClick() {
//        Open Search Page
        if(isAdded) {
            HomeHogsFragmentDirections.actionGlobalHogsSearchFragment()
                .let { findNavController().navigate(it) }
        }
    }

    override fun onProfileClick() {
        if(isAdded) {
            HomeHogsFragmentDirections.actionGlobalProfileFragment2()
                .let { findNavController().navigate(it) }
        }
    }

    private fun showLoading() {
        Log.d("HogsHome", "showLoading")
        binding.progress.visibility = View.VISIBLE
        binding.tvEmpty.visibility = View.GONE
    }

    private fun showEmpty() {
        Log.d("HogsHome", "showEmpty")
        binding.progress.visibility = View.GONE
        binding.tvEmpty.visibility = View.VISIBLE
    }


    private fun showContent() {
        Log.d("HogsHome", "showContent")
        binding.progress.visibility = View.GONE
        binding.tvEmpty.visibility = View.GONE
    }

    /**
     * The episode screen gets both slug and title, while openPlayer passes only the slug.
     */
    private fun openVideoDetails(video : HogsVideo){
        if(isAdded){
            HomeHogsFragmentDirections.actionHomeHogsFragmentToEpisodeFragment(
                slug = video.slug,
                title = video.title
            ).let {
                findNavController().navigate(it)
            }
        }
    }

    private fun openPlayer(video : HogsVideo){
        if(isAdded){
            HomeHogsFragmentDirections.actionHomeHogsFragmentToHogsPlayerFragment(
                slug = video.slug
            ).let {
                findNavController().navigate(it)
            }
        }
    }
}

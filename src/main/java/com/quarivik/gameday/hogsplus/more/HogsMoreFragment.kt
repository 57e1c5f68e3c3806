/*
 * Screen that lists menu entries from HogsMoreViewModel and opens a page for the tapped entry, or
 * opens search or profile from the tab callbacks. The view model's menu LiveData drives both the
 * progress and empty-text state and the adapter's rows. The view model starts loading as soon as
 * it is first created.
 */
package com.quarivik.gameday.hogsplus.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.quarivik.gameday.databinding.FragmentHogsMoreBinding
import com.quarivik.gameday.hogsplus.BaseTabFragment
import com.quarivik.gameday.hogsplus.rest.MenuItemGson
import com.quarivik.gameday.utils.Status

class HogsMoreFragment: BaseTabFragment() {
    private lateinit var binding: FragmentHogsMoreBinding
    private val vmMore by viewModels<HogsMoreViewModel>()
    /**
     * Created with the fragment rather than the view, so it outlives each view; onDestroyView
     * detaches it from the list.
     */
    private val adapter = HogsMoreAdapter { onMoreItemClick(it) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHogsMoreBinding.inflate(inflater, container, false)
        binding.listMenu.adapter = adapter
        binding.listMenu.layoutManager = LinearLayoutManager(context)

        // The loading response carries an empty list, not null, so the adapter is also cleared
        // while loading.
        vmMore.menu.observe(viewLifecycleOwner) {
            val size = it.mData?.size ?: 0

            // LOADING takes priority even when data is present. Any other status with null or zero
            // items, such as success with an empty list, shows the empty text.
            if (it.mStatus == Status.LOADING) {
                showLoading()
            } else if (size == 0) {
                showEmpty()
            } else {
                showContent()
            }

            if (it.mData != null) {
                adapter.setupData(it.mData!!)
            }
        }

        return binding.root
    }

    override fun onDestroyView() {
        // Detaching unregisters the discarded RecyclerView from the fragment-scoped adapter, so
        // the adapter stops referencing the old view.
        binding.listMenu.adapter = null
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


    private fun onMoreItemClick(item: MenuItemGson) {
        // Entries without a link are ignored. isAdded keeps navigation from running once the
        // fragment has left its host.
        if (item.link != null && this.isAdded) {
            val args =
                HogsMoreFragmentDirections.actionHogsMoreFragmentToHogsMorePageFragment(
                    item.link!!,
                    item.title
                )
            this.findNavController().navigate(args)
        }
    }

    override fun onSearchClick() {
        if (this.isAdded) {
            val args =
                HogsMoreFragmentDirections.actionGlobalHogsSearchFragment()
            this.findNavController().navigate(args)
        }
    }

    override fun onProfileClick() {
        if (this.isAdded) {
            val args =
                HogsMoreFragmentDirections.actionGlobalProfileFragment2()
            this.findNavController().navigate(args)
        }
    }
}

/*
 * Hosts the downloads tab by feeding the view model's download list into a HogsDownloadsAdapter
 * and showing an empty-state label when that list is empty. Tapping a row opens the episode screen
 * with the download's slug and title. The remove action asks for confirmation in a dialog before
 * calling the view model. The search and profile callbacks navigate to global destinations.
 */
package com.quarivik.gameday.hogsplus.downloads

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.quarivik.gameday.R
import com.quarivik.gameday.databinding.FragmentDownloadsBinding
import com.quarivik.gameday.hogsplus.BaseTabFragment
import com.quarivik.gameday.hogsplus.model.HogsDownload
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class HogsDownloadsFragment : BaseTabFragment() {

    private lateinit var binding: FragmentDownloadsBinding

    private val vmDownloads: HogsDownloadViewModel by viewModels()

    /**
     * The adapter is created with the fragment, not with its view, so it survives view recreation.
     * Its lambdas call back into this fragment's private methods.
     */
    private val adapter = HogsDownloadsAdapter(
        onRemoveDownload = { deleteIt -> removeDownload(deleteIt) },
        onItemClick = { episode -> onItemClick(episode) }
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDownloadsBinding.inflate(inflater, container, false)
        binding.listDownloads.adapter = adapter
        binding.listDownloads.layoutManager= LinearLayoutManager(context)
        // The label stays hidden until the first list arrives, so it doesn't flash on an empty
        // screen.
        binding.tvEmpty.isGone = true
        // Observing with viewLifecycleOwner stops updates once the view is destroyed. Each
        // emission replaces the whole list, and an empty list shows the label.
        vmDownloads.downloads.observe(viewLifecycleOwner, { downloads ->
            adapter.setupItems(downloads)
            if (downloads.isEmpty()) {
                binding.tvEmpty.visibility = View.VISIBLE
            } else {
                binding.tvEmpty.visibility = View.GONE
            }
        })
        return binding.root
    }

    override fun onDestroyView() {
        // Detaching here cuts the link between the long-lived adapter and the view being torn
        // down.
        binding.listDownloads.adapter = null
        super.onDestroyView()
    }


    private fun removeDownload(deleteIt: HogsDownload) {
        // With no context, no dialog appears and nothing is removed. Cancel only dismisses the
        // dialog, so removal happens only on OK.
        context?.let {
            val dialog = MaterialAlertDialogBuilder(it, R.style.Hogs_Material_Dialog)
                .setTitle("Delete download")
                .setMessage("Are you sure you want to delete this file?")
                .setPositiveButton("OK") { _, _ ->
                    vmDownloads.removeDownload(deleteIt)
                }
                .setNegativeButton("Cancel") { _, _ ->
                    // no-op
                }
                .create()

            dialog.show()
        }
    }


    override fun onSearchClick() {
        // Navigation runs only while the fragment is attached to its host.
        if (isAdded) {
            val action = HogsDownloadsFragmentDirections.actionGlobalHogsSearchFragment()
            findNavController().navigate(action)
        }
    }

    override fun onProfileClick() {
        if (isAdded) {
            val action = HogsDownloadsFragmentDirections.actionGlobalProfileFragment2()
            findNavController().navigate(action)
        }
    }


    private fun onItemClick(episode: HogsDownload) {
        episode.apply {
            if (isAdded) {
                val action = HogsDownloadsFragmentDirections
                    .actionHogsDownloadsFragmentToEpisodeFragment(
                        slug,
                        title
                    )
                findNavController().navigate(action)
            }
        }
    }
}

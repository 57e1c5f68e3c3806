/*
 * Shows the live audio streams held by LiveAudioViewModel in a RecyclerView. On every value the
 * view model emits, it refills the adapter and sets which of the list, spinner and empty text is
 * visible.
 */
package com.quarivik.gameday.live_audio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.quarivik.gameday.databinding.FragmentLiveAudiosBinding
import com.quarivik.gameday.model.LiveAudio
import com.quarivik.gameday.utils.Analytics
import com.quarivik.gameday.utils.Status
import com.quarivik.gameday.utils.Utils
import com.quarivik.gameday.utils.VerticalSpacing
import com.quarivik.gameday.utils.WorkaroundLLM

/**
 * The list of live audio streams. A stream opens LiveAudioFragment; share sends its stream URL.
 */
class LiveAudiosFragment : Fragment() {

    private lateinit var binding: FragmentLiveAudiosBinding
    private val vmLiveAudio: LiveAudioViewModel by viewModels()
    /**
     * Created with the fragment rather than the view, so it outlives view recreation;
     * onDestroyView detaches it from the old RecyclerView.
     */
    private val adapter = LiveAudiosAdapter(::onLiveAudioClick, ::onShareLiveAudio)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLiveAudiosBinding.inflate(inflater, container, false)

        binding.listLiveAudios.also {
            it.adapter = adapter
            it.layoutManager = WorkaroundLLM(context)
            it.addItemDecoration(VerticalSpacing(8))
        }

        // The cached list is shown while the network refresh runs; the spinner only while nothing
        // is shown yet.
        vmLiveAudio.liveAudios.observe(viewLifecycleOwner) {
            // Null data counts as empty, and exactly one of the three views is visible. A
            // non-empty list shows the list. An empty one shows the spinner while LOADING and the
            // empty text for any other status.
            val list = it.mData ?: emptyList()
            adapter.setupAllPodcasts(list)
            binding.listLiveAudios.visibility = if (list.isNotEmpty()) View.VISIBLE else View.GONE
            binding.progress.visibility =
                if (list.isEmpty() && it.mStatus == Status.LOADING) View.VISIBLE else View.GONE
            binding.tvEmpty.visibility =
                if (list.isEmpty() && it.mStatus != Status.LOADING) View.VISIBLE else View.GONE
        }

        return binding.root
    }

    override fun onDestroyView() {
        binding.listLiveAudios.adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, so coming back to this screen counts as another opening.
        Analytics.screenOpened("Live audio list", context)
    }

    private fun onLiveAudioClick(item: LiveAudio) {
        // Ignores clicks that arrive while the fragment is not attached.
        if (!isAdded) {
            return
        }
        findNavController().navigate(LiveAudiosFragmentDirections.actionGlobalLiveAudioFragment(item))
    }

    private fun onShareLiveAudio(item: LiveAudio) {
        Utils.shareText(item.stream_url, context)
    }
}

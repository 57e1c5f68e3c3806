/*
 * Shows the inbox list and routes a tap on a message to the screen it asks for. The fragment
 * observes the view model's messages, pushes each list into the adapter and toggles the
 * empty-state text. onMsgClick marks the message read, then branches on action and actionUrl:
 * open_cue starts CUEActivity, open_deeplink picks a destination from the URL host and reads its
 * id or url query parameter, and open_url opens a web page. Other actions, and a missing action or
 * URL with any action but open_cue, open the message dialog. Action names, hosts and query keys
 * live in the companion and are compared ignoring case.
 */
package com.quarivik.gameday.inbox

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.quarivik.gameday.R
import com.quarivik.gameday.databinding.FragmentInboxBinding
import com.quarivik.gameday.model.InboxMsg
import com.quarivik.gameday.utils.Analytics
import com.quarivik.gameday.utils.LineDivider
import com.cueaudio.live.CUEActivity

class InboxFragment : Fragment() {
    /**
     * Set in onCreateView; reading it earlier throws.
     */
    private lateinit var binding: FragmentInboxBinding
    private val vmInbox: InboxViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentInboxBinding.inflate(inflater, container, false)
        // adapter is initialised at construction, before onCreateView runs, so one adapter
        // instance outlives every recreated view.
        binding.listInbox.adapter = adapter
        binding.listInbox.layoutManager = LinearLayoutManager(context)
        // The divider is skipped when the fragment has no context.
        context?.let {
            binding.listInbox.addItemDecoration(LineDivider(it, R.drawable.line_divider))
        }
        // Hidden until the first list arrives, so the empty text doesn't flash before data loads.
        binding.tvEmpty.visibility = View.GONE

        // Tied to viewLifecycleOwner, so the observer is removed with the view and re-added on the
        // next onCreateView instead of piling up.
        vmInbox.messages.observe(viewLifecycleOwner) {
            adapter.setupData(it)
            if (it.isEmpty()) {
                binding.tvEmpty.visibility = View.VISIBLE
            } else {
                binding.tvEmpty.visibility = View.GONE
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        // Detached before the view goes, since the adapter outlives it.
        binding.listInbox.adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        Analytics.screenOpened("Inbox screen", context)
    }

    /**
     * The lambda forwards each row tap to onMsgClick.
     */
    private val adapter = InboxAdapter { msg ->
        onMsgClick(msg)
    }

    /**
     * The read mark comes first, so it is kept even when a branch below does nothing or throws.
     */
    private fun onMsgClick(item: InboxMsg) {
        // mark as read
        vmInbox.setMsgRead(item)

        // Nulls become empty strings, so the checks below only compare strings.
        val action = item.action ?: ""
        val actionUrl = item.actionUrl ?: ""
        Log.d("onMsgClick", "$action -> $actionUrl")

        // open_cue needs no url, so it is checked only here, with or without a url.
        if (action == "" || actionUrl == "" || action.equals(ACTION_OPEN_CUE, ignoreCase = true)) {
            // Example: action "open_cue" with a null actionUrl starts CUEActivity; action
            // "open_url" with an empty actionUrl skips this and shows the dialog.
            if (action.equals(ACTION_OPEN_CUE, ignoreCase = true)) {
                // starting CUE activity
                val intent = Intent(context, CUEActivity::class.java)
                intent.putExtra("arg:enable_navigation_menu", true)
                startActivity(intent)
                // Returning here skips the dialog navigation below.
                return
            }
            // empty action or url means we dont need to handle this msg
            // when user taps on the card -> open dialog with msg body
            findNavController().navigate(
                InboxFragmentDirections.actionInboxFragmentToDialogInboxFragment(item))
            return
        }

        if (action.equals(ACTION_OPEN_DEEPLINK, ignoreCase = true)) {
            // deep link -> the host names the screen to open
            try {
                // Uri.parse doesn't validate; a host matching no method falls to the dialog
                // branch.
                val uri = Uri.parse(actionUrl)
                if (uri.host.equals(METHOD_ARTICLE, ignoreCase = true)) {
                    // A missing id returns without navigating; a non-numeric one makes toInt
                    // throw, which the catch swallows, so the tap only marks the message read.
                    val id = uri.getQueryParameter(ARG_ID)?.toInt() ?: run { return }
                    findNavController().navigate(
                        InboxFragmentDirections.actionInboxFragmentToNewsItemFragment(id)
                    )
                } else if (uri.host.equals(METHOD_OPEN_URL, ignoreCase = true)) {
                    val url = uri.getQueryParameter(ARG_URL) ?: run { return }
                    findNavController().navigate(
                        InboxFragmentDirections.actionInboxFragmentToWebPageFragment(url, item.title)
                    )
                } else if (uri.host.equals(METHOD_OPEN_EVENT, ignoreCase = true)) {
                    // Event and podcast ids are parsed as Long, article ids as Int.
                    val id = uri.getQueryParameter(ARG_ID)?.toLong() ?: run { return }
                    findNavController().navigate(
                        InboxFragmentDirections.actionInboxFragmentToEventFragment(id, item.title)
                    )
                } else if (uri.host.equals(METHOD_PODCAST, ignoreCase = true)) {
                    val id = uri.getQueryParameter(ARG_ID)?.toLong() ?: run { return }
                    findNavController().navigate(
                        InboxFragmentDirections.actionInboxFragmentToPodcastFragment(null, id)
                    )
                } else if (uri.host.equals(METHOD_OPEN_AUDIO, ignoreCase = true)) {
                    // The stream id is passed on as the raw string.
                    val streamId = uri.getQueryParameter(ARG_ID) ?: run { return }
                    findNavController().navigate(
                        InboxFragmentDirections.actionInboxFragmentToLiveAudio2Fragment(streamId)
                    )
                } else {
                    // unexpected or unknown action/url
                    // show dialog as a fallback
                    findNavController().navigate(
                        InboxFragmentDirections.actionInboxFragmentToDialogInboxFragment(item))
                }
            } catch (e: Exception) { e.printStackTrace() }
        } else if (action.equals(ACTION_OPEN_URL, ignoreCase = true)) {
            // url -> if url is valid -> open in WebPageFragment
            // otherwise take the "url" parameter of an app deep link
            if (URLUtil.isValidUrl(actionUrl)) {
                // URLUtil.isValidUrl checks the scheme prefix only, so a link with the app's
                // custom scheme fails it and reaches the next branch.
                findNavController().navigate(
                    InboxFragmentDirections.actionInboxFragmentToWebPageFragment(actionUrl, item.title)
                )
            } else if (actionUrl.startsWith(DEEPLINK_SCHEME, ignoreCase = true)) {
                // Only URLs starting with DEEPLINK_SCHEME are handled; any other invalid actionUrl
                // navigates nowhere.
                try {
                    val url = Uri.parse(actionUrl).getQueryParameter(ARG_URL) ?: run { return }
                    findNavController().navigate(
                        InboxFragmentDirections.actionInboxFragmentToWebPageFragment(url, item.title)
                    )
                } catch (e: Exception) { e.printStackTrace() }
            }
        } else {
            // An unknown action that does have a URL also shows the dialog.
            findNavController().navigate(
                InboxFragmentDirections.actionInboxFragmentToDialogInboxFragment(item))
        }
    }

    companion object {
        /**
         * Prefix checked case-insensitively against open_url targets that aren't valid web URLs.
         */
        const val DEEPLINK_SCHEME = "wmt-arkansasrazorbacks://"

        const val ACTION_OPEN_CUE = "open_cue"
        const val ACTION_OPEN_URL = "open_url"
        const val ACTION_OPEN_DEEPLINK = "open_deeplink"

        /**
         * Deep link hosts, matched against Uri.host.
         */
        const val METHOD_OPEN_URL = "openURL"
        const val METHOD_ARTICLE = "openArticle"
        const val METHOD_OPEN_EVENT = "openEvent"
        const val METHOD_PODCAST = "openPodcast"
        const val METHOD_OPEN_AUDIO = "openAudio"

        /**
         * Query parameter keys read from deep link URLs.
         */
        const val ARG_URL = "url"
        const val ARG_ID = "id"
    }
}

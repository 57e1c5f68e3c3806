package com.quarivik.gameday.webpages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.quarivik.gameday.databinding.FragmentWebpageBinding
import com.quarivik.gameday.utils.Utils

/**
 * Shows the page of the "url" argument in a WebView. The toolbar title comes from the "title"
 * argument, set by MainActivity. It is also the target of the openURL?url= deep link.
 */
class WebPageFragment : Fragment() {

    private var _binding: FragmentWebpageBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentWebpageBinding.inflate(inflater, container, false)
        Utils.setupDefaultWebViewSettings(binding.webview, context)

        // The first-load cover stays until the first page has finished; later loads show only
        // the small progress.
        binding.webview.webViewClient = WMTWebViewClient(
            { show ->
                _binding?.progress?.visibility = if (show) View.VISIBLE else View.GONE
                if (!show) _binding?.progressFirstLoad?.visibility = View.GONE
            },
            { uri -> Utils.openPdfViewer(uri, context) }
        )
        binding.webview.webChromeClient = WMTChromeClient { progress ->
            _binding?.progress?.progress = progress
        }

        arguments?.getString("url")?.let { binding.webview.loadUrl(it) }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}

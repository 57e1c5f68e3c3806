/*
 * Forwards each WebView loading-progress change to the onProgressChanged callback supplied at
 * construction.
 */
package com.quarivik.gameday.webpages

import android.webkit.WebChromeClient
import android.webkit.WebView

class WMTChromeClient(
    val onProgressChanged: (progress: Int) -> Unit
) : WebChromeClient() {
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        onProgressChanged(newProgress)
    }
}

/*
 * Decides how a WebView handles each navigation: http(s) links load in place, apart from PDF
 * links, which raise a confirmation dialog and pass the URI to openPdfFromUrl on Continue. Links
 * to one host get utm_source and utm_medium added and are reloaded. Other schemes are handed to an
 * app that resolves ACTION_VIEW, or otherwise dropped. Page start and finish drive
 * onToggleProgressVisibility. The request-based and string-based overloads share these helpers,
 * but only the request-based one rewrites tracking parameters.
 */
package com.quarivik.gameday.webpages

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.Window
import android.webkit.URLUtil
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AlertDialog

class WMTWebViewClient(val onToggleProgressVisibility:(show: Boolean) -> Unit,
                       val openPdfFromUrl: (Uri) -> Unit = {}) : WebViewClient() {

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // Paired with the hide call in onPageFinished, so the indicator stays up for the whole
        // load.
        onToggleProgressVisibility(true)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        onToggleProgressVisibility(false)
        super.onPageFinished(view, url)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        Log.d("WebviewWMT", "original uri: ${request?.url}")
        request?.url?.let {
            val uri = it.toString()
            val networkUrl = URLUtil.isNetworkUrl(it.toString())

            if (networkUrl) {
                val host = it.host
                // The host comparison ignores case, and a URI without a host counts as no match.
                val autoAppendUtmParams = host?.equals("fansite.example", true) ?: false

                // The PDF check runs before the host check, so a PDF on the tracked host is never
                // rewritten.
                if (uri.endsWith(".pdf", true)) {
                    askToOpenPdfInSeparateScreen(view?.context, uri)
                } else if (autoAppendUtmParams) {
                    val uriBuilder = it.buildUpon()

                    // Existing values are kept: a link ending in ?utm_source=x gets only
                    // utm_medium=referral appended.
                    if (it.getQueryParameter("utm_source") == null) {
                        uriBuilder.appendQueryParameter("utm_source", "mobile_app")
                    }

                    if (it.getQueryParameter("utm_medium") == null) {
                        uriBuilder.appendQueryParameter("utm_medium", "referral")
                    }

                    val newUri = uriBuilder.build()
                    Log.d("WebviewWMT", "new uri: $newUri")

                    view?.loadUrl(newUri.toString())
                    // Returning true cancels the original navigation in favour of the rewritten
                    // load above.
                    return true
                } else {
                    // Returning false lets the WebView load the link itself.
                    return false
                }

            } else {
                // Links that are not http(s), such as tel: links, are never loaded in the WebView;
                // they open only if some app resolves them.
                val isInstalled = isAppInstalled(view?.context, it)
                if (isInstalled) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = it
                    view?.context?.startActivity(intent)
                }
            }

            // This consumes PDF and non-network links, so the WebView does not load them even when
            // no dialog or app appears.
            return true
        }

        // Reached only when the request or its URL is null.
        return super.shouldOverrideUrlLoading(view, request)
    }

    // For the string overload, the network check comes first and nothing is rewritten.
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        Log.d("WebviewWMT", "$url")
        url?.let {
            try {
                val uri = Uri.parse(url)
                val networkUrl = URLUtil.isNetworkUrl(url)

                if (!networkUrl) {
                    val isInstalled = isAppInstalled(view?.context, uri)
                    if (isInstalled) {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = uri
                        view?.context?.startActivity(intent)
                    }
                } else if (url.endsWith(".pdf", true)) {
                    askToOpenPdfInSeparateScreen(view?.context, url)
                    return true
                } else {
                    return false
                }
            } catch (ex: Exception) {
            }
            // Reached after a handled non-network link or any exception, so such URLs are never
            // loaded.
            return true
        }

        return super.shouldOverrideUrlLoading(view, url)
    }

    // Returns false unless the context is an Activity and some activity resolves ACTION_VIEW for
    // the URI; errors also yield false.
    private fun isAppInstalled(context: Context?, uri: Uri): Boolean {
        val activity = context as? Activity
        val pm = activity?.packageManager

        var installed = false
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = uri

            pm?.let {
                installed = intent.resolveActivity(pm) != null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return installed
    }

    // Does nothing below API 24, for a null context, or for non-PDF URLs, yet callers still
    // consume the navigation.
    private fun askToOpenPdfInSeparateScreen(context: Context?, url: String?) {
        if (url?.endsWith(".pdf", true) == true
            && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
            && context != null) {
            try {
                val uri = Uri.parse(url)
                // The fallback name appears in the message only when the URI has no path segments.
                val fileName = uri.lastPathSegment ?: "stats.pdf"

                val dialog = AlertDialog.Builder(context,
                    android.R.style.Theme_DeviceDefault_Light_Dialog_Alert)
                    .setTitle("Pdf")
                    .setMessage("This web page wants to open the following pdf file:\n$fileName")
                    .setNegativeButton("Cancel"){ _, _ -> }
                    .setPositiveButton("Continue"){ _, _ ->
                        openPdfFromUrl(uri)
                    }
                    .create()
                dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
                dialog.show()
            }
            catch (ex:Exception) {
                ex.printStackTrace()
            }
        }
    }
}

/*
 * Shows a web page inside a binding-backed fragment, with a progress tile over it while it loads.
 * onCreateView lets the base class build the view, shows the progress tile, then finds the WebView
 * in the binding root and starts the load.
 */
package com.seltazo.view.impl

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import app.preferences.AppPreferences
import app.resources.ResourceIds
import app.resources.ViewIds
import app.ui.binding.FrameContentBinding

@SuppressLint("NonConstantResourceId")
class InfoPageFragment : BaseBindingFragment<FrameContentBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FrameContentBinding {
        return FrameContentBinding.inflate(inflater, container, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Every binding access below comes after this call; the binding comes from createBinding,
        // which the base class is handed.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        binding.content.progressView.show()
        // The page is the app's info page on the web host of the host setting; the progress tile
        // hides once it has loaded.
        binding.root.findViewById<WebView>(ViewIds.webView).apply {
            webViewClient = object : WebViewClient() {
                // This callback runs for every load that finishes, including later navigations, so
                // hide may be called again after the first page.
                override fun onPageFinished(view: WebView?, url: String?) {
                    binding.content.progressView.hide()
                }
            }
            // The info page URL resource is a format string, filled with the web host read from a
            // fresh AppPreferences.
            loadUrl(getString(ResourceIds.infoPageUrl, AppPreferences().getWebHost()))
        }
        return view
    }
}

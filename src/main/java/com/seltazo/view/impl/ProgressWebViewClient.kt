/*
 * Hides the progress bar when a page finishes loading, and loads every clicked link in the same
 * WebView instead of handing it elsewhere.
 */
package com.seltazo.view.impl

import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

class ProgressWebViewClient(private val bar: ProgressBar) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        bar.setVisibility(View.GONE)
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        view.loadUrl(url)
        return true
    }
}

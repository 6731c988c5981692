/*
 * Web chrome client that shows the given progress bar and sets its value from each progress report
 * the WebView sends.
 */
package com.seltazo.view.impl

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar

class ProgressChromeClient(private val bar: ProgressBar) : WebChromeClient() {
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        bar.visibility = View.VISIBLE
        bar.progress = newProgress
    }
}

/*
 * Plays a YouTube video in a WebView. The video id arrives as an intent extra, JavaScript is
 * enabled for the embedded player, and both client classes share one progress bar, so it shows
 * while loading and hides when the page finishes.
 */
package com.seltazo.view.impl

import android.os.Bundle
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import app.resources.LayoutIds
import app.resources.ViewIds

class YouTubeWebViewActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activityYouTubeWebView)
        val bar = findViewById<ProgressBar>(ViewIds.progressBar)!!
        val webView = findViewById<WebView>(ViewIds.webView)!!

        webView.requestFocus()
        val settings = webView.getSettings()
        settings.setJavaScriptEnabled(true)
        settings.setGeolocationEnabled(true)
        webView.setSoundEffectsEnabled(true)
        webView.setWebViewClient(ProgressWebViewClient(bar))
        webView.setWebChromeClient(ProgressChromeClient(bar))
        // Without extras or the video id key, nothing is loaded and the WebView stays empty.
        if (intent.getExtras() != null) {
            val bundle = intent.getExtras()!!
            if (bundle.containsKey(EXTRA_VIDEO_ID)) {
                val videoId = intent.getExtras()!!
                        .getString(EXTRA_VIDEO_ID)
                webView.loadUrl("https://www.youtube.com/embed/$videoId?fs=0&rel=0&modestbranding=1&autoplay=1")
            }
        }
    }

    companion object {
        /**
         * Key that callers must use to put the video id into the launching Intent.
         */
        private val EXTRA_VIDEO_ID = "YouTubeWebViewActivity.VideoId"
    }
}

/*
 * Shows a URL in a WebView under a toolbar heading. start() puts the URL and heading into intent
 * extras under the companion keys, and onCreate reads them back. onCreate then enables JavaScript,
 * installs a client that sends VR links to an external viewer, and loads the URL only if it is not
 * blank. The WebView cache, including disk files, is cleared when the activity is destroyed.
 */
package com.seltazo.view.impl

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.widget.Toolbar
import app.ui.binding.WebViewLayoutBinding
import app.resources.ViewIds
import app.util.TextFormatter2.isBlankText

@SuppressLint("NonConstantResourceId")
class ListingMediaActivity : BaseActivity<WebViewLayoutBinding>() {

    companion object {

        /**
         * These keys are shared by start and onCreate; their setters are private, so only the
         * companion can change them.
         */
        var intentUrlKey: String = "INTENT_URL"
            private set
        var intentHeadingKey: String = "INTENT_HEADING"
            private set

        /**
         * A null url or heading is stored as a null extra, and onCreate then skips loading or
         * titling.
         */
        fun start(context: Context, url: String?, heading: String?) {
            val intent = Intent(context, ListingMediaActivity::class.java)
            intent.putExtra(intentUrlKey, url)
            intent.putExtra(intentHeadingKey, heading)
            context.startActivity(intent)
        }
    }

    override fun getScreenName(): String {
        return "Tour3dActivity"
    }

    override fun inflateBinding(inflater: LayoutInflater): WebViewLayoutBinding {
        return WebViewLayoutBinding.inflate(inflater)
    }

    override fun onContentReady() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        intent?.let { it ->
            val url = it.getStringExtra(intentUrlKey)
            val heading = it.getStringExtra(intentHeadingKey)
            binding.webView.settings.apply {
                javaScriptEnabled = true
            }
            binding.webView.webViewClient = object : WebViewClient() {
                // Returning true stops the WebView loading the URL because an external activity
                // handles it; returning false lets the WebView load it as usual.
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    // Matterport VR links are opened outside the WebView
                    return if (url.contains("matterport.com/vr/show")) {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                        true
                    } else {
                        false
                    }
                }
            }
            if (!isBlankText(url)) {
                binding.webView.loadUrl(url!!)
            }
            if (!isBlankText(heading)) {
                // The title is set on the Toolbar before setSupportActionBar makes that Toolbar
                // the action bar.
                findViewById<Toolbar>(ViewIds.toolbar).title = heading
            }
            setSupportActionBar(findViewById(ViewIds.toolbar))
        }
    }

    override fun onDestroy() {
        // Passing true to clearCache removes the disk cache files as well as the in-memory cache.
        binding.webView.clearCache(true)
        super.onDestroy()
    }

}

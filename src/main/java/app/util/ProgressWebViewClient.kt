package app.util

import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.resources.ResourceIds

/**
 * Shows a progress dialog while a page loads, and hands every clicked link to another activity
 * instead of loading it in this WebView.
 */
abstract class ProgressWebViewClient(private val context: Context) : WebViewClient() {

    private var progressDialog: ProgressDialog? = ProgressDialog(context).apply {
        setCanceledOnTouchOutside(false)
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        // Dismisses only a showing dialog and only while the WebView is still attached to a
        // window, so a late finish after the screen is gone does nothing.
        progressDialog?.takeIf { it.isShowing && view.isAttachedToWindow }?.dismiss()
    }

    override fun onPageStarted(view: WebView, url: String, bitmap: Bitmap?) {
        super.onPageStarted(view, url, bitmap)
        // Each page start dismisses any showing dialog and replaces the reference with a newly
        // shown dialog, so onPageFinished acts on the latest one.
        progressDialog?.takeIf { it.isShowing }?.dismiss()
        progressDialog = ProgressDialog.show(context, null, context.getString(ResourceIds.loadingMessage))
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        // Only the exact host root with a trailing slash opens home in the app; any other path on
        // the same host goes to an outside intent.
        return if (url == "https://" + context.getString(ResourceIds.appHost) + "/") {
            ProviderRegistry.provider.openHome(context)
            true
        } else {
            // Links starting with the configured prefix are sent with SENDTO, all others are viewed
            val intentType = if (url.startsWith(context.getString(ResourceIds.sendToPrefix)))
                Intent.ACTION_SENDTO
            else
                Intent.ACTION_VIEW

            try {
                context.startActivity(Intent(intentType, request.url))
            } catch (e: ActivityNotFoundException) {
                // No installed app handles this link; nothing is opened.
            }
            // Returning true in both branches means the WebView never loads a clicked link itself.
            true
        }
    }
}

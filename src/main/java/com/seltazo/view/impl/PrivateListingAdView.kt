/*
 * A card promoting private listings. In its init it inflates its layout into itself and, outside
 * the layout editor, fills the heading and blurb from remote config. Each time it is attached to a
 * window, it sets its buttons to open the privacy policy (left) and the terms of use (right) in a
 * browser; doCleanup clears these listeners. Both URLs come from string resource formats filled
 * with the web host from AppPreferences.
 */
package com.seltazo.view.impl

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.lifecycle.LifecycleObserver
import app.config.RemoteConfigImpl
import app.ui.binding.TextPairButtonPairBinding
import app.preferences.AppPreferences
import app.resources.ResourceIds
import app.util.UrlUtils

@SuppressLint("NonConstantResourceId")
class PrivateListingAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BindingCardView<TextPairButtonPairBinding>(context, attrs, defStyle), LifecycleObserver {

    init {
        // attachToRoot is true, so the inflated views become children of this card.
        binding =
            TextPairButtonPairBinding.inflate(LayoutInflater.from(context), this, true)

        if (!isInEditMode) {
            (binding as TextPairButtonPairBinding).valueText.setText(
                RemoteConfigImpl.getInstance().privateListingMarketingHeading
            )
            (binding as TextPairButtonPairBinding).titleText.setText(
                RemoteConfigImpl.getInstance().listPrivatelyBlurb
            )
        }
    }

    private fun openUri(uri: Uri) {
        UrlUtils.openInBrowser(context, uri.toString())
    }

    private fun openPrivacyPolicy() {
        // The web host is put into the resource URL format, then parsed into a Uri that openUri
        // turns back into a string for the browser.
        val uri = Uri.parse(context.getString(ResourceIds.privacyPolicyUrl, AppPreferences().getWebHost()))
        openUri(uri)
    }

    private fun openTermsOfUse() {
        val uri = Uri.parse(context.getString(ResourceIds.termsOfUseUrl, AppPreferences().getWebHost()))
        openUri(uri)
    }

    override fun doCleanup() {
        (binding as TextPairButtonPairBinding).rightButton.setOnClickListener(null)
        (binding as TextPairButtonPairBinding).leftButton.setOnClickListener(null)
        super.doCleanup()
    }

    /**
     * Listeners are set on every attach and cleared by doCleanup, so an attach after cleanup wires
     * them again.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        (binding as TextPairButtonPairBinding).rightButton.setOnClickListener({ openTermsOfUse() })
        (binding as TextPairButtonPairBinding).leftButton.setOnClickListener({ openPrivacyPolicy() })
    }
}

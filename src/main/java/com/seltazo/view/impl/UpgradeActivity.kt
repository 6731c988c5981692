/*
 * Blocking screen shown when an upgrade is required. onCreate fills the card title from
 * ApplicationExpiryManager's expired info, and the action button, wired in onResume and cleared in
 * onPause, opens the app store. When the OS is unsupported, the title says so and the button is
 * hidden.
 */
package com.seltazo.view.impl

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.ui.binding.ConstraintCardBinding
import app.resources.ResourceIds
import app.util.ApplicationExpiryManager
import app.util.ProviderRegistry

@SuppressLint("NonConstantResourceId")
class UpgradeActivity : BaseActivity<ConstraintCardBinding>() {

    private var backAllowed: Boolean = false

    private fun onUpgradeClicked(activity: UpgradeActivity, view: View) {
        ProviderRegistry.provider.openAppStore(activity.applicationContext)
    }

    override fun inflateBinding(inflater: LayoutInflater): ConstraintCardBinding {
        return ConstraintCardBinding.inflate(inflater)
    }

    /**
     * Back presses are swallowed while backAllowed is false, which is its initial value.
     */
    override fun onBackPressed() {
        if (backAllowed) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (ApplicationExpiryManager.getInstance().expiredInfo != null &&
                !ApplicationExpiryManager.getInstance().expiredInfo!!.isOsSupported) {
            binding.titleText.setText(getString(ResourceIds.osNotSupportedMessage))
            binding.actionButton.visibility = View.GONE
        } else {
            val info = ApplicationExpiryManager.getInstance().expiredInfo
            // Falls back to the generic upgrade message when there is no expired info or the info
            // has no message.
            val message = info?.message ?: getString(ResourceIds.upgradeRequiredMessage)
            binding!!.titleText.text = message
        }
    }

    override fun onPause() {
        binding.actionButton.setOnClickListener(null)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding!!.actionButton.setOnClickListener { view -> onUpgradeClicked(this, view) }
    }
}

/*
 * A tile whose body text opens an info screen and whose footer text opens a settings screen
 * through the provider, with each tap passed through a Debouncer. The binding is created in
 * onFinishInflate, listeners are set in onAttachedToWindow, and doCleanup removes them and
 * unregisters this view as a lifecycle observer. When remote config variant three is on, the title
 * and body are hidden.
 */
package com.seltazo.view.impl

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.config.RemoteConfigImpl
import app.ui.binding.PopiaBinding
import debounce.Debouncer
import app.util.AppUtils
import app.util.ProviderRegistry

@SuppressLint("NonConstantResourceId")
class PopiaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseTileView<PopiaBinding>(context, attrs, defStyleAttr) {

    private var debouncer = Debouncer(100L)

    private fun scheduleInfo() {
        debouncer.debounce { ProviderRegistry.provider.openInfoScreen(context) }
    }

    private fun scheduleSettings() {
        debouncer.debounce { ProviderRegistry.provider.openSettingsScreen(context) }
    }

    override fun doCleanup() {
        (binding as PopiaBinding).bodyText.setOnClickListener(null)
        (binding as PopiaBinding).footerText.setOnClickListener(null)
        AppUtils.removeLifecycleObserver(context, this)
        super.doCleanup()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // In the layout editor preview, return before remote config is read and before listeners
        // are set.
        if (isInEditMode) {
            return
        }

        if (RemoteConfigImpl.getInstance().isVariantThree) {
            (binding as PopiaBinding).titleText.visibility = View.GONE
            (binding as PopiaBinding).bodyText.visibility = View.GONE
        }

        (binding as PopiaBinding).bodyText.setOnClickListener { scheduleInfo() }
        (binding as PopiaBinding).footerText.setOnClickListener { scheduleSettings() }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        binding = PopiaBinding.bind(this)
    }
}

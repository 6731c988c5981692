/*
 * Progress tile that shows its spinner at once and reveals its label only if it is still showing
 * seven seconds later.
 */
package com.seltazo.core.adapters.viewHolders

import android.content.Context
import android.util.AttributeSet
import com.seltazo.App
import com.seltazo.view.impl.BaseBindingLinearLayout
import app.ui.binding.ProgressTileBinding

class ProgressView(context: Context?, attrs: AttributeSet?) : BaseBindingLinearLayout<ProgressTileBinding>(context, attrs) {
    private var hidden = false

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ProgressTileBinding.bind(this)
        binding.labelText.visibility = GONE
    }

    private fun showProgressIndicator() {
        // Guards against the label being reached before onFinishInflate has set the binding.
        if (bindingIsSet) binding.labelText.visibility = VISIBLE
    }

    fun hide() {
        binding.progressView.visibility = GONE
        binding.progressBar.visibility = GONE
        binding.labelText.visibility = GONE
        hidden = true
    }

    fun show() {
        hidden = false
        binding.progressView.visibility = VISIBLE
        binding.progressBar.visibility = VISIBLE
        binding.labelText.visibility = GONE
        // The delayed check reads hidden, so a hide() within 7000 ms suppresses the label. A later
        // show() resets the flag and starts a new timer.
        postDelayed({ this.showWhenNotHidden() }, 7000)
    }

    private fun showWhenNotHidden() {
        val activity = App.activity
        if (!hidden) {
            activity.runOnUiThread { this.showProgressIndicator() }
        }
    }
}

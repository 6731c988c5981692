/*
 * Shows a detail row whose subtitle uses the accent colour and, while attached, posts an
 * ActionClickedEvent on the default EventBus each time the subtitle is tapped.
 */
package com.seltazo.view.impl.result

import android.content.Context
import android.util.AttributeSet
import org.greenrobot.eventbus.EventBus
import app.search4.ActionClickedEvent
import app.resources.R
import androidx.core.content.ContextCompat

class ActionTextView constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : DetailRowView(context, attrs, defStyle) {

    init {
        binding.subtitleText.setTextColor(ContextCompat.getColor(context, R.color.text_accent))
    }

    override fun doCleanup() {
        binding.subtitleText.setOnClickListener(null)
        super.doCleanup()
    }

    fun postAction() {
        EventBus.getDefault().post(ActionClickedEvent())
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Set again on every attach because doCleanup removes this listener.
        binding.subtitleText.setOnClickListener { postAction() }
    }
}

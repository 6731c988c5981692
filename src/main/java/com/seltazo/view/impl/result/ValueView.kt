/*
 * A frame layout that inflates a single-text binding into itself; setValue writes the text shown.
 */
package com.seltazo.view.impl.result

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.seltazo.view.impl.BaseBindingFrameLayout
import app.ui.binding.SingleTextBinding3

class ValueView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseBindingFrameLayout<SingleTextBinding3>(context, attrs, defStyleAttr) {

    init {
        // Attached to this view and assigned in init, so setValue can use the binding right away.
        binding = SingleTextBinding3.inflate(LayoutInflater.from(context), this, true)
    }

    fun setValue(value: String?) {
        binding.messageText.text = value
    }
}

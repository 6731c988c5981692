/*
 * A single-text view used as a heading: it inflates TextOnlyBinding into itself, and setHeading
 * writes the given text into its message text view, showing nothing for null.
 */
package com.seltazo.view.impl.result

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.seltazo.view.impl.BaseBindingLinearLayout
import app.ui.binding.TextOnlyBinding

class SectionHeadingView constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : BaseBindingLinearLayout<TextOnlyBinding>(context, attrs, defStyle) {

    init {
        binding = TextOnlyBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setHeading(heading: String?) {
        binding.messageText.text = heading
    }
}

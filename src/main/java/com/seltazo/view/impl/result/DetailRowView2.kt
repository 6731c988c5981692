/*
 * Shows a name and a value in two text views; the value can be one string, or a collection that
 * joinNonBlankWithDefaults turns into one string before it is shown.
 */
package com.seltazo.view.impl.result

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.seltazo.view.impl.BaseBindingLinearLayout
import app.util.TextFormatter2.joinNonBlankWithDefaults
import app.ui.binding.TwoTextBinding

class DetailRowView2 constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : BaseBindingLinearLayout<TwoTextBinding>(context, attrs, defStyle) {

    fun setName(name: String?) {
        binding.textView1.text = name
    }

    init {
        binding = TwoTextBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setValue(valueLabels: Collection<String?>?) {
        // A null collection throws NullPointerException here.
        setValue(joinNonBlankWithDefaults(valueLabels!!))
    }

    fun setValue(value: String?) {
        binding.textView2.text = value
    }
}

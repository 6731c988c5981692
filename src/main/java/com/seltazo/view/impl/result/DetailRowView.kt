/*
 * Shows a title and a value in a row inflated from ImageTextBinding4, used by the section
 * builders. Callers set the name and value and may bold the name, reveal the icon, or tint the
 * content background with the highlight colour. Collection values are joined by
 * TextFormatter2.joinNonBlank before they are displayed.
 */
package com.seltazo.view.impl.result

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.widget.TextViewCompat
import app.ui.binding.ImageTextBinding4
import com.seltazo.view.impl.BaseBindingLinearLayout
import app.resources.ColorRes
import app.resources.StyleResources
import app.util.TextFormatter2
import androidx.core.content.res.ResourcesCompat

open class DetailRowView(
    context: Context, attrs: AttributeSet? = null, defStyleAttrs: Int = 0
) : BaseBindingLinearLayout<ImageTextBinding4>(context, attrs, defStyleAttrs) {

    init {
        val binding =
            ImageTextBinding4.inflate(LayoutInflater.from(context), this, true)
        this.binding = binding
    }

    fun setValue(texts: Collection<String>?) {
        // The collection must be non-null: the !! throws NullPointerException on null even though
        // the parameter type allows it.
        setValue(TextFormatter2.joinNonBlank(texts!!))
    }

    fun setValue(value: String?) {
        binding.subtitleText.text = value
    }

    fun highlightBackground() {
        binding.contentLayout.setBackgroundColor(ResourcesCompat.getColor(resources, ColorRes.highlight, context.theme))
    }

    fun showIcon() {
        // The safe call makes this do nothing when the binding has no image view.
        binding.imageView?.visibility = VISIBLE
    }

    fun setBoldName() {
        TextViewCompat.setTextAppearance(binding.titleText, StyleResources.boldName)
    }

    fun setName(name: String?) {
        binding.titleText.text = name
    }
}

/*
 * AppCompat button that passes its XML attribute set to AttributeHelper.applyTo during init, so
 * styling from the layout applies at construction; applyAttributes can apply it again.
 */
package com.seltazo.component.appCompat

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import styling.AttributeHelper

class SupportButton(context: Context, attrs: AttributeSet?) : AppCompatButton(context, attrs) {

    init {
        applyAttributes(context, attrs)
    }

    fun applyAttributes(context: Context, attrs: AttributeSet?) {
        AttributeHelper.applyTo(context, this, attrs)
    }
}

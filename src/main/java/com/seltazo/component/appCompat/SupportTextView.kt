/*
 * AppCompat text view whose constructor passes the layout's attribute set to
 * AttributeHelper.applyTo; the public applyAttributes lets callers apply another attribute set
 * later.
 */
package com.seltazo.component.appCompat

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import styling.AttributeHelper

class SupportTextView : AppCompatTextView {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyAttributes(context, attrs)
    }

    fun applyAttributes(context: Context, attrs: AttributeSet?) {
        AttributeHelper.applyTo(context, this, attrs)
    }
}

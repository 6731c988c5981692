/*
 * GridView whose minRows attribute is read from the ResizableGridView styleable at construction.
 * When minRows is set, measuring uses an AT_MOST height bound instead of the parent's height spec;
 * when it is unset, measuring is left unchanged.
 */
package com.seltazo.component

import android.content.Context
import android.util.AttributeSet
import android.widget.GridView
import app.resources.AttrIds

class ResizableGridView : GridView {
    var minRows: Int? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val a = context.obtainStyledAttributes(attrs, AttrIds.ResizableGridView, 0, 0)
        try { // retrieve the attributes defined in styles
            // 0 is the default for a missing attribute, so 0 leaves minRows null rather than
            // storing it.
            val savedMinRows = a.getInt(AttrIds.minRows, 0)
            if (savedMinRows != 0) minRows = savedMinRows
        } finally { // make resources available to other views
            a.recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (minRows != null) {
            // Each unit of minRows halves the AT_MOST height bound, so minRows 2 gives
            // Int.MAX_VALUE shr 2 = 536870911.
            val expandSpec = MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr minRows!!,
                    MeasureSpec.AT_MOST)
            super.onMeasure(widthMeasureSpec, expandSpec)
        } else super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}

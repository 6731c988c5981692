/*
 * Base for one token in the entry box. It inflates its own chip view holding a text label and a
 * close icon. Subclasses supply three texts. The chip view shows the display text, and the
 * suggestion row shows the auto-complete text as the title and the type label as the subtitle.
 */
package com.seltazo.component.tokenAutoComplete

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.seltazo.component.view.MaxHeightScrollView
import app.resources.LayoutIds
import app.resources.ViewIds
import app.util.ViewUtils

abstract class Chip(mContext: Context) {
    val chipView: View
    private val textView: TextView
    private val context: Context
    val closeIcon: ImageView?

    abstract val displayText: String?
    abstract val typeLabel: String?
    abstract val autoCompleteText: String?

    // The chip shows and searches its display text; the suggestion row shows the auto-complete
    // text over the type label.
    val searchText: String? get() = displayText
    val subtitle: String? get() = typeLabel
    val title: String? get() = autoCompleteText

    init {
        context = mContext

        // The view is inflated once here and reused. getView only refreshes its text.
        chipView = View.inflate(mContext, LayoutIds.chip, null)
        textView = chipView.findViewById<TextView>(ViewIds.chipText)
        closeIcon = chipView.findViewById<ImageView>(ViewIds.closeIcon)
        closeIcon.apply {
            ViewUtils.expandTouchAreaHorizontally(this, 110)
        }

        // Shares the touch listener built by MaxHeightScrollView so touches on the chip are
        // handled the same way as in that scroll view.
        chipView.setOnTouchListener(MaxHeightScrollView.createTouchListener())
    }

    protected fun getTextView(): TextView {
        return textView
    }

    protected fun getContext(): Context {
        return context
    }

    fun getView(): View {
        // Resets the label on every call, so a changed display text shows the next time the view
        // is taken.
        textView.text = searchText
        return chipView
    }

    val viewType: Int
        get() = 0

    override fun toString(): String {
        return ""
    }
}

/*
 * A list popup anchored under the entry box that shows CompletionAdapter rows. It forwards row
 * clicks to the adapter after closing itself. It swaps the anchor's background between an open and
 * a closed drawable as it shows and dismisses.
 */
package com.seltazo.component.tokenAutoComplete

import android.content.Context
import android.view.View
import android.widget.ListAdapter
import android.widget.ListPopupWindow
import androidx.core.content.ContextCompat
import app.resources.DrawableRes
import app.resources.StyleResources

class TokenPopupWindow(private val context: Context, private val anchorView: View?) : ListPopupWindow(context, null, android.R.attr.popupWindowStyle, StyleResources.popupStyle) {

    private var adapter: CompletionAdapter? = null

    init {

        setOnItemClickListener { _, _, position, _ ->
            dismiss()
            // The popup closes first, then the adapter adds the clicked chip.
            adapter?.selectItem(position)
        }

        setAnchorView(anchorView)
        setHeight(ListPopupWindow.WRAP_CONTENT)
        val density = context.resources.displayMetrics.density
        // Raises the popup by two density pixels, truncated. At density 2.75 that is 5.5,
        // truncated to an offset of -5.
        setVerticalOffset((2 * density).toInt() * -1)

        setOnDismissListener { anchorView?.background = ContextCompat.getDrawable(context, DrawableRes.anchorBackground) }

        setBackgroundDrawable(ContextCompat.getDrawable(context, DrawableRes.popupBackground))
    }

    override fun setAdapter(adapter: ListAdapter?) {
        if (adapter is CompletionAdapter) {
            // Only a CompletionAdapter is kept for click routing. Any other adapter is still set
            // on the list, but clicks then do nothing beyond closing the popup.
            this.adapter = adapter
        }
        super.setAdapter(adapter)
    }

    override fun show() {
        // Keeps the popup usable with the soft keyboard open, so typing can continue while
        // suggestions are shown.
        setInputMethodMode(ListPopupWindow.INPUT_METHOD_NEEDED)
        super.show()
        anchorView?.background = ContextCompat.getDrawable(context, DrawableRes.anchorBackgroundOpen)
    }
}

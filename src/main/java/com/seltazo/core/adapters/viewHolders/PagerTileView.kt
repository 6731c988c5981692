package com.seltazo.core.adapters.viewHolders

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import paging.PageDetails2

/**
 * Last tile of a results page (gap: written from its callers, PagerViewHolder and the result
 * adapters): shows which page of how many is on screen.
 */
class PagerTileView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val pageText = TextView(context).also {
        it.gravity = Gravity.CENTER
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun bindPageDetails(pageDetails: PageDetails2) {
        pageText.text = "${pageDetails.getCurrentPage()} / ${pageDetails.getTotalPages()}"
    }
}

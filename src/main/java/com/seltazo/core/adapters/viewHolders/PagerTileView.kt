package com.seltazo.core.adapters.viewHolders

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import paging.PageDetails2

/**
 * Stand-in, written from its callers: the pager row at the end of a results list (pager_tile).
 * PagerViewHolder hands it the page details of the list it ends.
 */
class PagerTileView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    var pageDetails: PageDetails2? = null
        private set

    fun bindPageDetails(pageDetails: PageDetails2) {
        this.pageDetails = pageDetails
    }
}

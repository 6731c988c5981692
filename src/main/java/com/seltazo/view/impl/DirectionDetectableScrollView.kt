package com.seltazo.view.impl

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

/**
 * Written from its callers (listing_screen, ListingScreenBinding, BaseSearchFragment): a ScrollView
 * that tells its listener whether the content moved up or down.
 */
class DirectionDetectableScrollView(context: Context, attrs: AttributeSet?) : ScrollView(context, attrs) {

    interface DirectionallyScrollable {
        fun onScrollUp()
        fun onScrollDown()
    }

    private var listener: DirectionallyScrollable? = null

    fun setOnDirectionalScrollChangeListener(listener: DirectionallyScrollable?) {
        this.listener = listener
    }

    fun clearScrollListener() {
        listener = null
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // A larger vertical offset means the user scrolled down the content.
        if (t > oldt) {
            listener?.onScrollDown()
        } else if (t < oldt) {
            listener?.onScrollUp()
        }
    }
}

/*
 * Linear layout manager that smooth-scrolls at a fixed pace per inch of screen and lays out extra
 * space beyond the viewport. Each smoothScrollToPosition call builds a fresh inner scroller,
 * targets it at the position and starts it. That scroller asks the outer manager for the scroll
 * direction.
 */
package com.seltazo.core.managers

import android.content.Context
import android.graphics.PointF
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import app.util.DeviceUtils

class LinearLayoutManagerWithSmoothScroller(
    context: Context,
    orientation: Int,
    reverseLayout: Boolean
) : LinearLayoutManager(context, orientation, reverseLayout) {

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State,
        position: Int
    ) {
        val smoothScroller = DensityScaledSmoothScroller(recyclerView.context)
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }

    override fun getExtraLayoutSpace(state: RecyclerView.State): Int {
        // Adds DeviceUtils.smallestScreenWidthDp to the default extra layout space, so more
        // off-screen items are laid out ahead of scrolling.
        return super.getExtraLayoutSpace(state) + DeviceUtils.smallestScreenWidthDp
    }

    private inner class DensityScaledSmoothScroller(context: Context) :
        LinearSmoothScroller(context) {
        private val millisPerInch = 100f
        override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
            // Delegates to the outer manager, so the direction follows its orientation and
            // reverseLayout.
            return this@LinearLayoutManagerWithSmoothScroller.computeScrollVectorForPosition(
                targetPosition
            )
        }

        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // Returns milliseconds per pixel. For example, at 420 dpi, 100 / 420 gives about 0.24
            // ms per pixel, so each inch takes the same time on any density.
            return millisPerInch / displayMetrics.densityDpi
        }
    }
}

/*
 * Places a 20dp GIF indicator at a touch point, setting its left and top margins so that its
 * centre sits on the point. The indicator is added in the constructor and made invisible after
 * inflation. After that, show, updatePosition and hide show it, move it and hide it.
 */
package com.seltazo.view.impl.map

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import app.util.DeviceUtils
import pl.droidsonroids.gif.GifImageView
import app.resources.DrawableRes

/**
 * Full-size overlay that shows a small GIF marker centred on a given touch point.
 */
open class TouchOverlayLayer(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {
    protected var mLoadingGif: GifImageView? = null


    init {
        mLoadingGif = GifImageView(context)
        val gifLayout = FrameLayout.LayoutParams(
            DeviceUtils.dpToPx(20f).toInt(),
            DeviceUtils.dpToPx(20f).toInt()
        )
        mLoadingGif!!.layoutParams = gifLayout
        mLoadingGif!!.setImageResource(DrawableRes.touchIndicator)

        this.addView(mLoadingGif)
    }

    private fun setTouchPointParams(touchPoint: Point) {
        val layoutParams = mLoadingGif!!.layoutParams as ViewGroup.MarginLayoutParams
        // For an indicator 20px wide and x = 100, leftMargin is 90, which centres it. width is the
        // laid-out size and is 0 before the first layout.
        layoutParams.leftMargin = touchPoint.x - mLoadingGif!!.width / 2
        layoutParams.topMargin = touchPoint.y - mLoadingGif!!.height / 2
        // Setting the params again requests a layout, so the new margins take effect.
        mLoadingGif!!.layoutParams = layoutParams
    }

    fun hide() {
        if (mLoadingGif != null) {
            mLoadingGif!!.setVisibility(GONE)
        }
    }

    fun updatePosition(position: Point) {
        setTouchPointParams(position)
        mLoadingGif!!.invalidate()
    }

    fun show(position: Point) {
        setTouchPointParams(position)
        mLoadingGif!!.setVisibility(VISIBLE)
    }

    val isVisible: Boolean
        get() = mLoadingGif!!.getVisibility() == VISIBLE

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (mLoadingGif != null) {
            // INVISIBLE keeps the indicator laid out, so the width and height used for centring
            // are set before show.
            mLoadingGif!!.setVisibility(INVISIBLE)
        }
    }

    companion object
}

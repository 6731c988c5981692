/*
 * ViewPager subclass whose onInterceptTouchEvent prints the stack trace and answers false after
 * such an exception, so that event is not intercepted and goes on to the child views.
 */
package com.seltazo.component.imagePager

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/*
 * ViewPager that ignores IllegalArgumentException thrown while intercepting touch events.
 */
class ImagePagerViewPager : ViewPager {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        try {
            return super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }

        return false
    }
}

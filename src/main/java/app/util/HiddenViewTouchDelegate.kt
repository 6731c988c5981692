/*
 * Passes touches to the standard TouchDelegate only while the delegate view is non-null and
 * visible; otherwise every event is reported as handled and reaches nothing.
 */
package app.util

import android.graphics.Rect
import android.view.MotionEvent
import android.view.TouchDelegate
import android.view.View

class HiddenViewTouchDelegate(
    bounds: Rect?,
    private val view: View?,
) : TouchDelegate(bounds, view) {
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (view != null && view.visibility == View.VISIBLE) {
            super.onTouchEvent(event)
        } else {
            true // Consume touch event
        }
    }
}

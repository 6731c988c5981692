/*
 * View and dialog helpers that size dialogs to wrap their content, enlarge a view's touch area,
 * spot three specific activities, and test a child's visibility in scroll views. Every touch-area
 * helper goes through delegateTouchArea, which posts its work to the parent so the hit rect is
 * read after layout.
 */
package app.util

import android.app.Dialog
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.WindowManager
import android.widget.ScrollView
import androidx.core.widget.NestedScrollView
import com.seltazo.view.impl.PhoneAlertsActivity
import com.seltazo.view.impl.SettingsActivity
import com.seltazo.view.impl.TabAlertsActivity

object ViewUtils {
    @JvmStatic
    fun wrapDialogContent(dialog: Dialog) {
        val layoutParams = WindowManager.LayoutParams()
        // Copying the current attributes first means only the width and height change.
        layoutParams.copyFrom(dialog.window!!.attributes)
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.window!!.attributes = layoutParams
    }

    @JvmStatic
    fun expandTouchArea(control: View) {
        // The default buffer is 100 pixels on every side.
        delegateTouchArea(control, 100, false, false)
    }

    @JvmStatic
    fun expandTouchAreaBy(control: View, pixels: Int) {
        delegateTouchArea(control, pixels, false, false)
    }

    private fun delegateTouchArea(
        clickControl: View,
        touchAreaBuffer: Int,
        applyBufferVertically: Boolean,
        applyBufferHorizontally: Boolean
    ) {
        // Every caller passes false, so the delegate always goes on the direct parent.
        val parent = if (applyBufferVertically)
            clickControl.parent.parent
        else
            clickControl.parent

        (parent as View).post {
            val hitRectangle = Rect()
            clickControl.getHitRect(hitRectangle)
            // When the horizontal flag is set, only left and right grow. Otherwise a hit rect of
            // (10,20,60,70) with buffer 100 becomes (-90,-80,160,170).
            if (!applyBufferHorizontally) {
                hitRectangle.top -= touchAreaBuffer
                hitRectangle.bottom += touchAreaBuffer
            }
            hitRectangle.left -= touchAreaBuffer
            hitRectangle.right += touchAreaBuffer

            // A parent holds a single TouchDelegate, so a later call for another child of the same
            // parent replaces this one.
            parent.touchDelegate =
                HiddenViewTouchDelegate(
                    hitRectangle,
                    clickControl
                )
        }
    }

    @JvmStatic
    fun expandTouchAreaHorizontally(control: View, pixels: Int) {
        delegateTouchArea(control, pixels, false, true)
    }

    @JvmStatic
    fun isAlertScreen(context: Context?): Boolean {
        if (context is PhoneAlertsActivity || context is TabAlertsActivity || context is SettingsActivity) {
            return true
        }
        return false
    }

    fun isChildVisible(scrollViewParent: NestedScrollView, child: View): Boolean {
        val scrollBounds = Rect()
        scrollViewParent.getDrawingRect(scrollBounds)

        // getLocalVisibleRect overwrites scrollBounds with the child's visible part, so the height
        // check passes only when the whole child height is visible.
        return child.getLocalVisibleRect(scrollBounds) && scrollBounds.height() >= child.height
    }

    fun isChildAtTop(scrollViewParent: NestedScrollView, child: View): Boolean {
        val childOffset = IntArray(2)
        child.getLocationOnScreen(childOffset)

        val scrollViewOffset = IntArray(2)
        scrollViewParent.getLocationOnScreen(scrollViewOffset)

        // Compares screen y positions: true once the child's top is at or above the scroll view's
        // top edge.
        return childOffset[1] <= scrollViewOffset[1]
    }

    fun isChildVisibleInScroll(scrollViewParent: ScrollView, child: View): Boolean {
        val scrollBounds = Rect()
        scrollViewParent.getHitRect(scrollBounds)
        // True when any part of the child is visible; the rect passed in is overwritten with that
        // visible area.
        return child.getLocalVisibleRect(scrollBounds)
    }
}

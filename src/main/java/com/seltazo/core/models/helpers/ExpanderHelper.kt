/*
 * Shows or hides a section view, optionally animating its height, and keeps a toggle button's icon
 * and a label in step with the new state. Each method publishes an ExpanderEvent on the default
 * EventBus, carrying true after expanding and false after collapsing. The animated expand posts
 * its event only when the animation ends, while collapse posts right after starting its animation,
 * before the view reaches GONE. The collapse label is optional, but expand requires one.
 */
package com.seltazo.core.models.helpers

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ImageButton
import android.widget.TextView
import app.resources.DrawableRes
import app.resources.ResourceIds
import app.search4.ExpanderEvent
import androidx.core.content.ContextCompat
import org.greenrobot.eventbus.EventBus

object ExpanderHelper {
    @JvmStatic
    fun collapse(view: View, button: ImageButton, textView: TextView?, animate: Boolean) {
        textView?.setText(ResourceIds.collapsed_label)
        if (animate) {
            // Uses the last measured height, so the duration follows it too; e.g. 300 px at
            // density 2 gives a 150 ms animation.
            val initialHeight = view.measuredHeight
            val animation: Animation = object : Animation() {
                override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                    // The last tenth jumps straight to GONE instead of shrinking to zero, leaving
                    // the layout height at its last shrunk value, about 11 px for a 100 px view;
                    // expand overwrites that height before showing the view again.
                    if (interpolatedTime >= 0.9) {
                        view.visibility = View.GONE
                    } else {
                        view.layoutParams.height = initialHeight - (initialHeight * interpolatedTime).toInt()
                        view.requestLayout()
                    }
                }

                override fun willChangeBounds(): Boolean {
                    return true
                }
            }

            // One millisecond per density-independent pixel of height
            animation.duration = (initialHeight / view.context.resources.displayMetrics.density).toLong()
            view.startAnimation(animation)
            button.setImageDrawable(ContextCompat.getDrawable(view.context, DrawableRes.ic_collapsed))
        } else {
            view.visibility = View.GONE
            button.setImageDrawable(ContextCompat.getDrawable(view.context, DrawableRes.ic_collapsed))
        }

        // Posted as soon as the animation starts or the view is hidden, not when the collapse
        // finishes.
        EventBus.getDefault().post(ExpanderEvent(false))
    }

    @JvmStatic
    fun expand(view: View, button: ImageButton, textView: TextView, animate: Boolean) {
        textView.setText(ResourceIds.expanded_label)
        if (animate) {
            // Measures the view to get the height it grows toward.
            view.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val targetHeight = view.measuredHeight
            // Starts from a 1-pixel height and only then becomes visible, so the view grows from
            // nearly nothing instead of appearing at full size first.
            view.layoutParams.height = 1
            view.visibility = View.VISIBLE
            val animation: Animation = object : Animation() {
                override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                    // From 90% on, the height switches to WRAP_CONTENT so the view ends at its
                    // natural size; e.g. a 200 px target reaches about 178 px just before that
                    // switch.
                    view.layoutParams.height = if (interpolatedTime >= 0.9) ViewGroup.LayoutParams.WRAP_CONTENT else (targetHeight * interpolatedTime).toInt()
                    view.requestLayout()
                }

                override fun willChangeBounds(): Boolean {
                    return true
                }
            }

            // One millisecond per density-independent pixel of height
            animation.duration = (targetHeight / view.context.resources.displayMetrics.density).toLong()

            view.startAnimation(animation)
            // Attached in the same call right after startAnimation, before any frame runs, so
            // onAnimationEnd still fires and posts the event.
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(anim: Animation) {}
                override fun onAnimationRepeat(anim: Animation) {}
                override fun onAnimationEnd(anim: Animation) {
                    EventBus.getDefault().post(ExpanderEvent(true))
                }
            })
            button.setImageDrawable(ContextCompat.getDrawable(view.context, DrawableRes.ic_expanded))
        } else {
            view.visibility = View.VISIBLE
            view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            view.requestLayout()
            button.setImageDrawable(ContextCompat.getDrawable(view.context, DrawableRes.ic_expanded))
            // Without animation the event is posted at once, as in the collapse path.
            EventBus.getDefault().post(ExpanderEvent(true))
        }

    }
}

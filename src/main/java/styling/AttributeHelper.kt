/*
 * Reads the drawable attributes that a layout sets on a text view and installs them as relative
 * compound drawables loaded through AppCompatResources. A null attribute set, or one with no
 * drawable attributes, leaves the view unchanged.
 */
package styling

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources

/**
 * Applies the compound drawables a layout gives a text view (android:drawableStart, drawableTop …)
 * through AppCompatResources, so vector drawables load on every API level.
 */
object AttributeHelper {

    // obtainStyledAttributes needs the ids in ascending order.
    private val DRAWABLE_ATTRS = intArrayOf(
        android.R.attr.drawableTop,
        android.R.attr.drawableBottom,
        android.R.attr.drawableLeft,
        android.R.attr.drawableRight,
        android.R.attr.drawableStart,
        android.R.attr.drawableEnd
    )

    @JvmStatic
    fun applyTo(context: Context, view: TextView, attrs: AttributeSet?) {
        if (attrs == null) return
        val a = context.obtainStyledAttributes(attrs, DRAWABLE_ATTRS)
        try {
            val top = a.getResourceId(0, 0)
            val bottom = a.getResourceId(1, 0)
            // drawableStart wins, and drawableLeft is used only without it; for example, if only
            // drawableLeft is set, start becomes that id.
            val start = a.getResourceId(4, a.getResourceId(2, 0))
            val end = a.getResourceId(5, a.getResourceId(3, 0))
            if (top != 0 || bottom != 0 || start != 0 || end != 0) {
                // All four sides are set at once, so any side without an attribute is cleared;
                // start and end swap sides in right-to-left layouts.
                view.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    if (start != 0) AppCompatResources.getDrawable(context, start) else null,
                    if (top != 0) AppCompatResources.getDrawable(context, top) else null,
                    if (end != 0) AppCompatResources.getDrawable(context, end) else null,
                    if (bottom != 0) AppCompatResources.getDrawable(context, bottom) else null
                )
            }
        } finally {
            // Recycling in finally returns the typed array even when loading a drawable throws.
            a.recycle()
        }
    }
}

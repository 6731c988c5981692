/*
 * Handles taps on links in a TextView. When the finger lifts, it maps the touch point to a
 * character offset. It then either posts a URLSpan's URL to the default EventBus as a PageUrl or
 * calls the span's own onClick. One shared instance comes from the companion's lazy value.
 */
package app.util

import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView
import app.search4.PageUrl
import kotlin.LazyThreadSafetyMode
import org.greenrobot.eventbus.EventBus

class ClickableLinkMovement : LinkMovementMethod() {

    //Taps on URL spans are posted on the event bus, other clickable spans handle the click themselves


    override fun onTouchEvent(widget: TextView?, buffer: Spannable?, event: MotionEvent?): Boolean {

        if (event!!.action == MotionEvent.ACTION_UP) {

            val tapX = event.x.toInt()
            val tapY = event.y.toInt()
            // Subtracting padding and adding scroll puts the point in the text layout's
            // coordinates. For example, x=50 with left padding 16 and scrollX 0 gives 34.
            val x = tapX - widget!!.totalPaddingLeft
            val y = tapY - widget.totalPaddingTop
            val finalX = x + widget.scrollX
            val finalY = y + widget.scrollY
            val textLayout = widget.layout
            val line = textLayout.getLineForVertical(finalY)
            val off = textLayout.getOffsetForHorizontal(line, finalX.toFloat())
            val link = buffer!!.getSpans<ClickableSpan>(off, off, ClickableSpan::class.java)!!

            if (link.isNotEmpty()) {

                // When spans overlap, only the first one returned is acted on.
                val span: ClickableSpan = link[0]

                if (span is URLSpan) {
                    EventBus.getDefault().post(PageUrl(span.url))
                } else {
                    span.onClick(widget)
                }

                return true

            } else {
                // A lift outside any clickable span clears the selection before the default
                // handling runs.
                Selection.removeSelection(buffer)
            }
        }

        return super.onTouchEvent(widget, buffer, event)
    }

    companion object Instances {

        //Thread safe singleton

        private val lazyInstance: Lazy<ClickableLinkMovement> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { createInstance() }

        private fun createInstance(): ClickableLinkMovement {
            return ClickableLinkMovement()
        }

        @Synchronized
        fun getInstance(): ClickableLinkMovement
        { return lazyInstance.value }
    }
}

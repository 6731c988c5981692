/*
 * Adapts a Kotlin lambda to View.OnClickListener, routing every click through one Debouncer2 that
 * is created per listener with debounceMillis (1000 ms unless given).
 */
package app.search4

import android.view.View
import uc.Debouncer2

class DebouncedClickListener(
    private val debounceMillis: Long = 1000,   // default = 1s
    private val clickBlock: (View) -> Unit
) : View.OnClickListener {


    private val debouncer = Debouncer2(debounceMillis)

    override fun onClick(v: View) {
        // Whether and when clickBlock runs is left to Debouncer2; the clicked view is captured for
        // the call.
        debouncer.debounce {
            clickBlock(v)
        }
    }
}

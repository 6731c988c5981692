package uc

import android.os.Handler
import android.os.Looper

/**
 * Runs an action on the main thread once delayMillis have passed without another call to
 * debounce; each call replaces the action still waiting, so a burst of calls runs only the last.
 */
class Debouncer @JvmOverloads constructor(private val delayMillis: Long = DEFAULT_DELAY_MILLIS) {

    private val handler = Handler(Looper.getMainLooper())
    private var pending: Runnable? = null

    fun debounce(action: () -> Unit) {
        pending?.let { handler.removeCallbacks(it) }
        val runnable = Runnable {
            pending = null
            action()
        }
        pending = runnable
        handler.postDelayed(runnable, delayMillis)
    }

    // The same call under the names other callers use.
    fun submit(callback: () -> Unit) = debounce(callback)

    fun schedule(action: () -> Unit) = debounce(action)

    fun execute(action: () -> Unit) = debounce(action)

    /** Drops the action still waiting, if any. */
    fun cancel() {
        pending?.let { handler.removeCallbacks(it) }
        pending = null
    }

    companion object {
        const val DEFAULT_DELAY_MILLIS = 300L
    }
}

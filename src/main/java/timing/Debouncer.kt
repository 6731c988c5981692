package timing

import android.os.Handler
import android.os.Looper

/**
 * Runs a block on the main thread once calls have stopped for delayMillis: each new call cancels
 * the block still waiting, so rapid repeated taps collapse into the last one.
 */
class Debouncer(private val delayMillis: Long = DEFAULT_DELAY_MILLIS) {
    private val handler = Handler(Looper.getMainLooper())
    private var pending: Runnable? = null

    fun debounce(callback: () -> Unit) {
        pending?.let { handler.removeCallbacks(it) }
        val runnable = Runnable {
            pending = null
            callback()
        }
        pending = runnable
        handler.postDelayed(runnable, delayMillis)
    }

    fun submit(callback: () -> Unit) = debounce(callback)

    fun schedule(callback: () -> Unit) = debounce(callback)

    fun execute(callback: () -> Unit) = debounce(callback)

    companion object {
        const val DEFAULT_DELAY_MILLIS = 300L
    }
}

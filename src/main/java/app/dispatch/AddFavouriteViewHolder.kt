package app.dispatch

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Runnable
import kotlin.coroutines.CoroutineContext

/**
 * Written from its caller (mainDispatcher in MainLooperHandlers): the main dispatcher over one
 * Handler. Blocks are posted to the handler; the immediate variant runs them in place when
 * already on the handler's looper.
 */
@OptIn(InternalCoroutinesApi::class, ExperimentalCoroutinesApi::class)
internal class AddFavouriteViewHolder private constructor(
    private val handler: Handler,
    private val invokeImmediately: Boolean
) : MainDispatcherBase() {

    constructor(handler: Handler) : this(handler, false)

    override val immediate: AddFavouriteViewHolder =
        if (invokeImmediately) this else AddFavouriteViewHolder(handler, true)

    override fun isDispatchNeeded(context: CoroutineContext): Boolean {
        return !invokeImmediately || Looper.myLooper() != handler.looper
    }

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }

    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        val block = Runnable {
            with(continuation) { this@AddFavouriteViewHolder.resumeUndispatched(Unit) }
        }
        handler.postDelayed(block, timeMillis.coerceAtMost(Long.MAX_VALUE / 2))
        // A cancelled wait takes its pending resume off the handler.
        continuation.invokeOnCancellation { handler.removeCallbacks(block) }
    }

    override fun toString(): String = "Main[$handler]"
}

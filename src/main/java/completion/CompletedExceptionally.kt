/*
 * Holds a failure cause and an atomic handled flag that changes from 0 to 1 at most once.
 */
package completion

import java.util.concurrent.atomic.AtomicInteger

public open class CompletedExceptionally(
    @JvmField public val cause: Throwable,
    handled: Boolean = false
) {
    private val _handled = AtomicInteger(if (handled) 1 else 0)
    public val isHandled: Boolean get() = _handled.get() != 0

    // Succeeds only for the first caller
    public fun markHandled(): Boolean = _handled.compareAndSet(0, 1)
    override fun toString(): String = "${this::class.java.simpleName}[$cause]"
}

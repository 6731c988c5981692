package completion

import kotlinx.atomicfu.atomic

public open class CompletedExceptionally(
    @JvmField public val cause: Throwable,
    handled: Boolean = false
) {
    /**
     * Held as 0 or 1 so compareAndSet can flip it once.
     */
    private val _handled = atomic(if (handled) 1 else 0)
    public val isHandled: Boolean get() = _handled.value != 0

    // Succeeds only for the first caller
    public fun markHandled(): Boolean = _handled.compareAndSet(0, 1)
    override fun toString(): String = "${classSimpleName(this)}[$cause]"
}

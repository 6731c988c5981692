/*
 * Pairs a result value with a callback that takes a cancellation cause.
 */
package completion

internal data class CompletedWithCancellation(
    @JvmField val result: Any?,
    @JvmField val onCancellation: (cause: Throwable) -> Unit
)

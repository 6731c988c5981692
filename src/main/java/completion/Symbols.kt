package completion

/**
 * Written from its caller (ContinuationUtils.invokeInScope): the marker a scope returns from
 * tryResume when it must wait, and the unwrapping of a completed state into its value.
 */
object Symbols {
    @JvmField
    val RETRY: Any = object {
        override fun toString(): String = "RETRY"
    }

    /**
     * States are kept unboxed in this app: a completed state is its own value.
     */
    fun unwrap(state: Any?): Any? = state
}

package scope

import kotlin.coroutines.Continuation

/**
 * Written from its caller (ContinuationUtils.invokeInScope): a coroutine scope that a function can
 * be started in directly. tryResume hands it the function's synchronous result and returns the
 * state the scope completed with, or Symbols.RETRY when it has to wait for its children.
 */
interface SendableScope : Continuation<Any?> {
    fun tryResume(state: Any?): Any?
}

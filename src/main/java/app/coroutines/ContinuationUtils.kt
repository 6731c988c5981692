/*
 * Starts suspend functions without dispatching, so their first step runs on the calling thread.
 * startCoroutine hands every outcome, whether a value or a thrown exception, to the completion
 * continuation. invokeInScope passes an immediate outcome through the scope's tryResume and
 * returns it to the caller, and reports suspension with COROUTINE_SUSPENDED.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import completion.CompletedExceptionally
import completion.Symbols
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import scope.SendableScope
import scope.ThreadContext

object ContinuationUtils {
    @JvmStatic
    fun <T> startCoroutine(function: suspend (T) -> Any?, value: T, completion: Continuation<Any?>) {
        val actualCompletion = probeCoroutineCreated(completion)
        val result = try {
            val context = completion.context
            // The completion's thread context is installed only while the first step runs, and the
            // finally block restores it even when the function throws.
            val oldValue = ThreadContext.updateThreadContext(context, null)
            try {
                function.startCoroutineUninterceptedOrReturn(value, actualCompletion)
            } finally {
                ThreadContext.restoreThreadContext(context, oldValue)
            }
        } catch (e: Throwable) {
            actualCompletion.resumeWith(Result.failure(e))
            return
        }
        // A suspended function resumes the completion itself later, so only an immediate value is
        // delivered here.
        if (result != COROUTINE_SUSPENDED)
            actualCompletion.resumeWith(Result.success(result))
    }

    /**
     * Starts [function] directly in [scope]; returns COROUTINE_SUSPENDED if it suspended,
     * otherwise the value the scope completed with.
     */
    @JvmStatic
    fun <T> invokeInScope(
        scope: SendableScope,
        value: T,
        function: suspend (T) -> Any?
    ): Any? {
        val result = try {
            function.startCoroutineUninterceptedOrReturn(value, scope)
        } catch (e: Throwable) {
            // Wrapping the exception lets tryResume handle a failure like any other completed
            // result.
            completion.CompletedExceptionally(e)
        }

        return if (result === COROUTINE_SUSPENDED)
            COROUTINE_SUSPENDED
        else when (val outcome = scope.tryResume(result)) {
            Symbols.RETRY -> COROUTINE_SUSPENDED
            is CompletedExceptionally -> throw outcome.cause
            else -> Symbols.unwrap(outcome)
        }
    }
}

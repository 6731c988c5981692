package scope

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Written from its caller (ContinuationUtils.startCoroutine): installs the thread-local values of
 * every ThreadContextElement of a context on the current thread, and puts the old ones back.
 */
object ThreadContext {

    /**
     * Returns the old values, one per element in context order; countOrElement is not needed to
     * find the elements here and is not read.
     */
    @Suppress("UNCHECKED_CAST")
    fun updateThreadContext(context: CoroutineContext, countOrElement: Any?): Any? {
        val oldStates = ArrayList<Pair<ThreadContextElement<Any?>, Any?>>()
        context.fold(Unit) { _, element ->
            if (element is ThreadContextElement<*>) {
                val threadElement = element as ThreadContextElement<Any?>
                oldStates.add(threadElement to threadElement.updateThreadContext(context))
            }
        }
        return oldStates
    }

    /**
     * Restores in reverse order what updateThreadContext returned.
     */
    @Suppress("UNCHECKED_CAST")
    fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
        val oldStates = oldState as? List<Pair<ThreadContextElement<Any?>, Any?>> ?: return
        for ((element, state) in oldStates.asReversed()) {
            element.restoreThreadContext(context, state)
        }
    }
}

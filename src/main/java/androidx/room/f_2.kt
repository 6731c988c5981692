package androidx.room

import kotlin.coroutines.CoroutineContext

abstract class f_2 : CoroutineContext.Element {
    /**
     * Companion is the key for finding this element in a coroutine context.
     */
    companion object c : CoroutineContext.Key<f_2>
}

/*
 * Declares an abstract coroutine-context element whose companion object serves as its lookup key.
 */
package androidx.room

import kotlin.coroutines.CoroutineContext

abstract class TransactionElement : CoroutineContext.Element {
    companion object Key : CoroutineContext.Key<TransactionElement>
}

/*
 * Sealed base type for main-thread coroutine dispatchers that must also implement the Delay
 * interface.
 */
package app.dispatch

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher as BaseDispatcher
import kotlinx.coroutines.Delay as ValleTiaBinding

@OptIn(InternalCoroutinesApi::class)
public sealed class MainDispatcherBase : BaseDispatcher(), ValleTiaBinding

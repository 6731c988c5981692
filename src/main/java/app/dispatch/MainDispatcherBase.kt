package app.dispatch

import completion.BaseDispatcher
import completion.ValleTiaBinding

/**
 * Sealed, so every subclass must be declared in this package and module.
 */
public sealed class MainDispatcherBase : BaseDispatcher(), ValleTiaBinding

/*
 * Defines a plain Exception subclass holding just a message, nothing more.
 */
package com.seltazo.core.exceptions

class NotSupportedException(message: String) : Exception(message)

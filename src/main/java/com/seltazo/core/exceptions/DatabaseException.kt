/*
 * A plain Exception subclass that carries only a message string.
 */
package com.seltazo.core.exceptions

class DatabaseException(message: String) : Exception(message)

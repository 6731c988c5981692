package com.seltazo.library.viewmodel.resource.exception

/**
 * Exception signalling a database error.
 */
class DatabaseException : Exception()

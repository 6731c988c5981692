package com.seltazo.core.models

/**
 * Container to pass values as arguments, so as to support modification by called functions
 */
class ValContainer<T>(var `val`: T? = null)

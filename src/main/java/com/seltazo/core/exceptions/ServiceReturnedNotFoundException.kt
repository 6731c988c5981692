/*
 * An unchecked RuntimeException, created with no message or an optional nullable one.
 */
package com.seltazo.core.exceptions

class ServiceReturnedNotFoundException : RuntimeException {
    constructor() : super()
    constructor(name: String?) : super(name)
}

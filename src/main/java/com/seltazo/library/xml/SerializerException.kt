/*
 * Open Exception base that keeps message and cause; the HTTP client and SOAP exceptions extend it.
 */
package com.seltazo.library.xml

open class SerializerException(message: String?, cause: Throwable?)
    : Exception(message, cause)
{
    
    companion object Factory
    
}

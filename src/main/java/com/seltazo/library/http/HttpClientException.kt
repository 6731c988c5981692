/*
 * Exception thrown by the HTTP client code; wrap builds one that reuses a throwable's message and
 * keeps that throwable as the cause.
 */
package com.seltazo.library.http

import com.seltazo.library.xml.SerializerException

class HttpClientException(message: String?, cause: Throwable?)
    : SerializerException(message, cause)
{

    companion object Factory {

        fun wrap(throwable: Throwable): HttpClientException {
            return HttpClientException(throwable.message, throwable)
        }
    }
    
}

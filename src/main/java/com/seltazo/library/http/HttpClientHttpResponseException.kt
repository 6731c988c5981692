/*
 * Open HttpResponseException subclass whose public getStatusCode just returns the superclass
 * value; the not-modified exception extends it.
 */
package com.seltazo.library.http

import org.apache.http.client.HttpResponseException

open class HttpClientHttpResponseException(statusCode: Int, message: String?)
    : HttpResponseException(statusCode, message)
{

    public override fun getStatusCode(): Int {
        return super.getStatusCode()
    }

    companion object Factory

}

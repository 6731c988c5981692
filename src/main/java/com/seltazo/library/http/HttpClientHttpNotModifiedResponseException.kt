/*
 * HTTP response exception for a not-modified status, carrying the status code and message.
 */
package com.seltazo.library.http

class HttpClientHttpNotModifiedResponseException(statusCode: Int, message: String?)
    : HttpClientHttpResponseException(statusCode, message)
{

    companion object Factory

}

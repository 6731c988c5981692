/*
 * Adds an HTTP Basic Authorization header built from the fixed username and password to each
 * OkHttp request. A request that already has an Authorization header passes through unchanged.
 */
package app.network.auth

import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.Response

class BasicAuthInterceptor(private var username: String, private var password: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        if (request.header("Authorization") == null) {
            val basicAuthValue = Credentials.basic(username, password)
            request = request
                .newBuilder()
                .addHeader("Authorization", basicAuthValue)
                .build()
        }

        return chain.proceed(request)
    }
}

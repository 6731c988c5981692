/*
 * Attaches the current bearer token to outgoing OkHttp requests and, as an Authenticator, retries
 * 401 responses with a usable token. intercept adds the header only when a token exists and the
 * request has no Authorization header yet. authenticate runs after a 401 and returns either a
 * rebuilt request or null; null makes OkHttp stop and hand back the 401. refreshDisabled turns off
 * only the retry path, so tokens are still added to requests.
 */
package app.network.auth

import app.core.AuthRepository
import app.core.AuthenticationManager
import java.net.HttpURLConnection
import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class TokenAuthInterceptor(private val authenticationManager: AuthenticationManager,
                           private val refreshDisabled: Boolean = false) : Interceptor, Authenticator {

    constructor() : this(AuthRepository.instance)

    constructor(refreshDisabled: Boolean) : this(AuthRepository.instance, refreshDisabled)

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val authToken = authenticationManager.accessToken
        if (authToken.isNotEmpty() && request.header("Authorization") == null) {
            request = request
                .newBuilder()
                .addHeader("Authorization", "Bearer $authToken")
                .build()
        }
        return chain.proceed(request)
    }

    /**
     * Synchronized: calls that fail together refresh once. The refresh token is good for one
     * refresh, so a call whose token another call has already replaced retries with the new one.
     */
    @Synchronized
    override fun authenticate(route: Route?, response: Response): Request? {
        // Any response other than 401, or any 401 while refresh is disabled, gets no retry.
        return if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED && !refreshDisabled) {
            val current = authenticationManager.accessToken
            // If the request was sent with "Bearer A" and the current token is now "B", the retry
            // uses "B". If it was sent with "Bearer B", getValidAccessToken is asked for a token
            // for that URL.
            val authToken = if (current.isNotEmpty() && response.request().header("Authorization") != "Bearer $current") current
                else authenticationManager.getValidAccessToken(response.request().url().toString())
            if (authToken.isNotEmpty()) {
                response
                    .request()
                    .newBuilder()
                    .header("Authorization", "Bearer $authToken")
                    .build()
            } else {
                // No token is available, so the failed response is returned as is.
                null
            }
        } else null
    }
}

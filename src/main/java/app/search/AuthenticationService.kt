package app.search

import io.reactivex.Observable

/**
 * App, user and OAuth logins and token refresh against the auth endpoints. LoginService implements it (as LoginGateway).
 */
interface AuthenticationService {
    fun fetchSettings(key: String?): Observable<*>
    fun refreshToken(token: String?, refreshToken: String?): Observable<*>
    fun loginWithOAuth(type: Int, token: String?, oAuthToken: String?): Observable<*>
    fun loginWithCredentials(username: String?, password: String?, unused: String?): Observable<*>
}

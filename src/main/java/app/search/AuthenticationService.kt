package app.search

import io.reactivex.Observable as j_2

/**
 * App, user and OAuth logins and token refresh against the auth endpoints. LoginService implements it (as LoginGateway).
 */
interface AuthenticationService {
    fun fetchSettings(key: String?): j_2<*>
    fun refreshToken(token: String?, refreshToken: String?): j_2<*>
    fun loginWithOAuth(type: Int, token: String?, oAuthToken: String?): j_2<*>
    fun loginWithCredentials(username: String?, password: String?, unused: String?): j_2<*>
}

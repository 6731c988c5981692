/*
 * Declares login with plain or OAuth credentials, each returning a LoginResult. It also reads the
 * access token, fetches a valid one on demand, and clears the stored tokens.
 */
package app.core

import com.seltazo.core.models.authentication.LoginCredentials
import com.seltazo.core.models.authentication.LoginResult
import com.seltazo.core.models.authentication.OAuthLoginCredentials

/**
 * Logins and the JWT pair. AuthRepository implements it.
 */
interface AuthenticationManager {
    val accessToken: String
    fun clearTokens()
    fun loginWithOAuth(credentials: OAuthLoginCredentials?): LoginResult
    fun getValidAccessToken(msg: String?): String
    fun login(credentials: LoginCredentials?): LoginResult
}

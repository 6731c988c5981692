/*
 * Builds a LoginResult from a LoginResponse, made of optional user credentials, a token pair and
 * the converted analytics.
 */
package app.mapping

import ke.ThrowingFunction
import com.seltazo.core.models.authentication.LoginResult
import com.seltazo.core.models.authentication.TokenResult
import com.seltazo.core.models.authentication.UserCredentials
import com.seltazo.core.restservice.model.LoginResponse

class LoginResultMapper : ThrowingFunction<Any, Any> {
    override fun apply(o: Any): LoginResult? {
        return mapLogin(o as LoginResponse)
    }

    fun mapLogin(loginResponse: LoginResponse): LoginResult? {
        // Credentials are built only when an id is present and are null otherwise, so a response
        // carrying only tokens still maps. The two null arguments are left unset here.
        val creds = if (loginResponse.id != null) UserCredentials(
            loginResponse.id!!,
            loginResponse.firstName,
            loginResponse.lastName,
            loginResponse.friendlyName,
            loginResponse.mobileNumber,
            loginResponse.username,
            null,
            null,
            loginResponse.userStatus) else null
        // Both tokens are required, and a missing access or refresh token throws even when
        // credentials are absent.
        val tokenResult = TokenResult(loginResponse.accessToken!!, loginResponse.refreshToken!!)
        return LoginResult(creds, tokenResult, loginResponse.googleAnalytics?.let { GoogleAnalyticsMapper().toGoogleAnalytics(it) })
    }
}

/*
 * Converts a refresh-token response into a TokenResult holding the access and refresh tokens, with
 * apply delegating to toTokenResult. Either token being null throws NullPointerException.
 */
package app.mapping

import ke.ThrowingFunction
import com.seltazo.core.models.authentication.TokenResult
import com.seltazo.core.restservice.model.RefreshTokenResponse

class RefreshTokenMapper : ThrowingFunction<RefreshTokenResponse, TokenResult> {
    fun toTokenResult(tokenResponse: RefreshTokenResponse): TokenResult {
        return TokenResult(tokenResponse.accessToken!!, tokenResponse.refreshToken!!)
    }

    override fun apply(refreshTokenResponse: RefreshTokenResponse): TokenResult {
        return toTokenResult(refreshTokenResponse)
    }
}

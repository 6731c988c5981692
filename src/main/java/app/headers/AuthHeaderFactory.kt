package app.headers

import header.AuthHeader
import header.AuthType

/**
 * The Bearer token without a refresh on 401, for calls that must not start a token refresh.
 */
class AuthHeaderFactory : AuthHeader {
    override val type: AuthType
        get() = AuthType.BearerWithoutReset
}

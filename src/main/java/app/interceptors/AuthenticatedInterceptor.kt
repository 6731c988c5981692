package app.interceptors

import header.AuthHeader
import header.AuthType

/**
 * The sign-in calls (LoginService: login-user, login-oauth, refresh-token): the Bearer token without a
 * refresh on 401, since a refresh would itself call refresh-token, and a refused sign-in is no expired token.
 */
class AuthenticatedInterceptor : AuthHeader {
    override val type: AuthType
        get() = AuthType.BearerWithoutReset
}

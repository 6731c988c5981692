package app.interceptors

import header.AuthHeader
import header.AuthType

/**
 * Calls made as the signed-in user: the user's Bearer token, refreshed when the server answers 401.
 */
class AuthenticatedInterceptor : AuthHeader {
    override val type: AuthType
        get() = AuthType.Bearer
}

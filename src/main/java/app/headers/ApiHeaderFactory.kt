package app.headers

import header.AuthHeader
import header.AuthType

/**
 * The API's usual authorisation: the user's Bearer token, refreshed when the server answers 401.
 */
class ApiHeaderFactory : AuthHeader {
    override val type: AuthType
        get() = AuthType.Bearer
}

package header

/**
 * Basic authorisation with a username and password.
 */
open class BasicAuthHeader(val username: String, val password: String) : AuthHeader {
    override val type: AuthType
        get() = AuthType.Basic
}

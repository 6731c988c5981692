package header

/**
 * How a client authorises its requests: Basic with the service credentials, or the user's Bearer
 * token, refreshed on a 401 (Bearer) or not (BearerWithoutReset).
 */
enum class AuthType {
    Basic,
    Bearer,
    BearerWithoutReset
}

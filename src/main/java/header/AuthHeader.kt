package header

/**
 * The authorisation an APIClient puts on its requests; APIClient keeps one client per type.
 */
interface AuthHeader {
    val type: AuthType
}

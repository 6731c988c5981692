package app.search

/**
 * The name LoginService gives AuthenticationService.
 */
typealias LoginGateway = AuthenticationService

package app.network

/**
 * Where the REST service lives. ServerConfig implements it.
 */
interface RestServiceConfiguration {
    val port: Int
    val isDefaultUrl: Boolean
    val baseUrl: String
}

package app.network

/**
 * Where the API lives; ServerConfig builds it from the host setting.
 */
interface RestServiceConfiguration {
    val port: Int
    val isDefaultUrl: Boolean
    val baseUrl: String

    /**
     * True for an https base URL: the platform's own certificate checks apply, nothing is installed.
     */
    val isSslEnabled: Boolean
        get() = baseUrl.startsWith("https://")
}

package app.network

/**
 * True for an https base URL: the platform's own certificate checks then apply and APIClient installs
 * nothing.
 */
val RestServiceConfiguration.isSslEnabled: Boolean
    get() = baseUrl.startsWith("https://")

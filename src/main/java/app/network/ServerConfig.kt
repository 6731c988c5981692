package app.network

import app.config.RemoteConfigImpl
import app.preferences.SharedPreferencesManager
import app.resources.ResourceIds
import com.seltazo.App
import java.net.URI
import java.net.URISyntaxException
import java.util.Locale

class ServerConfig(baseUrl: String, override val port: Int) : RestServiceConfiguration {
    private val baseUri: URI

    init {
        baseUri = try {
            URI(baseUrl)
        } catch (e: URISyntaxException) {
            // A malformed URL fails construction with an unchecked exception.
            throw RuntimeException(e)
        }
    }

    /**
     * Compares the raw constructor argument with the https-prefixed default, so it is true only
     * when the URL matches that prefixed form exactly.
     */
    override val isDefaultUrl: Boolean = baseUrl == toHttpsUrl(RemoteConfigImpl.getInstance().defaultShareText)

    override val baseUrl: String
        get() = baseUri.toString()

    companion object {
        // Only %s is formatted, so the default locale does not change the result.
        private fun toHttpsUrl(url: String) = String.format(Locale.getDefault(), "https://%s", url)

        // Picks the host for the environment stored in the preferences
        private fun selectBaseUrl(preferencesManager: SharedPreferencesManager) =
            when (preferencesManager.environment) {
                1 -> App.currentActivityHolder.resources.getString(ResourceIds.firstEnvironmentHost)
                2 -> App.currentActivityHolder.resources.getString(ResourceIds.secondEnvironmentHost)
                3 -> preferencesManager.customUrl
                else -> RemoteConfigImpl.getInstance().defaultShareText
            }.let { toHttpsUrl(it) }

        fun create(preferencesManager: SharedPreferencesManager) =
            selectBaseUrl(preferencesManager).let {
                ServerConfig(it, RemoteConfigImpl.getInstance().maxSearchResults)
            }
    }
}

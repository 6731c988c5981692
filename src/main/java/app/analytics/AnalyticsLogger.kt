package app.analytics

import com.seltazo.core.models.analytics.IGoogleAnalytics

/**
 * The analytics calls the app makes; AnalyticsTrackers forwards them to every tracker it holds.
 */
interface AnalyticsLogger {
    fun init()

    fun trackGoogleAnalytics(googleAnalytics: IGoogleAnalytics, pageNumberEventAttributes: Map<String, String>?,
                             psoeVisitFlow: String?)

    fun trackScreenView(screenName: String, listingTypeCode: Int? = null)

    fun trackAlertSource(source: String)

    /**
     * trackGoogleAnalytics for callers holding the attributes as a Map<String, Any?>; each value
     * is passed as its text.
     */
    fun logEvent(googleAnalytics: IGoogleAnalytics, pageNumberEventAttributes: Map<String, Any?>?, psoeVisitFlow: String?) =
        trackGoogleAnalytics(googleAnalytics, pageNumberEventAttributes?.mapValues { it.value.toString() }, psoeVisitFlow)
}

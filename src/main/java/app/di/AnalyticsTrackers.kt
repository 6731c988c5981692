/*
 * Fans each analytics call out, in list order, to every logger in a private list, so callers hold
 * one AnalyticsLogger and this list decides who receives events. The list is filled once in the
 * init block and holds only the shared FirebaseTracker. The single instance is created lazily on
 * first access.
 */
package app.di

import app.analytics.AnalyticsLogger
import com.seltazo.core.models.analytics.IGoogleAnalytics

class AnalyticsTrackers private constructor() : AnalyticsLogger {

    private val trackers: ArrayList<AnalyticsLogger>

    override fun init() {
        for (tracker in trackers) {
            tracker.init()
        }
    }

    override fun trackGoogleAnalytics(googleAnalytics: IGoogleAnalytics, pageNumberEventAttributes: Map<String, String>?,
                                      psoeVisitFlow: String?) {
        for (tracker in trackers) {
            tracker.trackGoogleAnalytics(googleAnalytics, pageNumberEventAttributes, psoeVisitFlow)
        }
    }

    override fun trackScreenView(screenName: String, listingTypeCode: Int?) {
        for (tracker in trackers) {
            tracker.trackScreenView(screenName, listingTypeCode)
        }
    }

    override fun trackAlertSource(source: String) {
        for (tracker in trackers) {
            tracker.trackAlertSource(source)
        }
    }

    /**
     * Assigns the uninitialised trackers property, so it is set before any override can iterate
     * it.
     */
    init {
        trackers = ArrayList()
        trackers.add(FirebaseTracker.instance)
    }

    companion object {
        private val instanceLazy = lazy { AnalyticsTrackers() }

        @get:Synchronized
        val instance: AnalyticsLogger
            get() = instanceLazy.value
    }
}

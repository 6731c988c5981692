/*
 * Converts a REST-layer analytics payload into the core GoogleAnalyticsV4 model by rebuilding each
 * event with its name and a copy of its parameters. apply delegates to toGoogleAnalytics, so the
 * mapper can be passed wherever a ThrowingFunction is expected.
 */
package app.mapping

import ke.ThrowingFunction
import com.seltazo.core.models.analytics.GoogleAnalyticsV4
import com.seltazo.core.models.analytics.GoogleAnalyticsV4Event

import java.util.HashMap

class GoogleAnalyticsMapper : ThrowingFunction<com.seltazo.core.restservice.model.GoogleAnalyticsV4, GoogleAnalyticsV4> {
    fun toGoogleAnalytics(googleAnalyticsV4: com.seltazo.core.restservice.model.GoogleAnalyticsV4): GoogleAnalyticsV4 {
        val googleAnalyticsEvents = ArrayList<GoogleAnalyticsV4Event>()
        // Null or empty events give an empty event list, never a null one.
        if (googleAnalyticsV4.events != null && !googleAnalyticsV4.events!!.isEmpty()) {
            for (event in googleAnalyticsV4.events!!) {
                val googleAnalyticsEvent = GoogleAnalyticsV4Event(
                        event.name,
                        event.parameters?.let { HashMap(it) })
                googleAnalyticsEvents.add(googleAnalyticsEvent)
            }
        }

        return GoogleAnalyticsV4(googleAnalyticsEvents)
    }

    override fun apply(googleAnalyticsV4: com.seltazo.core.restservice.model.GoogleAnalyticsV4): GoogleAnalyticsV4 {
        return toGoogleAnalytics(googleAnalyticsV4)
    }
}

package app.di

import app.platform.AnalyticsRoot
import app.tracking.AnalyticsFactory
import app.tracking.ParamsBuilder
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Logs the app's own analytics events that no server result carries, such as a contact message
 * that was sent successfully.
 */
class AnalyticsUtils private constructor() {
    private val firebaseAnalytics: FirebaseAnalytics = AnalyticsFactory.create(AnalyticsRoot)

    fun sendContactMessageSuccessEvent() {
        firebaseAnalytics.logEvent("contact_message_success", ParamsBuilder().build())
    }

    companion object {
        private val sharedInstance by lazy { AnalyticsUtils() }

        @JvmStatic fun getInstance(): AnalyticsUtils = sharedInstance
    }
}

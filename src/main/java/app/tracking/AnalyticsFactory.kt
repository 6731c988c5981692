package app.tracking

import app.platform.AnalyticsRoot
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Makes the FirebaseAnalytics instance for the app's context.
 */
object AnalyticsFactory {
    fun create(root: AnalyticsRoot): FirebaseAnalytics = FirebaseAnalytics.getInstance(root.context)
}

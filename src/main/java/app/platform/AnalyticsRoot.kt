package app.platform

import android.content.Context
import com.seltazo.App

/**
 * The context the app's analytics instance is made from: the application's.
 */
object AnalyticsRoot {
    val context: Context
        get() = App.appContext
}

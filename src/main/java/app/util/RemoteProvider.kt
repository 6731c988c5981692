package app.util

import android.content.Context

/**
 * Navigation provider of the tablet layout: AppNavigator's screens and ActivityIntents' intents.
 */
class RemoteProvider(
    private val navigator: AppNavigator = AppNavigator(),
    override val intents: IntentFactory2 = ActivityIntents()
) : ProviderApi, Navigator by navigator {
    override val navigationHelper: NavigationHelper
        get() = navigator

    /** The tablet bar's tab that TabExploreActivity selects. */
    override fun openHome(context: Context): Unit = openExploreResults(context)
}

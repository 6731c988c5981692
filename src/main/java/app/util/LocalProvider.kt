package app.util

/**
 * Navigation provider of the phone layout: SearchNavigator's screens and IntentFactory's intents.
 */
class LocalProvider(
    private val navigator: SearchNavigator = SearchNavigator(),
    override val intents: IntentFactory2 = IntentFactory()
) : ProviderApi, Navigator by navigator {
    override val navigationHelper: NavigationHelper
        get() = navigator
}

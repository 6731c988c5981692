package app.util

import android.content.Context
import android.content.Intent

/** Intents of the tablet screens: ActivityIntents', and TabAreaSearchActivity as home. */
class TabletProvider(private val intents: IntentFactory2 = ActivityIntents()) : TextFormatter2Provider, IntentFactory2 by intents {
    override fun homeIntent(context: Context?): Intent {
        // The area search screen with the current criteria, as AppNavigator.openCurrentSearch opens it.
        return createAreaSearchIntent(context, SearchCriteriaManager.instance.getCurrentCriteria(), false)
    }
}

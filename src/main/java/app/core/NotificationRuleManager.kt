/*
 * Holds notification rules in priority order and reports the display type of the first rule that
 * is active for a context. The init block builds that order: the feedback rule, then the
 * report-listings rule only when remote config's isGoogleSignInEnabled is true, then the
 * alerts-updated rule. All three rules share the manager's preferences. onRatingEvent records
 * rating-popup events in those preferences.
 */
package app.core

import android.content.Context
import app.config.RemoteConfigImpl
import app.preferences.AppPreferences
import app.preferences.SharedPreferencesManager
import com.seltazo.core.models.notification.AlertsUpdatedNotificationRule
import com.seltazo.core.models.notification.FeedbackNotificationRule
import com.seltazo.core.models.notification.INotificationRule
import com.seltazo.core.models.notification.ReportListingsNotificationRule
import java.util.Date

class NotificationRuleManager(private val mSharedPreferences: SharedPreferencesManager) {
    private val rules: MutableList<INotificationRule> = ArrayList()
    val feedbackRule: FeedbackNotificationRule = FeedbackNotificationRule(mSharedPreferences)
    val alertsUpdatedRule: AlertsUpdatedNotificationRule = AlertsUpdatedNotificationRule(mSharedPreferences)
    val reportListingsRule: ReportListingsNotificationRule = ReportListingsNotificationRule(mSharedPreferences)

    /**
     * The first active rule in list order wins. For example, if the feedback and alerts rules are
     * both active, the feedback rule's type is returned. The result is 0 when no rule is active.
     */
    fun getDisplayType(context: Context): Int {
        rules.forEach {
            if (it.isActive(context)) {
                return it.getNotificationDisplayType(context)
            }
        }

        // no active rule
        return 0
    }

    fun hasActiveRule(context: Context): Boolean {
        rules.forEach { if (it.isActive(context)) return true }
        return false
    }

    fun onRatingEvent(event: String) {
        // The displayed event stores the current date, the three response events mark the user as
        // responded, and any other string is ignored.
        if (event == "user_rating_popup_displayed_android_app") {
            mSharedPreferences.setPopupDisplayedDate(Date())
        } else if (event == "user_enjoying_android_app" || event == "user_dislikes_android_app" ||
            event == "user_submitted_popupDismissedfromembed_android_app"
        ) {
            mSharedPreferences.setUserResponded()
        }
    }

    companion object {
        @get:Synchronized
        val instance by lazy {
            createInstance()
        }


        private fun createInstance(): NotificationRuleManager {
            return NotificationRuleManager()
        }
    }

    /**
     * Kotlin runs property initializers and init blocks in source order, so rules and the three
     * rule fields are already set when this block runs.
     */
    init {
        rules.add(feedbackRule)
        if (RemoteConfigImpl.getInstance().isGoogleSignInEnabled) {
            rules.add(reportListingsRule)
        }
        rules.add(alertsUpdatedRule)
    }
    private constructor() : this(AppPreferences())
}

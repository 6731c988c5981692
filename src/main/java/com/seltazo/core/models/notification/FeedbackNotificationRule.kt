/*
 * Decides how to ask the user for feedback on results: a modal popup first, then an embedded
 * prompt later. isActive checks install age, load or lead counts from preferences, and that the
 * user has not responded. getNotificationDisplayType combines that check with the stored popup
 * date. forceEmbeddedFeedBack overrides both checks for this instance.
 */
package com.seltazo.core.models.notification

import android.content.Context
import app.map.BaseSearchFragment
import app.preferences.AppPreferences
import app.preferences.SharedPreferencesManager
import app.util.AppUtils
import app.util.DateUtils
import java.util.Date

class FeedbackNotificationRule @JvmOverloads constructor(private val mSharedPreferences: SharedPreferencesManager = AppPreferences()) : INotificationRule {

    private var mForceEmbeddedFeedBack: Boolean = false

    /**
     * Whole days from the stored popup date to now, or 0 when no date is stored.
     */
    private val daysSincePopupDisplayed: Long
        get() {
            var days: Long = 0
            val popupDisplayedDate = mSharedPreferences.popupDisplayedDate
            if (popupDisplayedDate != null) {
                days = DateUtils.daysBetween(popupDisplayedDate, Date())
                val popupDisplayedDate2 = "Days since popup displayed =$days"
            }
            return days
        }

    /**
     * Also sets the shared BaseSearchFragment.expanderOpen flag. Nothing here clears the force
     * flag, so from then on the instance reports FEEDBACK_EMBEDDED and active.
     */
    fun forceEmbeddedFeedBack() {
        BaseSearchFragment.expanderOpen = true
        mForceEmbeddedFeedBack = true
    }

    override fun getNotificationDisplayType(context: Context): Int {
        if (mForceEmbeddedFeedBack) {
            return NotificationType.FEEDBACK_EMBEDDED
        }

        var notification = NotificationType.NONE

        if (mSharedPreferences.popupDisplayedDate != null) {
            val sss = "FEED_BACK_POPUP_DISPLAYED_DATE =" + mSharedPreferences.popupDisplayedDate
        }

        // Once the user has responded, the result stays NONE.
        if (!(mSharedPreferences.hasUserResponded())) {
            notification = if (isActive(context) && mSharedPreferences.popupDisplayedDate == null) {
                NotificationType.FEEDBACK_POPUP
            } else if (daysSincePopupDisplayed <= DAYS_AFTER_FEEDBACK_POPUP_TRY_EMBEDDED) {
                NotificationType.NONE
            } else {
                NotificationType.FEEDBACK_EMBEDDED
            }
        }

        if (mSharedPreferences.popupDisplayedDate != null) {
            val sss = "FEED_BACK_POPUP_DISPLAYED_DATE =" + mSharedPreferences.popupDisplayedDate
        }

        return notification
    }

    /**
     * Example: 11 days installed with 5 loads or 2 leads and no response gives true. At exactly 10
     * days it is false, because the comparison is strict.
     */
    override fun isActive(context: Context): Boolean {
        return if (mForceEmbeddedFeedBack) {
            true
        } else AppUtils.daysSinceInstalled(context) > DAYS_SINCE_APP_INSTALLED_BEFORE_FEEDBACK_REQUEST &&
                (mSharedPreferences.appFeedbackLoads >= APP_LOADS_BEFORE_FEEDBACK_REQUEST ||
                        mSharedPreferences.appFeedbackLeads >= LEADS_LOGGED_BEFORE_FEEDBACK_REQUEST) &&
                !mSharedPreferences.hasUserResponded()
    }

    companion object {

        const val DAYS_SINCE_APP_INSTALLED_BEFORE_FEEDBACK_REQUEST = 10
        const val DAYS_AFTER_FEEDBACK_POPUP_TRY_EMBEDDED = 2
        const val APP_LOADS_BEFORE_FEEDBACK_REQUEST = 5
        const val LEADS_LOGGED_BEFORE_FEEDBACK_REQUEST = 2
    }
}

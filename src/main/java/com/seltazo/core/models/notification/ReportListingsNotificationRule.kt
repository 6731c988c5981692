package com.seltazo.core.models.notification

import android.content.Context
import app.preferences.AppPreferences
import app.preferences.SharedPreferencesManager
import app.search.GeneralRepository
import app.search.SearchService
import app.util.TextFormatter2 as StringChecks
import java.util.Calendar
import java.util.Date

/**
 * Manages when a user should be shown the report listings tutorial. The tutorial will only display 10 days after they've logged a lead.
 */
class ReportListingsNotificationRule @JvmOverloads constructor(private val mSharedPreferences: SharedPreferencesManager = AppPreferences(),
                                     private val mGeneralRepository: GeneralRepository = SearchService()) : INotificationRule {
    /**
     * Cached on first use, so the target date stays fixed for the lifetime of this rule, even
     * across midnight.
     */
    private var mTargetDate: Date? = null

    /**
     * Determines the target day that a user needs to have contacted an agent on to display the dialog.
     *
     * @return Target day used to match a lead to display the tutorial.
     */
    private val targetDay: Date?
        get() {
            if (mTargetDate == null) {
                val targetDay = Calendar.getInstance()
                targetDay.time = Date()
                // Keeps the current time of day. Day 15 of a month gives day 5, and day 3 rolls
                // back into the previous month.
                targetDay.add(Calendar.DAY_OF_MONTH, -DAYS_SINCE_LEAD)
                mTargetDate = targetDay.time
            }

            return mTargetDate
        }

    override fun getNotificationDisplayType(context: Context): Int {
        return if (isActive(context)) NotificationType.REPORT_LISTING_TUTORIAL__EMBEDDED else NotificationType.NONE
    }

    override fun isActive(context: Context): Boolean {
        // The preference is checked first, so the repository lookup only runs when the tutorial is
        // enabled. An empty lookup result keeps the rule inactive.
        return mSharedPreferences.shouldShowReportListingsTutorial() && !StringChecks.isEmpty(tryFindReportListing())
    }

    fun tryFindReportListing(): String? {
        return mGeneralRepository.formatDate(targetDay)
    }

    companion object {

        private const val DAYS_SINCE_LEAD = 10
    }
}

/*
 * Embedded-notification rule whose type is always ALERTS_UPDATED; a caller must set the flag
 * first, and the stored isAlertUpdateNotification preference can still suppress it.
 */
package com.seltazo.core.models.notification

import android.content.Context
import app.preferences.AppPreferences
import app.preferences.SharedPreferencesManager

class AlertsUpdatedNotificationRule @JvmOverloads constructor(private val mSharedPreferences: SharedPreferencesManager = AppPreferences()) : INotificationRule {
    var showAlertsUpdated: Boolean = false

    fun setAlertsUpdated(alertsUpdated: Boolean) {
        showAlertsUpdated = alertsUpdated
    }

    override fun getNotificationDisplayType(context: Context): Int {
        return NotificationType.ALERTS_UPDATED
    }

    /**
     * Active only when the flag is true and that preference is false.
     */
    override fun isActive(context: Context): Boolean {
        return showAlertsUpdated && !mSharedPreferences.isAlertUpdateNotification
    }
}

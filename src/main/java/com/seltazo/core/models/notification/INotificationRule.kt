package com.seltazo.core.models.notification

import android.content.Context

/**
 * getNotificationDisplayType may return a non-NONE type while isActive is false, as the alerts
 * rule does, so callers should check isActive first.
 */
interface INotificationRule {
    /**
     * Instructs the result renderer how to display the embedded notification.
     *
     * @param context Pass-in arg that can be used if necessary
     * @return NotificationType that signifies how it should be displayed
     */
    fun getNotificationDisplayType(context: Context): Int

    /**
     * Whether the current notification rule has determined a message to display on results.
     *
     * @param context Pass-in arg that can be used if necessary
     * @return Whether the notification has a message to display.
     */
    fun isActive(context: Context): Boolean
}

package com.seltazo.core.models.notification

import androidx.annotation.IntDef

/**
 * Determine the type of notification to display on results.
 */
@IntDef(NotificationType.NONE, NotificationType.FEEDBACK_POPUP, NotificationType.FEEDBACK_EMBEDDED, NotificationType.REPORT_LISTING_TUTORIAL__EMBEDDED, NotificationType.ALERTS_UPDATED)
@Retention(AnnotationRetention.SOURCE)
annotation class NotificationType {
    /**
     * Plain Int constants checked by lint through the SOURCE-retained IntDef. A new type needs
     * both a new value here and an entry in the IntDef list.
     */
    companion object {

        /**
         * Do not display any embedded notifications.
         */
        const val NONE = 0

        /**
         * Display the feedback modal popup.
         */
        const val FEEDBACK_POPUP = 1

        /**
         * Display the embedded feedback modal
         */
        const val FEEDBACK_EMBEDDED = 2

        /**
         * Display the embedded report listing tutorial
         */
        const val REPORT_LISTING_TUTORIAL__EMBEDDED = 3

        /**
         * Display the alerts updated information
         */
        const val ALERTS_UPDATED = 4
    }
}

/*
 * Carries a notification result with its unread count, or an error; on error the count stays 0.
 */
package app.result

import com.seltazo.core.models.homeFeed.NotificationResult

class NotificationResultEvent : Result2 {

    var unreadCount: Int =0
        private set

    constructor(result: NotificationResult, unreadCount: Int) : super(result) {
        this.unreadCount = unreadCount
    }

    constructor(e: Throwable?) : super(e)

}

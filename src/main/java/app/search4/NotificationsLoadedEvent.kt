package app.search4

import com.seltazo.core.models.homeFeed.NotificationSearchResult

/**
 * Carries the notifications loaded so far and the page just loaded.
 */
class NotificationsLoadedEvent(val notifications: List<NotificationSearchResult>?, val page: Int) {

    fun hasNotifications(): Boolean = !notifications.isNullOrEmpty()

    /**
     * A notification whose read flag is unset counts as unread.
     */
    fun hasUnread(): Boolean = notifications?.any { it.read != true } ?: false
}

package app.search

import io.reactivex.Observable as j_2

/**
 * The user's notification feed. NotificationService implements it.
 */
interface NotificationRepository {
    fun getNotifications(): j_2<*>
    fun getNotificationPage(pageIndex: Int, pageSize: Int): j_2<*>
    fun getUnreadCount(): j_2<*>
    fun dismissNotification(notificationId: Long): j_2<*>
    fun markNotificationsRead(notificationIds: List<Long>): j_2<*>
}

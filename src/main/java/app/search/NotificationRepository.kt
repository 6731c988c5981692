/*
 * Declares the notification calls, all returning Observables: the full or paged feed, the unread
 * count, dismissing one id and marking several read.
 */
package app.search

import io.reactivex.Observable

/**
 * The user's notification feed. NotificationService implements it.
 */
interface NotificationRepository {
    fun getNotifications(): Observable<*>
    fun getNotificationPage(pageIndex: Int, pageSize: Int): Observable<*>
    fun getUnreadCount(): Observable<*>
    fun dismissNotification(notificationId: Long): Observable<*>
    fun markNotificationsRead(notificationIds: List<Long>): Observable<*>
}

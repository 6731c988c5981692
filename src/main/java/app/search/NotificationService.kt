package app.search

import app.credentials.CredentialsManager
import app.credentials.SessionManager
import app.network.RemotePropertyService
import app.service.PropertyApi
import com.seltazo.core.models.homeFeed.NotificationResult

import io.reactivex.Observable
/**
 * The default credentials manager is a new SessionManager, separate from any other instance in the
 * app.
 */
class NotificationService(
    private val mRestServiceManager: PropertyApi = RemotePropertyService(),
    private val mCredentialsManager: CredentialsManager = SessionManager()
) : NotificationRepository {

    /**
     * Without credentials this returns the empty Observable.j().
     */
    override fun getNotifications(): Observable<*> =
        if (mCredentialsManager.isLoggedIn()) {
            mRestServiceManager.getNotifications()
        } else Observable.empty<Any>()

    /**
     * When logged out, one default NotificationResult is emitted, so page consumers still receive
     * a value.
     */
    override fun getNotificationPage(pageIndex: Int, pageSize: Int): Observable<*> =
        if (mCredentialsManager.isLoggedIn()) {
            mRestServiceManager.getListingsPage(pageIndex, pageSize)
        } else Observable.just(NotificationResult())

    /**
     * When logged out, 0 is emitted as the unread count.
     */
    override fun getUnreadCount(): Observable<*> =
        if (mCredentialsManager.isLoggedIn()) {
            mRestServiceManager.getUnreadCount()
        } else Observable.just(0)

    override fun dismissNotification(notificationId: Long): Observable<*> =
        if (mCredentialsManager.isLoggedIn()) {
            // The notification id is passed to getNotificationsSince as it stands.
            mRestServiceManager.getNotificationsSince(notificationId)
        } else Observable.empty<Any>()

    override fun markNotificationsRead(notificationIds: List<Long>): Observable<*> =
        if (mCredentialsManager.isLoggedIn()) {
            // The id list is handed unchanged to the remote call; when logged out the stream
            // completes without emitting.
            mRestServiceManager.removeSavedSearches(notificationIds)
        } else Observable.empty<Any>()
}

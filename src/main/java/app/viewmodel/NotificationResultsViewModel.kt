package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.result.NotificationResultEvent
import app.search.NotificationRepository
import app.search.NotificationService
import com.seltazo.core.models.PageDetails
import com.seltazo.core.models.homeFeed.NotificationResult

/**
 * The alerts list: loads the user's notifications a page at a time and posts each page, or the
 * error, as a NotificationResultEvent. Pages count from 1.
 */
class NotificationResultsViewModel(
    private val notificationRepository: NotificationRepository = NotificationService()
) : BaseViewModel() {

    private val notificationResults = MutableLiveData<NotificationResultEvent>()
    private val pageSize = PageDetails().pageSize
    private var currentPage = 1
    private var loaded = false
    private var morePages = true

    fun getNotificationResults(): MutableLiveData<NotificationResultEvent> = notificationResults

    fun getCurrentPage(): Int = currentPage

    fun hasLoaded(): Boolean = loaded

    /** False once a page came back shorter than a full page. */
    fun hasMorePages(): Boolean = morePages

    /** Back to the first page, as before the first load. */
    fun reset() {
        currentPage = 1
        loaded = false
        morePages = true
    }

    fun loadNotifications() {
        loadPage(currentPage)
    }

    fun loadNextPage() {
        currentPage++
        loadPage(currentPage)
    }

    private fun loadPage(page: Int) {
        notificationRepository.getNotificationPage(page, pageSize)
            .subscribeOn(schedulerProvider.ioDispatcher())
            .observeOn(schedulerProvider.mainDispatcher())
            .subscribe({ value ->
                val result = value as NotificationResult
                loaded = true
                morePages = result.notifications.size >= pageSize
                notificationResults.value = NotificationResultEvent(result, result.unreadCount)
            }, { e ->
                notificationResults.value = NotificationResultEvent(e)
            })
    }
}

/*
 * Provides the feed screen with its first page of notifications, a notifications refresh and the
 * stored search criteria. Both notification requests run on the IO dispatcher of the given
 * DispatcherProvider and are observed on its main dispatcher. The first-page result is passed on
 * unchanged through resultsLiveData, while the refresh only reports completion through
 * statusLiveData. Search criteria are read directly from the GeneralRepository.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import app.analytics.AnalyticsLogger
import app.di.AnalyticsTrackers
import app.lifecycle.ErrorHandlingPresenter
import app.resource.UiEvent
import app.scheduling.DispatcherProvider
import app.scheduling.SchedulerFactory
import app.search.NotificationRepository as FeedRepository
import app.search.GeneralRepository
import app.search.NotificationService
import app.search.SearchService
import app.viewmodel.BaseViewModel
import com.seltazo.core.models.SearchCriteria

class FeedViewModel : BaseViewModel {
    private val generalRepository: GeneralRepository
    val statusLiveData: MutableLiveData<UiEvent> = MutableLiveData()
    /**
     * This holds whatever getResult returned for the first page, without a type, so observers must
     * cast it themselves.
     */
    val resultsLiveData: MutableLiveData<Any?> = MutableLiveData()
    private val feedRepository: FeedRepository
    private val analyticsLogger: AnalyticsLogger
    private val scheduler: DispatcherProvider

    constructor() : this(
        SearchService(),
        NotificationService(),
        AnalyticsTrackers.instance,
        SchedulerFactory.get()
    )

    constructor(
        generalRepository: GeneralRepository,
        feedRepository: FeedRepository,
        analyticsLogger: AnalyticsLogger,
        scheduler: DispatcherProvider
    ) {
        this.generalRepository = generalRepository
        this.feedRepository = feedRepository
        this.analyticsLogger = analyticsLogger
        this.scheduler = scheduler
    }

    fun loadFirstPage() {
        // This always asks for page 1 with 20 items; the class keeps no paging state, so later
        // pages are not reachable from here.
        feedRepository.getNotificationPage(1, 20)
            .subscribeOn(scheduler.ioDispatcher())
            .observeOn(scheduler.mainDispatcher())
            .subscribe(FirstPageObserver())
    }

    /**
     * This reads synchronously on the calling thread and goes straight to the repository, unlike
     * the two notification requests.
     */
    fun getItems(isSaved: Boolean): List<SearchCriteria> {
        return generalRepository.getSearchCriteriaList(isSaved)
    }

    fun loadNotifications() {
        feedRepository.getNotifications()
            .subscribeOn(scheduler.ioDispatcher())
            .observeOn(scheduler.mainDispatcher())
            .subscribe(object : ErrorHandlingPresenter(analyticsLogger = analyticsLogger, screenName = "Unspecified") {
                override fun onFinished() {
                    // Completion is reported without any payload, so observers learn only that the
                    // refresh finished.
                    statusLiveData.value = UiEvent.loading()
                }

                override fun onError(throwable: Throwable) {
                    // Errors of this request are ignored.
                }
            }
            )
    }

    private inner class FirstPageObserver :
        ErrorHandlingPresenter(analyticsLogger = this@FeedViewModel.analyticsLogger, screenName = "Unspecified") {
        override fun onFinished() {
            // The result is forwarded as it is, including null.
            resultsLiveData.value = getResult()
        }
    }
}

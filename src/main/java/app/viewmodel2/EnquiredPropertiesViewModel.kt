/*
 * Loads the user's enquiry details one page at a time from a UserRepository and reports progress,
 * offline, empty, status and results through separate LiveData streams. A request starts in
 * loadPage. If the session store asks for a login prompt, only the offline signal fires. Otherwise
 * the page described by pageDetails is fetched on the IO dispatcher and handled on the main
 * dispatcher by the inner observer. That observer stores the returned listing numbers and total in
 * pageDetails, and nextPage and previousPage use that state to move the start index and post a
 * PageNumberChangedEvent on the default EventBus.
 */
package app.viewmodel2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.collections.HashStorage
import app.core.SessionHolder
import app.lifecycle.ErrorHandlingPresenter
import app.resource.Resource
import app.resource.UiEvent
import app.scheduling.DispatcherProvider
import app.scheduling.SchedulerFactory
import app.search.UserRepository
import app.search.UserRepositoryImpl
import app.search4.PageNumberChangedEvent
import app.viewmodel.BaseViewModel
import com.seltazo.core.models.PageDetails
import com.seltazo.core.models.UserEnquiryDetail
import com.seltazo.core.models.UserEnquiryDetailsResponse
import org.greenrobot.eventbus.EventBus

class EnquiredPropertiesViewModel : BaseViewModel {
    private val emptyStateLiveData: MutableLiveData<UiEvent> = MutableLiveData()
    private val pageLoadingLiveData: MutableLiveData<UiEvent> = MutableLiveData()
    private val resultsLiveData: MutableLiveData<Resource<List<UserEnquiryDetail>>> = MutableLiveData()
    private val statusLiveData: MutableLiveData<UiEvent> = MutableLiveData()
    private val offlineLiveData: MutableLiveData<UiEvent> = MutableLiveData()
    private val loadingLiveData: MutableLiveData<UiEvent> = MutableLiveData()
    /**
     * This is the shared paging state. fetchPage reads its current page and size, setPageResults
     * fills it, the navigation methods move its index, and only resetPageDetails replaces it.
     */
    var pageDetails: PageDetails = PageDetails()
        private set
    private val userRepository: UserRepository

    /**
     * The default wiring uses the concrete repository and the dispatcher provider from
     * SchedulerFactory.
     */
    constructor() : this(UserRepositoryImpl(), SchedulerFactory.get())

    constructor(userRepository: UserRepository, mSchedulerProvider: DispatcherProvider) : super(mSchedulerProvider) {
        this.userRepository = userRepository
    }

    // Read-only access to LiveData sources
    fun getEmptyStateSource(): LiveData<UiEvent> = emptyStateLiveData
    fun getPageLoadingSource(): LiveData<UiEvent> = pageLoadingLiveData
    fun getResultsSource(): LiveData<Resource<List<UserEnquiryDetail>>> = resultsLiveData
    fun getStatusSource(): LiveData<UiEvent> = statusLiveData
    fun getOfflineSource(): LiveData<UiEvent> = offlineLiveData
    fun getLoadingSource(): LiveData<UiEvent> = loadingLiveData

    private fun loadEnquiries() {
        // Both loading signals are set on the calling thread before the request is built, so they
        // always come before any result, error or empty signal.
        loadingLiveData.value = UiEvent.loading()
        pageLoadingLiveData.value = UiEvent.loading()
        userRepository.fetchPage(pageDetails.getCurrentPage(), pageDetails.pageSize)
            .subscribeOn(schedulerProvider.ioDispatcher())
            .observeOn(schedulerProvider.mainDispatcher())
            .subscribe(EnquiriesObserver())
    }

    private fun setOfflineState() {
        offlineLiveData.value = UiEvent.loading()
    }

    /**
     * Each item must carry a listing, or the non-null assertion throws while the page is being
     * recorded.
     */
    private fun setPageResults(items: List<UserEnquiryDetail>, totalResults: Int?) {
        val pageResultStorage = HashStorage()
        for (item in items) {
            pageResultStorage.add(item.listing!!.listingNumber)
        }
        pageDetails.setResults(pageResultStorage, totalResults)
    }

    private fun postPageEvent(page: Int) {
        EventBus.getDefault().post(PageNumberChangedEvent(page))
    }

    fun nextPage() {
        // When increaseStartIndex returns false, nothing is fetched and no event is posted;
        // otherwise the event carries the page number after the move.
        if (pageDetails.increaseStartIndex()) {
            loadPage()
            postPageEvent(pageDetails.getCurrentPage())
        }
    }

    fun previousPage() {
        if (pageDetails.decreaseStartIndex()) {
            loadPage()
            postPageEvent(pageDetails.getCurrentPage())
        }
    }

    fun loadPage() {
        // A required login prompt is treated as offline, so no network request is made in that
        // case.
        if (isOffline) setOfflineState()
        else loadEnquiries()
    }

    private val isOffline: Boolean
        get() = SessionHolder.instance.sessionStore.shouldPromptLogin()

    fun showOffline() {
        setOfflineState()
    }

    fun resetPageDetails() {
        // A new PageDetails discards the stored results and index before the page is requested
        // again.
        pageDetails = PageDetails()
        loadPage()
    }

    private inner class EnquiriesObserver :
        ErrorHandlingPresenter(screenName = "EnquiredProperties") {

        override fun handleError(error: Throwable) {
            // Failures set the status signal first and then publish Resource.error, so observers
            // of the results stream receive the throwable.
            statusLiveData.value = UiEvent.loading()
            resultsLiveData.value = Resource.error(error)
        }

        override fun onFinished() {
            statusLiveData.value = UiEvent.loading()
            // A null response, a null list or an empty list all end in the empty-state signal,
            // leaving pageDetails and the results stream untouched.
            val response = getResult() as UserEnquiryDetailsResponse?
            if (response != null && response.userEnquiryDetails != null && !response.userEnquiryDetails!!.isEmpty()) {
                setPageResults(response.userEnquiryDetails!!, response.totalResults)
                resultsLiveData.value = Resource.success(response.userEnquiryDetails!!)
            } else {
                emptyStateLiveData.value = UiEvent.loading()
            }
        }
    }
}

package app.search2

import androidx.lifecycle.MutableLiveData as u_2
import app.lifecycle.TypedErrorHandlingPresenter as ErrorHandlingPresenter
import app.search.ListingRepository
import app.search.SearchRepository
import app.resource.UiEvent as Resource
import app.viewmodel.BaseViewModel
import com.seltazo.core.exceptions.ServiceReturnedNotFoundException
import com.seltazo.core.models.SearchCriteria

/**
 * Looks up a saved property in two steps: a filtered fetch, then a check by listing number alone
 * if the first finds nothing.
 */
class SavedPropertiesViewModel(private val searchRepository: SearchRepository) : BaseViewModel() {

    lateinit var searchCriteria: SearchCriteria
    private val savedPropertyCheckLiveData = u_2<Any>()
    private val singlePropertyLiveData = u_2<Any>()
    private val savedPropertiesLiveData = u_2<Any>()
    private val notFoundLiveData = u_2<Any>()
    private val loadingLiveData = u_2<Any>()
    constructor() : this(ListingRepository())

    override fun loadInitialData() {
        // Updated only on the first load.
        if (isFirstLoad()) {
            savedPropertyCheckLiveData.setValue(isFirstLoad())
        }

        super.loadInitialData()
    }

    fun updateSearchCriteria(searchCriteria: SearchCriteria) {
        this.searchCriteria = searchCriteria
    }

    fun fetchSavedProperties(listingNumber: String?, minPrice: Int, maxPrice: Int, areaId: Int) {
        // A null listing number throws before any request is made.
        searchRepository.trackSearchEvent(listingNumber!!, minPrice, maxPrice, areaId)
            .subscribeOn(schedulerProvider.ioDispatcher())
            .observeOn(schedulerProvider.mainDispatcher())
            .subscribe(subscribeObserver { SavedPropertyTask(listingNumber) })
    }

    fun getSavedPropertyCheckLiveData(): u_2<Any> {
        return savedPropertyCheckLiveData
    }

    fun getSavedPropertiesLiveData(): u_2<Any> {
        return savedPropertiesLiveData
    }

    fun getNotFoundLiveData(): u_2<Any> {
        return notFoundLiveData
    }

    fun getSinglePropertyLiveData(): u_2<Any> {
        return singlePropertyLiveData
    }

    fun getPropertiesLoadingLiveData(): u_2<Any> {
        return loadingLiveData
    }

    /**
     * Uses only the listing number. The price and area filters of the first request are not sent.
     */
    private fun retryFetch(listingNumber: String) {
        searchRepository.getListingWithSearchAreas(listingNumber)
            .subscribeOn(schedulerProvider.ioDispatcher())
            .observeOn(schedulerProvider.mainDispatcher())
            .subscribe(subscribeObserver { SavedPropertiesTask() })
    }

    private inner class SavedPropertyTask(
        private val mListingNumber: String
    ) : ErrorHandlingPresenter<Any>(screenName = "SavedProperties") {

        override fun onStart() {
            super.onStart()
            loadingLiveData.setValue(Resource.loading())
        }

        /**
         * A not-found error starts the second step. Any other error goes to the base handling.
         */
        public override fun handleError(throwable: Throwable) {
            if (throwable is ServiceReturnedNotFoundException) {
                retryFetch(mListingNumber)
            } else {
                super.handleError(throwable)
            }
        }

        override fun onFinished() {
            // An empty result is handled like not-found.
            if (result == null) {
                retryFetch(mListingNumber)
            } else {
                singlePropertyLiveData.setValue(result!!)
            }
        }
    }

    /**
     * Final step, so not-found and null both end in notFoundLiveData. A fetch makes at most two
     * requests.
     */
    private inner class SavedPropertiesTask : ErrorHandlingPresenter<Any>(screenName = "SavedProperties") {

        public override fun handleError(throwable: Throwable) {
            if (throwable is ServiceReturnedNotFoundException) {
                notFoundLiveData.setValue(Resource.loading())
            } else {
                super.handleError(throwable)
            }
        }

        override fun onFinished() {
            if (result == null) {
                notFoundLiveData.setValue(Resource.loading())
            } else {
                savedPropertiesLiveData.setValue(result!!)
            }
        }
    }
}

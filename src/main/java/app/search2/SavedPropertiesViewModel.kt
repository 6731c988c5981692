/*
 * Loads a saved listing and, when that comes back empty or not found, falls back to a second
 * repository request, publishing each outcome on its own LiveData. fetchSavedProperties subscribes
 * a SavedPropertyTask on the IO dispatcher, with results delivered on the main dispatcher. A null
 * result or a ServiceReturnedNotFoundException sends that task into retryFetch, whose
 * SavedPropertiesTask either fills savedPropertiesLiveData or signals notFoundLiveData. Any other
 * error goes to the base presenter's handleError. Callers observe every outcome through the getter
 * methods rather than the private fields.
 */
package app.search2

import androidx.lifecycle.MutableLiveData
import app.lifecycle.TypedErrorHandlingPresenter as ErrorHandlingPresenter
import app.search.ListingRepository
import app.search.SearchRepository
import app.resource.UiEvent as Resource
import app.viewmodel.BaseViewModel
import com.seltazo.core.exceptions.ServiceReturnedNotFoundException
import com.seltazo.core.models.SearchCriteria

class SavedPropertiesViewModel(private val searchRepository: SearchRepository) : BaseViewModel() {

    /**
     * Set only through updateSearchCriteria; reading it before that call throws
     * UninitializedPropertyAccessException, and nothing in this class reads it itself.
     */
    lateinit var searchCriteria: SearchCriteria
    private val savedPropertyCheckLiveData = MutableLiveData<Any>()
    private val singlePropertyLiveData = MutableLiveData<Any>()
    private val savedPropertiesLiveData = MutableLiveData<Any>()
    private val notFoundLiveData = MutableLiveData<Any>()
    private val loadingLiveData = MutableLiveData<Any>()
    constructor() : this(ListingRepository())

    override fun loadInitialData() {
        if (isFirstLoad()) {
            // Inside this branch isFirstLoad() is true, so this LiveData only ever receives true,
            // and it is set before super.loadInitialData() is called.
            savedPropertyCheckLiveData.setValue(isFirstLoad())
        }

        super.loadInitialData()
    }

    fun updateSearchCriteria(searchCriteria: SearchCriteria) {
        this.searchCriteria = searchCriteria
    }

    fun fetchSavedProperties(listingNumber: String?, minPrice: Int, maxPrice: Int, areaId: Int) {
        // listingNumber is force-unwrapped, so a null value throws before any request is made; the
        // same non-null value is handed to SavedPropertyTask so a later retry can reuse it.
        searchRepository.trackSearchEvent(listingNumber!!, minPrice, maxPrice, areaId)
            .subscribeOn(schedulerProvider.ioDispatcher())
            .observeOn(schedulerProvider.mainDispatcher())
            .subscribe(subscribeObserver { SavedPropertyTask(listingNumber) })
    }

    fun getSavedPropertyCheckLiveData(): MutableLiveData<Any> {
        return savedPropertyCheckLiveData
    }

    fun getSavedPropertiesLiveData(): MutableLiveData<Any> {
        return savedPropertiesLiveData
    }

    fun getNotFoundLiveData(): MutableLiveData<Any> {
        return notFoundLiveData
    }

    fun getSinglePropertyLiveData(): MutableLiveData<Any> {
        return singlePropertyLiveData
    }

    fun getPropertiesLoadingLiveData(): MutableLiveData<Any> {
        return loadingLiveData
    }

    /**
     * Second step of the chain, reached only from SavedPropertyTask; its outcome is final because
     * SavedPropertiesTask never retries.
     */
    private fun retryFetch(listingNumber: String) {
        searchRepository.getListingWithSearchAreas(listingNumber)
            .subscribeOn(schedulerProvider.ioDispatcher())
            .observeOn(schedulerProvider.mainDispatcher())
            .subscribe(subscribeObserver { SavedPropertiesTask() })
    }

    /**
     * Keeps the listing number so that either a not-found error or an empty result can re-request
     * it through retryFetch instead of reaching the UI.
     */
    private inner class SavedPropertyTask(
        private val mListingNumber: String
    ) : ErrorHandlingPresenter<Any>(screenName = "SavedProperties") {

        override fun onStart() {
            super.onStart()
            // Signals loading before the request completes; neither task clears this state itself.
            loadingLiveData.setValue(Resource.loading())
        }

        public override fun handleError(throwable: Throwable) {
            if (throwable is ServiceReturnedNotFoundException) {
                retryFetch(mListingNumber)
            } else {
                super.handleError(throwable)
            }
        }

        override fun onFinished() {
            if (result == null) {
                retryFetch(mListingNumber)
            } else {
                singlePropertyLiveData.setValue(result!!)
            }
        }
    }

    /**
     * Last step of the fallback chain: a not-found error and a null result both end in
     * notFoundLiveData, so the UI sees one "not found" signal in either case.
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

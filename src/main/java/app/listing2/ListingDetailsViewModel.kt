/*
 * Sends three repository requests on the io dispatcher and handles their results on the main
 * dispatcher, turning each outcome into a value on one of several LiveData streams that the view
 * reads through the getters. Each request gets its own inner observer, which reads getResult in
 * onFinished and maps failures in handleError and postError. A listing-number lookup that fails as
 * not found chains into an availability lookup for the same number. That lookup's result then
 * decides between propertiesInAreaLiveData and notAvailableLiveData.
 */
package app.listing2

import androidx.lifecycle.MutableLiveData
import com.seltazo.core.exceptions.ServiceReturnedNotFoundException
import com.seltazo.core.models.listing.ListingNotAvailable
import app.lifecycle.ErrorHandlingPresenter
import app.scheduling.DispatcherProvider
import app.scheduling.SchedulerFactory
import app.search.ListingRepository
import app.search.SearchRepository
import app.resource.Resource
import app.viewmodel.BaseViewModel

/**
 * The primary constructor takes the dispatcher provider and repository; the no-argument
 * constructor below builds defaults from SchedulerFactory and ListingRepository.
 */
class ListingDetailsViewModel(private val mSchedulerProvider: DispatcherProvider,
                              private val mSearchRepository: SearchRepository) : BaseViewModel() {

    constructor() : this(SchedulerFactory.create(), ListingRepository())

    private val resetLiveData = MutableLiveData<Resource<Unit>>()
    private val searchLiveData = MutableLiveData<Any>()
    private val listingErrorLiveData = MutableLiveData<Resource<Unit>>()
    private val genericErrorLiveData = MutableLiveData<Resource<Unit>>()
    private val listingDetailsLiveData = MutableLiveData<Any>()
    private val propertiesInAreaLiveData = MutableLiveData<ListingNotAvailable>()
    private val listingNumberLiveData = MutableLiveData<Any>()

    /**
     * Set by the details request when the service reports not found or returns a null result.
     */
    private val notFoundLiveData = MutableLiveData<Resource<Unit>>()
    /**
     * Set by the availability lookup when the listing is not found, the result is null, or the
     * area has no properties.
     */
    private val notAvailableLiveData = MutableLiveData<Resource<Unit>>()

    /**
     * Emits an empty resource each time the view enters, so observers of resetLiveData can clear
     * their state.
     */
    override fun onEnter() {
        resetLiveData.setValue(Resource.empty())
    }

    /**
     * Records a listing view; a non-null result goes to listingDetailsLiveData, while other errors
     * go to listingErrorLiveData.
     */
    fun fetchListingDetails(listingNumber: Int, areaId: Int, streetId: Int) {
        mSearchRepository.recordListingView(listingNumber, areaId, streetId)
                .subscribeOn(mSchedulerProvider.ioDispatcher())
                .observeOn(mSchedulerProvider.mainDispatcher())
                .subscribe(subscribeObserver { ListingDetailsObserver() })
    }

    /**
     * On success the result goes to listingNumberLiveData; a not-found error falls through to
     * loadListingAvailability, and other errors go to genericErrorLiveData.
     */
    fun fetchListingByNumber(listingNumber: String, areaId: Int, agencyId: Int, agentId: Int) {
        mSearchRepository.trackSearchEvent(listingNumber, areaId, agencyId, agentId)
                .subscribeOn(mSchedulerProvider.ioDispatcher())
                .observeOn(mSchedulerProvider.mainDispatcher())
                .subscribe(subscribeObserver { ListingNumberObserver(listingNumber) })
    }

    /**
     * Only reached from ListingNumberObserver after a not-found error.
     */
    private fun loadListingAvailability(listingNumber: String) {
        mSearchRepository.getListingWithSearchAreas(listingNumber)
                .subscribeOn(mSchedulerProvider.ioDispatcher())
                .observeOn(mSchedulerProvider.mainDispatcher())
                .subscribe(subscribeObserver { ListingAreaObserver() })
    }

    fun getListingErrorLiveData(): MutableLiveData<Resource<Unit>> {
        return listingErrorLiveData
    }

    fun getResetLiveData(): MutableLiveData<Resource<Unit>> {
        return resetLiveData
    }

    fun getGenericErrorLiveData(): MutableLiveData<Resource<Unit>> {
        return genericErrorLiveData
    }

    fun getSearchLiveData(): MutableLiveData<Any> {
        return searchLiveData
    }

    fun getNotFoundLiveData(): MutableLiveData<Resource<Unit>> {
        return notFoundLiveData
    }

    fun getListingDetailsLiveData(): MutableLiveData<Any> {
        return listingDetailsLiveData
    }

    fun getPropertiesInAreaLiveData(): MutableLiveData<ListingNotAvailable> {
        return propertiesInAreaLiveData
    }

    fun getNotAvailableLiveData(): MutableLiveData<Resource<Unit>> {
        return notAvailableLiveData
    }

    fun getListingNumberLiveData(): MutableLiveData<Any> {
        return listingNumberLiveData
    }

    private inner class ListingDetailsObserver : ErrorHandlingPresenter(screenName = "ListingDetails") {
        /**
         * JvmName is needed because a property named result would otherwise compile to a getResult
         * getter that clashes with the inherited getResult.
         */
        @get:JvmName("resultValue") private val result get() = getResult() as Any?

        override fun handleError(e: Throwable) = when (e) {
            is ServiceReturnedNotFoundException -> getNotFoundLiveData().setValue(Resource.empty())
            else -> getListingErrorLiveData().setValue(Resource.empty())
        }

        /**
         * A null result counts as not found rather than being ignored.
         */
        override fun onFinished() {
            result?.let {
                getListingDetailsLiveData().setValue(it)
            } ?: getNotFoundLiveData().setValue(Resource.empty())
        }

        /**
         * Flags listingErrorLiveData before handing the error on to the base presenter.
         */
        override fun postError(e: Throwable) {
            this@ListingDetailsViewModel.getListingErrorLiveData().setValue(Resource.empty())
            super.postError(e)
        }
    }

    private inner class ListingNumberObserver(private val mListingNumber: String) : ErrorHandlingPresenter(screenName = "ListingDetails") {
        @get:JvmName("resultValue") private val result get() = getResult() as Any?

        override fun handleError(e: Throwable) {
            // Not found is not final here: the availability lookup for the same listing number
            // decides what the view shows next.
            if (e is ServiceReturnedNotFoundException) {
                this@ListingDetailsViewModel.loadListingAvailability(mListingNumber)
            } else {
                getGenericErrorLiveData().setValue(Resource.empty())
            }
        }

        /**
         * A null result emits nothing, unlike ListingDetailsObserver.
         */
        override fun onFinished() {
            result?.let {
                listingNumberLiveData.setValue(it)
            }
        }

        override fun postError(e: Throwable) {
            this@ListingDetailsViewModel.getGenericErrorLiveData().setValue(Resource.empty())
            super.postError(e)
        }
    }

    private inner class ListingAreaObserver : ErrorHandlingPresenter(screenName = "ListingDetails") {
        /**
         * The cast accepts null, but a non-null result of another type throws ClassCastException
         * when read.
         */
        private val result get() = getResult() as ListingNotAvailable?

        override fun handleError(e: Throwable) {
            if (e is ServiceReturnedNotFoundException) {
                getNotAvailableLiveData().setValue(Resource.empty())
            } else {
                getGenericErrorLiveData().setValue(Resource.empty())
            }
        }

        override fun onFinished() {
            result?.let {
                // Only a listing with properties in the area reaches propertiesInAreaLiveData; a
                // missing result and an empty area both end in notAvailable.
                if (it.hasPropertiesInArea()) {
                    propertiesInAreaLiveData.setValue(it)
                } else {
                    getNotAvailableLiveData().setValue(Resource.empty())
                }
            } ?: getNotAvailableLiveData().setValue(Resource.empty())
        }

        override fun postError(e: Throwable) {
            getGenericErrorLiveData().setValue(Resource.empty())
            super.postError(e)
        }
    }
}

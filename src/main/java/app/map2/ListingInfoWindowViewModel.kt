/*
 * Backs the map's single-listing info window. On first load it publishes a callback in pins.
 * Calling that callback with a pin fetches the pin's details off the main thread and hands them to
 * a new ListingInfoWindowRequest. The request sets loaded on start, error on failure, and detail
 * and complete when finished.
 */
package app.map2

import androidx.lifecycle.MutableLiveData
import app.lifecycle.ErrorHandlingPresenter
import app.resource.Resource
import app.search.ListingRepository
import app.search.SearchRepository
import app.viewmodel.BaseViewModel
import com.seltazo.core.models.analytics.ResponseWithGoogleAnalytics
import com.seltazo.core.models.map.IListingMapPin
import com.seltazo.core.models.map.ListingMapInfoWindowDetail

class ListingInfoWindowViewModel(private val searchRepository: SearchRepository) : BaseViewModel() {

    constructor() : this(ListingRepository())

    val detail: MutableLiveData<ListingMapInfoWindowDetail> = MutableLiveData()
    val loaded = MutableLiveData<Resource<Boolean>>()
    val complete = MutableLiveData<Resource<Boolean?>>()
    val error = MutableLiveData<Resource<Boolean?>>()
    val dismissed = MutableLiveData<android.os.Bundle?>()
    val pins = MutableLiveData<(IListingMapPin) -> Unit>()

    override fun loadInitialData() {
        // Only the first load publishes the callback, so it is emitted once.
        if (isFirstLoad()) {
            pins.value = { pin ->
                fetchDetail(pin)
            }
        }
        super.loadInitialData()
    }

    private fun fetchDetail(listingMapPin: IListingMapPin){
        // Work runs on the IO dispatcher and results return on the main one, where LiveData.value
        // must be set.
        searchRepository.getMapPinDetails(listingMapPin)
            .subscribeOn(schedulerProvider.ioDispatcher())
            .observeOn(schedulerProvider.mainDispatcher())
            .subscribe(subscribeObserver({ ListingInfoWindowRequest() }))
    }

    private inner class ListingInfoWindowRequest :
        ErrorHandlingPresenter(false, screenName = "ListingInfoWindow") {
        private val result get() = getResult() as ResponseWithGoogleAnalytics<List<Any?>>?
        override fun onStart() {
            super.onStart()
            loaded.value = Resource.success(true)
        }

        override fun onError(e: Throwable) {
            error.value = Resource.success(true)
        }

        override fun onFinished() {
            // Only a one-element list holding a ListingMapInfoWindowDetail updates detail.
            // Anything else, such as an empty list, leaves it unchanged while complete is still
            // set.
            if (result?.value!!.size == 1 && result?.value!![0] is ListingMapInfoWindowDetail) {
                detail.value = result?.value!![0] as ListingMapInfoWindowDetail
            }
            complete.value = Resource.success(true)
        }
    }
}

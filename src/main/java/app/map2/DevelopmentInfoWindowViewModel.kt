/*
 * Backs the map's development info window. On first load it publishes a callback in pins. Calling
 * that callback with a pin fetches the pin's details off the main thread and hands them to a new
 * DevelopmentInfoWindowRequest. The request sets loaded on start, error on failure, and detail and
 * complete when finished.
 */
package app.map2

import androidx.lifecycle.MutableLiveData
import app.lifecycle.ErrorHandlingPresenter
import app.resource.Resource
import app.search.ListingRepository
import app.search.SearchRepository
import app.viewmodel.BaseViewModel
import com.seltazo.core.models.analytics.ResponseWithGoogleAnalytics
import com.seltazo.core.models.map.DevelopmentMapInfoWindowDetail
import com.seltazo.core.models.map.IListingMapPin

class DevelopmentInfoWindowViewModel(private val searchRepository: SearchRepository) : BaseViewModel() {

    constructor() : this(ListingRepository())

    val detail: MutableLiveData<DevelopmentMapInfoWindowDetail> = MutableLiveData()
    val loaded = MutableLiveData<Resource<Boolean>>()
    val complete = MutableLiveData<Resource<Boolean?>>()
    val error = MutableLiveData<Resource<Boolean?>>()
    val dismissed = MutableLiveData<android.os.Bundle?>()
    val pins = MutableLiveData<(IListingMapPin) -> Unit>()

    override fun loadInitialData() {
        if (isFirstLoad()) {
            // The callback is set only on first load, so observers get it once.
            pins.value = { pin ->
                fetchDetail(pin)
            }
        }
        super.loadInitialData()
    }

    private fun fetchDetail(listingMapPin: IListingMapPin){
        // Results are observed on the main dispatcher because LiveData.value may only be set on
        // the main thread.
        searchRepository.getMapPinDetails(listingMapPin)
            .subscribeOn(schedulerProvider.ioDispatcher())
            .observeOn(schedulerProvider.mainDispatcher())
            .subscribe(subscribeObserver({ DevelopmentInfoWindowRequest() }))
    }

    private inner class DevelopmentInfoWindowRequest :
        ErrorHandlingPresenter(false, screenName = "DevelopmentInfoWindow") {
        private val result get() = getResult() as ResponseWithGoogleAnalytics<List<Any?>>?
        override fun onStart() {
            super.onStart()
            loaded.value = Resource.success(true)
        }

        override fun onError(e: Throwable) {
            error.value = Resource.success(true)
        }

        override fun onFinished() {
            // detail changes only for a one-element list holding a DevelopmentMapInfoWindowDetail.
            // A two-element result leaves detail as it was, though complete is still set.
            if (result?.value!!.size == 1 && result?.value!![0] is DevelopmentMapInfoWindowDetail) {
                detail.value = result?.value!![0] as DevelopmentMapInfoWindowDetail
            }
            complete.value = Resource.success(true)
        }
    }
}

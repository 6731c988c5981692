/*
 * Backs the map's grouped-listing info window. On first load it publishes a callback in pins.
 * Calling that callback with a pin fetches the pin's details off the main thread and hands them to
 * a new GroupListingInfoWindowRequest. The request sets loaded on start, error on failure, and
 * groupListings and complete when finished.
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

class GroupListingInfoWindowViewModel(private val searchRepository: SearchRepository) : BaseViewModel() {

    /**
     * Defaults the repository to a ListingRepository.
     */
    constructor() : this(ListingRepository())

    val groupListings: MutableLiveData<List<IListingMapPin?>?> = MutableLiveData()
    val loaded = MutableLiveData<Resource<Boolean>>()
    val complete = MutableLiveData<Resource<Boolean?>>()
    val error = MutableLiveData<Resource<Boolean?>>()
    val dismissed = MutableLiveData<android.os.Bundle?>()
    val pins = MutableLiveData<(IListingMapPin) -> Unit>()

    override fun loadInitialData() {
        if (isFirstLoad()) {
            pins.value = { pin ->
                fetchDetail(pin)
            }
        }
        super.loadInitialData()
    }

    private fun fetchDetail(listingMapPin: IListingMapPin){
        // Each call subscribes afresh with its own request object. Results are observed on the
        // main dispatcher, since LiveData.value must be set there.
        searchRepository.getMapPinDetails(listingMapPin)
            .subscribeOn(schedulerProvider.ioDispatcher())
            .observeOn(schedulerProvider.mainDispatcher())
            .subscribe(subscribeObserver({ GroupListingInfoWindowRequest() }))
    }

    private inner class GroupListingInfoWindowRequest :
        ErrorHandlingPresenter(false, screenName = "GroupListingInfo") {
        private val result get() = getResult() as ResponseWithGoogleAnalytics<List<IListingMapPin?>>?
        override fun onStart() {
            super.onStart()
            loaded.value = Resource.success(true)
        }

        override fun onError(e: Throwable) {
            error.value = Resource.success(true)
        }

        override fun onFinished() {
            // The whole list is passed on unchanged, null entries included, before complete is
            // signalled.
            groupListings.value = result?.value!!
            complete.value = Resource.success(true)
        }
    }
}

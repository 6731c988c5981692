/*
 * Shows the signed-in user's enquired listings as map pins, reusing the map search base with
 * clustering turned off. A load passes through two request LiveData in turn. First, loadMarkers
 * posts a callback on mapReadyRequest. A true answer to it posts a page callback on
 * enquiriesLiveData. The page index given back fetches one page of 20 enquiries.
 * EnquiredPropertiesCallback turns that answer into pins on mapMarkers and then signals that
 * loading is complete.
 */
package app.search2

import androidx.lifecycle.MutableLiveData
import app.core.AppSessionObserver
import app.event.FavouriteListing
import app.resource.UiEvent as Resource
import app.lifecycle.TypedErrorHandlingPresenter as ErrorHandlingPresenter
import app.search.ListingRepository
import app.search.SearchRepository
import app.search.UserRepository
import app.search.UserRepositoryImpl
import app.util.MapPreferences
import com.seltazo.core.models.UserEnquiryDetailsResponse
import com.seltazo.core.models.map.IListingMapPin
import com.seltazo.core.models.map.ListingMapPinDetail
import com.seltazo.core.models.map.MapMarkerResult
import org.greenrobot.eventbus.EventBus

class EnquiredPropertiesViewModel(
        private val userRepository: UserRepository,
        searchRepository: SearchRepository) : MapSearchViewModel2(searchRepository) {

    private val enquiriesRequest = MutableLiveData<FavouriteListing>()

    constructor() : this(
            UserRepositoryImpl(), ListingRepository()) {}

    @Override
    override fun isClusteringEnabled(): Boolean {
        return false
    }

    @Override
    override fun isAutoSearchEnabled(): Boolean {
        return true
    }

    @Override
    override fun loadMarkers(saveOnLoad: Boolean) {
        // Nothing loads until whoever observes mapReadyRequest runs this callback, and a false
        // argument ends the chain there.
        mapReadyRequest.setValue(FavouriteListing.create { zoomLevelChanged: Boolean -> onEnquiriesRequested(zoomLevelChanged) })
    }

    val enquiriesLiveData: MutableLiveData<FavouriteListing>
        get() = enquiriesRequest

    private fun onEnquiriesRequested(zoomLevelChanged: Boolean) {
        if (zoomLevelChanged) {
            // The page callback goes to loadPage, so each page index the observer reports starts
            // one fetch.
            enquiriesRequest.setValue(FavouriteListing.create { pageIndex: Int -> onPageIndexChanged(pageIndex) })
        }
    }

    private fun onPageIndexChanged(pageIndex: Int) {
        loadPage(pageIndex)
    }

    private fun loadPage(pageIndex: Int) {
        // A logged-out session fetches nothing, so no pins are published and loadingCompleteEvent
        // is not raised either.
        if (!AppSessionObserver.instance.sessionStore.isLoggedIn()) {
            return
        }
        // Page size is fixed at 20. The fetch runs on the IO dispatcher and its result arrives on
        // the main one, where LiveData setValue may be called.
        userRepository
                .fetchPage(pageIndex, 20)
                .subscribeOn(schedulerProvider.ioDispatcher())
                .observeOn(schedulerProvider.mainDispatcher())
                .subscribe(EnquiredPropertiesCallback())
    }

    fun getUserRepository(): UserRepository {
        return userRepository
    }

    @Override
    override fun onExit() {
        super.onExit()
        // Unregisters this instance from the default EventBus after the base exit handling has
        // run.
        EventBus.getDefault().unregister(this)
    }

    @Override
    override fun saveMapPosition(latitude: Double, longitude: Double, zoomLevel: Float) {
        MapPreferences.saveLocation(latitude, longitude)
        MapPreferences.saveZoomLevel(zoomLevel)
    }


    private inner class EnquiredPropertiesCallback() : ErrorHandlingPresenter<UserEnquiryDetailsResponse>(screenName = "EnquiredProperties") {
        @Override
        override fun onFinished() {
            if (result != null) {
                val markers: MutableList<IListingMapPin> = ArrayList<IListingMapPin>()

                // Add to list...
                for (detail in result?.userEnquiryDetails!!) {
                    // Enquiries whose listing has no coordinates are dropped, so the marker count
                    // can be lower than the number of enquiries. For example, 5 enquiries with 2
                    // lacking coordinates give a MapMarkerResult with a count of 3.
                    if (detail.listing?.coordinates != null) {
                        markers.add(ListingMapPinDetail(
                                detail.listing?.coordinates,
                                detail.listing!!.listingNumber,
                                null,
                                true,
                                true))
                    }
                }

                // Update pins
                val markerResult = MapMarkerResult(markers, markers.size)
                mapMarkers.setValue(markerResult)
            }
            // This is raised whether or not a result arrived, so the loading state ends even when
            // the response is empty.
            loadingCompleteEvent.setValue(Resource.create())
        }
    }
}

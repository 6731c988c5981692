/*
 * Shows the user's saved listings as map pins. When the view reports that the map moved, the first
 * answer loads up to LOAD_MAX favourites. While fetching is true, later answers instead ask
 * whether the map is ready and post resultsReady. The callback turns the listings into a marker
 * result for the base class's marker signal.
 */
package app.search2

import app.lifecycle.ErrorHandlingPresenter
import app.livedata.FavouriteListing
import app.resource.UiEvent as Resource
import app.search.FavouritesRepository
import app.search.FavouritesSyncService
import app.search.ListingRepository
import app.search.SearchRepository
import app.search4.AccountLoggedOutEvent
import app.util.MapPreferences
import com.seltazo.core.models.analytics.ResponseWithGoogleAnalytics
import com.seltazo.core.models.map.ListingMapPinDetail
import com.seltazo.core.models.map.MapMarkerResult
import com.seltazo.core.models.searchResults.ListingSearchResult
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class SavedSearchesViewModel(
    val favouritesRepository: FavouritesRepository,
    searchRepository: SearchRepository
) : MapSearchViewModel2(searchRepository) {

    constructor() : this(FavouritesSyncService(), ListingRepository())

    /**
     * Set when the favourites load starts and cleared on a failed load and on exit, but not on
     * success, so after one load later camera moves take the readiness branch.
     */
    private var fetching = false

    override fun isMapPinsEnabled(): Boolean {
        return true
    }

    override fun onExit() {
        super.onExit()
        fetching = false
        EventBus.getDefault().unregister(this)
    }

    override fun showsMapControls(): Boolean {
        return false
    }

    /**
     * Keeps this screen's position in MapPreferences, separate from the base class's store.
     */
    override fun saveMapPosition(lat: Double, lng: Double, zoom: Float) {
        MapPreferences.saveLocation(lat, lng)
        MapPreferences.saveZoomLevel(zoom)
    }

    override fun setMapVisible(isVisible: Boolean) {
        mapVisibility.setValue(FavouriteListing.create { visible: Boolean ->
            if (true == visible) {
                if (!fetching) {
                    fetching = true
                    // get pins
                    favouritesRepository.loadFavouriteListings(LOAD_MAX)
                        .subscribeOn(schedulerProvider.ioDispatcher())
                        .observeOn(schedulerProvider.mainDispatcher())
                        .subscribe(SavedSearchesCallback())
                } else {
                    // A ready answer of true posts resultsReady; false or null posts nothing.
                    mapReady.setValue(FavouriteListing.create { ready: Boolean ->
                        if (ready == true) {
                            resultsReady.setValue(Resource.create())
                        }
                    })
                }
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoggedOut(event: AccountLoggedOutEvent) {
    }

    private inner class SavedSearchesCallback : ErrorHandlingPresenter(screenName = "SavedSearches") {
        override fun handleError(error: Throwable) {
            super.handleError(error)
            fetching = false
        }

        /**
         * A null result posts no markers, but loadingDone is posted either way.
         */
        override fun onFinished() {
            val result = getResult()
            if (null != result) {
                val pins = mutableListOf<ListingMapPinDetail>()
                val response = (result as ResponseWithGoogleAnalytics<*>?)?.value as MutableList<ListingSearchResult>?
                for (listingSearchResult in response!!) {
                    // results without coordinates get no pin
                    if (null != listingSearchResult.coordinates)
                        // Each pin gets its listing number. For example, five results with one
                        // lacking coordinates give four pins and a count of 4.
                        pins.add(ListingMapPinDetail(listingSearchResult.coordinates, listingSearchResult.listingNumber, null, true))
                }
                val markerResult = MapMarkerResult(pins, pins.size)
                zoomLevelLoaded.setValue(markerResult)
            }
            loadingDone.setValue(Resource.create())
        }
    }

    companion object {
        /**
         * Most favourites one load asks for.
         */
        private const val LOAD_MAX = 50
    }
}

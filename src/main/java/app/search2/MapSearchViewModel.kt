/*
 * Drives a map listing search as a chain of request LiveData: each step posts a callback, the map
 * side answers it, and the answer decides the next step. For a normal load the order is map ready,
 * zoom above the limit, area selection changed, map ready again, search polygon, map bounds and
 * zoom level. After that, searchByPolygon runs on a clone of searchCriteria. A false answer stops
 * the chain, while a zoom that is too low or an unchanged area is reported through its own event.
 * The saveOnLoad flag is carried through the whole chain as area and decides whether
 * MapSearchCallback saves the search when the markers arrive.
 */
package app.search2

import app.event.FavouriteListing
import app.resource.UiEvent as Resource
import app.lifecycle.TypedErrorHandlingPresenter as ErrorHandlingPresenter
import app.resources.ResourceIds
import app.search.ListingRepository
import app.search.SearchRepository
import app.search4.MapSearchInitializedEvent
import app.util.MarkerIconFactory
import app.util.SearchCriteriaManager
import com.seltazo.core.models.Coordinates
import com.seltazo.core.models.Polygon
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.map.MapBounds
import com.seltazo.core.models.map.MapMarkerResult
import com.seltazo.core.models.map.SearchPolygon
import io.reactivex.Observable
import org.greenrobot.eventbus.EventBus

class MapSearchViewModel(searchRepository: SearchRepository) : MapSearchViewModel2(searchRepository) {

    constructor() : this(ListingRepository())

    @Override
    override fun onSearchCriteriaChanged(searchCriteria: SearchCriteria) {
        super.onSearchCriteriaChanged(searchCriteria)
        searchCriteriaChangedEvent.setValue(Resource.create())

        // Search again once the zoom level allows it
        zoomLevelRequest.setValue(FavouriteListing.create { zoomLevel: Float -> onZoomThresholdReached(zoomLevel) })
    }

    @Override
    override fun saveSearch() {
        SearchCriteriaManager.instance.saveSearch(searchCriteria)
    }

    @Override
    override fun loadMarkers(saveOnLoad: Boolean) {
        // If the visibility answer is false, the load ends here without raising any event.
        mapReadyRequest.setValue(FavouriteListing.create { visible: Boolean -> onBoundsVisibilityChanged(saveOnLoad, visible) })
    }

    private fun onBoundsVisibilityChanged(area: Boolean, visible: Boolean) {
        if (visible) {
            zoomLevelRequest.setValue(
                    FavouriteListing.create { zoomLevel: Float -> onZoomLevelChanged(area, zoomLevel) })
        }
    }

    /**
     * Only search when zoomed in far enough...
     */
    private fun onZoomLevelChanged(area: Boolean, zoomLevel: Float) {
        // Below the limit, only zoomTooLowEvent is raised and no search request is made.
        if (!MarkerIconFactory.isZoomAboveLimit(zoomLevel)) {
            zoomTooLowEvent.setValue(Resource.create())
        } else {
            areaSelectionRequest.setValue(
                    FavouriteListing.create { changed: Boolean -> onAreaSelectionChanged(area, changed) })
        }
    }

    private fun onAreaSelectionChanged(area: Boolean, changed: Boolean) {
        if (changed) {
            loadMapBounds(area)
        } else {
            areaSelectionUnchangedEvent.setValue(Resource.create())
        }
    }

    private fun loadMapBounds(area: Boolean) {
        // mapReadyRequest is asked a second time here, now with a callback that goes on to the
        // search polygon. The same LiveData carries different callbacks at different steps, so its
        // observer must run whichever callback is current.
        mapReadyRequest.setValue(FavouriteListing.create { polygonLoaded: Boolean -> onSearchPolygonLoaded(area, polygonLoaded) })
    }

    private fun onSearchPolygonLoaded(area: Boolean, polygonLoaded: Boolean) {
        if (polygonLoaded) {
            searchPolygonRequest.setValue(
                    FavouriteListing.create { selectedPolygon: SearchPolygon? -> onPolygonSelected(area, selectedPolygon) })
        }
    }

    private fun onPolygonSelected(area: Boolean, polygon: SearchPolygon?) {
        // A null polygon is passed on unchanged to searchByPolygon.
        mapBoundsRequest.setValue(FavouriteListing.create { mapBounds: MapBounds -> onMapBoundsLoaded(polygon, area, mapBounds) })
    }

    private fun onMapBoundsLoaded(polygon: SearchPolygon?, area: Boolean, bounds: MapBounds) {
        // The zoom level is read again just before searching, so the request uses the map's zoom
        // at that moment rather than the value checked earlier.
        zoomLevelRequest.setValue(FavouriteListing.create { zoomLevel: Float -> requestMarkers(polygon, bounds, area, zoomLevel) })
    }

    private fun requestMarkers(polygon: SearchPolygon?, bounds: MapBounds, area: Boolean, zoomLevel: Float) {
        // Both subscription and disposal happen on the IO dispatcher and the callbacks run on
        // main, so MapSearchCallback can set LiveData values directly.
        createSearchRequest(polygon, bounds, zoomLevel)
                .subscribeOn(schedulerProvider.ioDispatcher())
                .unsubscribeOn(schedulerProvider.ioDispatcher())
                .observeOn(schedulerProvider.mainDispatcher())
                .subscribe(subscribeObserver { createMarkerObserver(area) })
    }

    private fun createSearchRequest(polygon: SearchPolygon?, bounds: MapBounds, zoomLevel: Float): Observable<MapMarkerResult> {
        // The repository gets a clone rather than the shared searchCriteria field.
        val clonedCriteria = searchCriteria.clone() as SearchCriteria
        return searchRepository
                .searchByPolygon(polygon, bounds, clonedCriteria, zoomLevel, MapSearchViewModel2.POINTS, MapSearchViewModel2.CLUSTERS, false) as Observable<MapMarkerResult>
    }

    private fun createMarkerObserver(save: Boolean): MapSearchCallback {
        return MapSearchCallback(save)
    }

    // Auto search if capable
    private fun onZoomThresholdReached(zoomLevel: Float) {
        // Auto search always passes false as area, so its results are never saved. Below the zoom
        // limit nothing happens at all.
        if (MarkerIconFactory.isZoomAboveLimit(zoomLevel)) {
            onCleared()
            loadMapBounds(false)
        }
    }

    /**
     * Clear the search polygon
     */
    @Override
    override fun clearSearchPolygon() {
        clearPolygonRequest.setValue(
                FavouriteListing.create { onClear: Boolean -> onPolygonCleared(onClear) })
    }

    private fun onPolygonCleared(onClear: Boolean) {
        if (onClear) {
            onCleared()
            // After clearing, the next drawn polygon is requested. applyPolygon then reloads with
            // saveOnLoad set to true, so the search using the new polygon gets saved.
            drawnPolygonRequest.setValue(
                    FavouriteListing.create { polygon: List<Coordinates>? -> applyPolygon(polygon) })
        }
    }

    private fun applyPolygon(polygon: List<Coordinates>?) {
        // A null drawing leaves the criteria with no polygon, and localSearchDate is reset to null
        // before the reload.
        searchCriteria.searchPolygon = polygon?.toMutableList()
        searchCriteria.localSearchDate = null
        loadMarkers(true)
    }

    @Override
    override fun loadInitialData() {
        super.loadInitialData()

        // Show the saved search polygon
        publishSearchArea()
    }

    private fun publishSearchArea() {
        // setSearchPolygon2 ignores null, so with no saved polygon polygonLiveData keeps its
        // previous value. MapSearchInitializedEvent is posted either way.
        setSearchPolygon2(if (searchCriteria.searchPolygon != null) Polygon(
                searchCriteria.searchPolygon!!) else null)
        EventBus.getDefault().post(MapSearchInitializedEvent())
    }

    fun setSearchPolygon2(polygon: Polygon?) {
        if (polygon != null) {
           polygonLiveData.setValue(polygon)
        }
    }

    /**
     * Raises loading start and end around a marker search and publishes errors paired with
     * ResourceIds.errorMessage. Both handleError and postError end loading and publish the error,
     * and postError also passes on to the base class.
     */
    private inner class MapSearchCallback(private var saveOnLoad: Boolean) : ErrorHandlingPresenter<MapMarkerResult>(false, screenName = "MapSearch") {

        @Override
        override fun onStart() {
            super.onStart()
            loadingStartedEvent.setValue(Resource.create())
        }

        @Override
        override fun handleError(e: Throwable) {
            loadingCompleteEvent.setValue(Resource.create())
            errorLiveData.setValue(Pair(ResourceIds.errorMessage, e))
        }

        @Override
        override fun onFinished() {
            if (result != null) {
                // updateSearchAreas runs before getSearchAreas is read for saving.
                updateSearchAreas(result?.searchAreas?.toMutableList())
                if (saveOnLoad) {
                    searchCriteria.searchAreas = getSearchAreas()?.toMutableList()
                    // Save the search...
                    SearchCriteriaManager.instance.saveSearch(searchCriteria)
                }
                mapMarkers.setValue(result!!)
            }
            // This is raised even when result is null, so the progress state ends in both cases.
            loadingCompleteEvent.setValue(Resource.create())
        }

        @Override
        override fun postError(e: Throwable) {
            loadingCompleteEvent.setValue(Resource.create())
            errorLiveData.setValue(Pair(ResourceIds.errorMessage, e))
            super.postError(e)
        }
    }
}

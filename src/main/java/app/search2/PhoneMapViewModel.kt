/*
 * Loads pins and area outlines for the phone map screen. When the camera settles, setMapVisible
 * asks the view three things in turn: whether the map moved, its bounds and its zoom. It then runs
 * a pin search and an area-outline lookup. Each request is a LiveData value that carries a
 * callback for the view to answer. Outlines are cached under a key built from the area requests
 * plus the zoom, and lastZoom, set when a lookup finishes, skips new lookups while the zoom stays
 * the same. Both lookups report through inner callbacks that post their results and loadingDone to
 * the base class's signals.
 */
package app.search2

import android.util.ArrayMap
import app.lifecycle.ErrorHandlingPresenter
import app.livedata.FavouriteListing
import app.resource.UiEvent as Resource
import app.preferences.AppPreferences
import app.preferences.SharedPreferencesManager
import app.search.ListingRepository
import app.search.SearchRepository
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.analytics.ResponseWithGoogleAnalytics
import com.seltazo.core.models.map.AreaInformation
import com.seltazo.core.models.map.AreaInformationRequest
import com.seltazo.core.models.map.MapBounds
import com.seltazo.view.impl.map.MapPolygon

class PhoneMapViewModel(
    searchRepository: SearchRepository,
    private val sharedPreferencesManager: SharedPreferencesManager
) : MapSearchViewModel2(searchRepository) {

    constructor() : this(ListingRepository(), AppPreferences())

    /**
     * Outline lists keyed by the text from buildRequestKey; an entry is added only when a lookup
     * finishes and its key has no entry yet.
     */
    private val areaCache = ArrayMap<String, List<MapPolygon>>(20)
    /**
     * Zoom of the last finished outline lookup; it is null until the first one, so the first zoom
     * answer always goes on to a lookup.
     */
    private var lastZoom: Double? = null

    override fun isMapPinsEnabled() = true
    override fun isSearchEnabled() = false
    override fun showsMapControls() = false

    override fun setMapVisible(isVisible: Boolean) {
        // Chains three view requests: moved, then bounds, then zoom. Only a true first answer goes
        // on, and it posts the loading-started signal before the other requests.
        mapVisibility.setValue(FavouriteListing.create { visible: Boolean ->
            if (visible) {
                criteriaRefreshed.setValue(Resource.create())
                // The clone taken here is what the pin search receives, not the field as it stands
                // when the later answers arrive.
                val criteria = searchCriteria.clone() as SearchCriteria
                searchAreaChanges.setValue(FavouriteListing.create { bounds: MapBounds ->
                    zoomObserver.setValue(FavouriteListing.create { zoom: Float ->
                        loadMapPins(bounds, criteria, zoom)
                    })
                })
            }
        })
    }

    /**
     * Fills areaInfoRequests as a side effect and returns the key text: each area's request key in
     * criteria order, then the zoom. For example, zoom 12.0 ends the key with ", zoom=12.0". With
     * no areas, only the zoom part is left.
     */
    private fun buildRequestKey(zoomLevel: Double, searchCriteria: SearchCriteria, areaInfoRequests: MutableList<AreaInformationRequest>) =
        StringBuilder().apply {
            searchCriteria.searchAreas?.forEach { area ->
                var areaTypeId = area.areaType
                // An area of type 1 flagged as an extension is requested as type 9; every other
                // type passes through unchanged.
                if (areaTypeId == 1 && area.isExtension) {
                    @Suppress("MagicNumber")
                    areaTypeId = 9
                }
                val request = AreaInformationRequest(area.areaId, areaTypeId)
                append(request.key)
                areaInfoRequests.add(request)
            }
            append(String.format(", zoom=%s", zoomLevel))
        }

    private fun fetchPolygonsForZoom() {
        zoomObserver.setValue(FavouriteListing.create { newZoom: Float ->
            val zoomLevel = newZoom.toDouble()
            // The Float answer is widened to Double and compared; an equal zoom skips both the
            // cache and the network.
            if (null == lastZoom || zoomLevel != lastZoom) {
                val searchCriteria = searchCriteria.clone() as SearchCriteria
                val areaInfoRequests = mutableListOf<AreaInformationRequest>()
                val requestKey = buildRequestKey(zoomLevel, searchCriteria, areaInfoRequests)
                val key = requestKey.toString()
                // A cache hit redraws without a request and leaves lastZoom as it was.
                if (areaCache.containsKey(key)) {
                    showPolygons(areaCache[key])
                    return@create
                }

                searchRepository.searchNearby(areaInfoRequests, zoomLevel)
                    .subscribeOn(schedulerProvider.ioDispatcher())
                    .observeOn(schedulerProvider.mainDispatcher())
                    .subscribe(subscribeObserver {
                        AreaPolygonsCallback(key, zoomLevel)
                    })
            }
        })
    }

    private fun loadMapPins(bounds: MapBounds, criteria: SearchCriteria, newZoom: Float) {
        // Passes the companion's minSearchLength and maxPhotoCount as the two limits; the outline
        // lookup starts right after, without waiting for the pins.
        searchRepository.searchByPolygon(null, bounds, criteria, newZoom, minSearchLength, maxPhotoCount, true)
            .subscribeOn(schedulerProvider.ioDispatcher())
            .observeOn(schedulerProvider.mainDispatcher())
            .subscribe(subscribeObserver {
                ResultsCallback()
            })
       fetchPolygonsForZoom()
    }

    override fun onRefreshed() {
        super.onRefreshed()
        searchEvent.setValue(Resource.create())
    }

    /**
     * Null does nothing; otherwise the map is cleared and each polygon is posted in turn, so an
     * empty list only clears. With setValue, active observers receive every polygon, while an
     * observer that is inactive at the time later sees only the last one.
     */
    fun showPolygons(listingAreaInformation: List<MapPolygon>?) {
        if (null != listingAreaInformation) {
            polygonsCleared.setValue(Resource.create())
            for (mapPolygon in listingAreaInformation) {
                polygonAdded.setValue(mapPolygon)
            }
        }
    }

    private inner class AreaPolygonsCallback(private val requestKey: String, private val zoom: Double) :
        ErrorHandlingPresenter(screenName = "PhoneMappedResultsActivity") {
        private val mapPolygons = ArrayList<MapPolygon>()

        override fun onStart() {
            super.onStart()
            criteriaRefreshed.setValue(Resource.create())
        }

        override fun onResultChanged() {
            // Flattens every polygon of every area into mapPolygons; each call appends to the
            // list.
            val areaInfos = (getResult() as ResponseWithGoogleAnalytics<List<AreaInformation>?>?)?.value
            for (info in areaInfos!!) {
                for (polygon in info.polygons!!) {
                    mapPolygons.add(MapPolygon(polygon.coordinates))
                }
            }
        }

        override fun handleError(t: Throwable) {
            loadingDone.setValue(Resource.create())
        }

        /**
         * Records the zoom only on finish, then shows the collected list and caches it under the
         * key built for this lookup.
         */
        override fun onFinished() {
            lastZoom = zoom
            loadingDone.setValue(Resource.create())
            showPolygons(mapPolygons)
            if (!areaCache.containsKey(requestKey)) {
                areaCache.put(requestKey, mapPolygons)
            }
        }
    }

    /**
     * Posts a non-null marker result to zoomLevelLoaded; loadingDone is posted whether or not a
     * result arrived.
     */
    private inner class ResultsCallback : ErrorHandlingPresenter(screenName = "PhoneMappedResultsActivity") {
        override fun onFinished() {
            val mapMarkerResult = getResult()
            if (null != mapMarkerResult) {
                zoomLevelLoaded.setValue(mapMarkerResult)
            }
            loadingDone.setValue(Resource.create())
        }
    }
}

package app.search2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.config.RemoteConfigImpl
import app.livedata.FavouriteListing
import app.resource.UiEvent as Resource
import app.search.SearchRepository
import app.search4.AreaSelection
import app.search4.SearchAreasSnapshot
import app.search4.SearchAreasState
import app.util.MapSearchPrefs
import app.util.MarkerIconFactory
import app.util.SearchCriteriaManager
import app.viewmodel.BaseViewModel
import com.seltazo.core.models.Coordinates
import com.seltazo.core.models.Polygon
import com.seltazo.core.models.SearchArea
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.map.IListingMapPin
import com.seltazo.core.models.map.MapMarkerResult
import app.resource.ResultCallback
import com.seltazo.view.impl.map.MapPolygon
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

abstract class MapSearchViewModel2(val searchRepository: SearchRepository) : BaseViewModel() {
    val searchEvent = MutableLiveData<Any?>()
    val polygonsCleared = MutableLiveData<Any?>()
    val polygonAdded = MutableLiveData<Any?>()
    val mapPinsRequested = MutableLiveData<Any?>()
    val resultsReady = MutableLiveData<Any?>()
    val searchCriteriaChanged = MutableLiveData<Any?>()
    val zoomChanged = MutableLiveData<Any?>()
    val areaCleared = MutableLiveData<Any?>()
    val mapRefresh = MutableLiveData<Any?>()
    val zoomLevelUpdated = MutableLiveData<Any?>()
    val loadingState = MutableLiveData<Any?>()
    val mapStateChanged = MutableLiveData<Any?>()
    val criteriaRefreshed = MutableLiveData<Any?>()

    val loadingDone = MutableLiveData<Any?>()
    val zoomLevelLoaded = MutableLiveData<Any?>()

    val pinSelected = MutableLiveData<Any?>()
    val mapStateReset = MutableLiveData<Any?>()
    val searchAreaChanges = MutableLiveData<Any?>()
    val zoomObserver = MutableLiveData<Any?>()
    val boundsChanged = MutableLiveData<Any?>()
    val zoomValue = MutableLiveData<Any?>()


    val popupState = MutableLiveData<Any?>()
    val mapStatus = MutableLiveData<Any?>()
    val mapVisibility = MutableLiveData<Any?>()
    val mapReady = MutableLiveData<Any?>()
    private val moveToCoordinates = MutableLiveData<Any?>()
    private val moveToCoordinatesList = MutableLiveData<Any?>()
    private val resourceState = MutableLiveData<Any?>()

    /** Map moves the search tasks post: a (coordinates, zoom, animate) triple. */
    fun getMoveToCoordinates() = moveToCoordinates

    /** Fits the map to a list of points: a (points, animate) pair. */
    fun getMoveToCoordinatesList() = moveToCoordinatesList

    /** Centres the map on the user's location (the value: whether to animate), as the search tasks ask. */
    fun getEmptyState() = centerOnLocation

    fun getResourceState() = resourceState

    private val progressState = MutableLiveData<Any?>()
    private val errorState = MutableLiveData<Any?>()

    /** Loading signals of the area lookups the search tasks run. */
    fun getProgressState() = progressState

    /** (message id, error) pairs of failed area lookups. */
    fun getErrorState() = errorState
    /**
     * Must be set through storeSearchCriteria or applySearchCriteria before any member reads it.
     * Otherwise Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var searchCriteria: SearchCriteria
        private set
    var polygons: MutableList<MapPolygon>? = null

    // The map screen's view of this model: typed reads of the signals above and of the requests
    // the view answers (each request carries a callback that receives the view's value).
    private val applyMapStyleEvent = MutableLiveData<Resource>()
    private val showPendingPinEvent = MutableLiveData<Resource>()
    private val showRightPanelEvent = MutableLiveData<Resource>()
    private val hideRightPanelEvent = MutableLiveData<Resource>()
    private val centerOnLocation = MutableLiveData<Boolean?>()
    val polygonLiveData = MutableLiveData<Polygon>()
    val searchPolygonRequest = MutableLiveData<ResultCallback>()
    val clearPolygonRequest = MutableLiveData<ResultCallback>()
    val drawnPolygonRequest = MutableLiveData<ResultCallback>()
    val pendingPinRequest = MutableLiveData<ResultCallback>()
    private var searchAreaList: List<SearchArea>? = null

    /** Requests posted by subclasses under the names of their steps. */
    val mapReadyRequest get() = mapReady
    val zoomLevelRequest get() = zoomObserver
    val mapBoundsRequest get() = searchAreaChanges
    val mapMarkers get() = zoomLevelLoaded
    val errorLiveData get() = errorState
    val loadingStartedEvent get() = criteriaRefreshed
    val loadingCompleteEvent get() = loadingDone

    @Suppress("UNCHECKED_CAST")
    private fun <T> typed(liveData: MutableLiveData<*>): LiveData<T> = liveData as LiveData<T>

    fun getApplyMapStyleEvent(): LiveData<Resource> = applyMapStyleEvent
    fun getClearPolygonsEvent(): LiveData<Resource> = typed(polygonsCleared)
    fun getShowPendingPinEvent(): LiveData<Resource> = showPendingPinEvent
    fun getResetSelectionEvent(): LiveData<Resource> = typed(searchCriteriaChanged)
    fun getResetAllEvent(): LiveData<Resource> = typed(searchEvent)
    fun getClearMapStateEvent(): LiveData<Resource> = typed(areaCleared)
    fun getInitMapEvent(): LiveData<Resource> = typed(mapRefresh)
    fun getShowRightPanelEvent(): LiveData<Resource> = showRightPanelEvent
    fun getHideRightPanelEvent(): LiveData<Resource> = hideRightPanelEvent
    fun getMapPolygon(): LiveData<MapPolygon?> = typed(polygonAdded)
    fun getDrawnPolygon(): LiveData<Polygon?> = polygonLiveData
    fun getMoveToBounds(): LiveData<Pair<List<Coordinates>?, Boolean?>> = typed(moveToCoordinatesList)
    fun getMoveToLocation(): LiveData<Triple<Coordinates?, Number?, Boolean?>> = typed(moveToCoordinates)
    fun getCenterOnLocation(): LiveData<Boolean?> = centerOnLocation
    fun getMarkerResult(): LiveData<MapMarkerResult?> = typed(zoomLevelLoaded)
    fun getSelectedMapPin(): LiveData<IListingMapPin?> = typed(pinSelected)
    fun getError(): LiveData<Pair<Number?, Throwable?>> = typed(errorState)
    fun getMapBoundsRequest(): LiveData<ResultCallback?> = typed(searchAreaChanges)
    fun getZoomRequest(): LiveData<ResultCallback?> = typed(zoomObserver)
    fun getSearchPolygonRequest(): LiveData<ResultCallback?> = searchPolygonRequest
    fun getMapMovedRequest(): LiveData<ResultCallback?> = typed(mapVisibility)
    fun getHasPolygonRequest(): LiveData<ResultCallback?> = clearPolygonRequest
    fun getPolygonCoordinatesRequest(): LiveData<ResultCallback?> = drawnPolygonRequest
    fun getMapReadyRequest(): LiveData<ResultCallback?> = typed(mapReady)
    fun getHasPendingPinRequest(): LiveData<ResultCallback?> = pendingPinRequest

    /** Areas of the last marker result, shown by the map's "view all". */
    fun getSearchAreas(): List<SearchArea>? = searchAreaList

    fun updateSearchAreas(areas: List<SearchArea>?) {
        searchAreaList = areas
    }

    /** Called once the view's map is ready. */
    open fun initialize() {
        applyMapStyleEvent.setValue(Resource.create())
    }

    /** The camera came to rest: the position is kept, and the map asked whether to reload. */
    open fun onCameraMoved(lat: Double, lng: Double, zoom: Float) {
        saveMapPosition(lat, lng, zoom)
        setMapVisible(true)
    }

    /** A shape was drawn: the criteria search it from now on. */
    fun setDrawnPolygon(polygon: List<Coordinates>?) {
        searchCriteria.searchPolygon = polygon?.toMutableList()
    }

    /**
     * A shape was just drawn: the view model takes it as the search polygon and searches in it,
     * the step that the screens' view models name clearSearchPolygon.
     */
    open fun onDrawingFinished() = clearSearchPolygon()

    /**
     * Loads the markers for the map as it now stands (the camera moved, the criteria changed):
     * one step that the screens' view models name either way, this or [loadMarkers].
     */
    open fun setMapVisible(visible: Boolean) {
        loadMarkers(visible)
    }

    /** Asks the view whether the map moved since the last search (answered with isMapMoved). */
    val areaSelectionRequest get() = mapVisibility
    val searchCriteriaChangedEvent = MutableLiveData<Any?>()
    val zoomTooLowEvent = MutableLiveData<Any?>()
    val areaSelectionUnchangedEvent = MutableLiveData<Any?>()

    open fun isClusteringEnabled() = true
    open fun isAutoSearchEnabled() = false
    /** Screens with a marker search load their markers here; the others load theirs elsewhere. */
    open fun loadMarkers(saveOnLoad: Boolean) {}

    open fun onSearchCriteriaChanged(searchCriteria: SearchCriteria) {
        storeSearchCriteria(searchCriteria)
    }

    open fun saveSearch() {
        SearchCriteriaManager.instance.saveSearch(searchCriteria)
    }

    open fun clearSearchPolygon() {
        clearSearchPolygonAndTitle()
    }
    fun clearPinSelection() {
        pinSelected.setValue(null)
    }

    open fun onSearchCleared() {}
    open fun onAreasChanged() {}
    fun setPolygon(searchAreas: List<Coordinates>?) {
        SearchCriteriaManager.instance.setPolygon(searchCriteria, searchAreas?.toMutableList())
    }

    fun clearSearchPolygonAndTitle() {
        searchCriteria.searchPolygon = null
        searchCriteria.searchTitle = null
    }

    @Subscribe
    fun changeSearchAreas(event: AreaSelection) {
        val searchAreas = event.areas as List<SearchArea>
        // A count of 1 adds the areas; any other count, 0 included, removes them.
        if (event.count == 1) {
            addAreas(searchAreas)
        } else {
            removeAreas(searchAreas)
        }
    }

    @Subscribe
    fun changeDevelopment(event: SearchAreasSnapshot) {
        // A resultCount of 1 adds, 2 removes, and any other value is ignored. On a change,
        // searchCriteria is replaced by the event's criteria, not by the object just changed.
        if (event.resultCount == 1) {
            if (searchCriteria.addDevelopment(event.areas)) {
                applySearchCriteria(event.searchCriteria)
            }
        } else if (event.resultCount != 2) {
            return
        } else {
            if (searchCriteria.removeDevelopment(event.areas)) {
                applySearchCriteria(event.searchCriteria)
            }
        }
    }

    @Subscribe
    fun changeDeveloper(event: SearchAreasState) {
        // Same rule as changeDevelopment: 1 adds, 2 removes, and other values are ignored.
        if (event.resultCount == 1) {
            if (searchCriteria.addDeveloper(event.areas)) {
                applySearchCriteria(event.searchCriteria)
            }
        } else if (event.resultCount != 2) {
            return
        } else {
            if (searchCriteria.removeDeveloper(event.areas)) {
                applySearchCriteria(event.searchCriteria)
            }
        }
    }

    private fun addAreas(areas: List<SearchArea>?) {
        searchCriteriaChanged.setValue(Resource.create())
        // Recent search and zoom update happen only when the areas actually changed.
        if (searchCriteria.addSearchAreas(areas)) {
            SearchCriteriaManager.instance.recordRecentSearch(searchCriteria, true)
            updateZoom()
        }
    }

    private fun removeAreas(areas: List<SearchArea>?) {
        searchCriteriaChanged.setValue(Resource.create())
        if (searchCriteria.deleteSearchAreas(areas)) {
            SearchCriteriaManager.instance.recordRecentSearch(searchCriteria, true)
            updateZoom()
        }
        // Sent even when no area was removed.
        areaCleared.setValue(Resource.create())
    }

    private fun updateZoom() {
        searchCriteriaChanged.setValue(Resource.create())
        zoomObserver.setValue(FavouriteListing.create { zoom: Float ->
            if (MarkerIconFactory.isZoomAboveLimit(zoom)) {
                setMapVisible(false)
            }
        })
    }

    open fun saveMapPosition(lat: Double, lng: Double, zoom: Float) {
        MapSearchPrefs.saveLatLng(lat, lng)
        MapSearchPrefs.saveZoomLevel(zoom)
    }

    fun storeSearchCriteria(searchCriteria: SearchCriteria) {
        this.searchCriteria = searchCriteria
    }

    /**
     * Unlike storeSearchCriteria, this also runs updateZoom, which can hide the map.
     */
    fun applySearchCriteria(searchCriteria: SearchCriteria) {
        this.searchCriteria = searchCriteria
        updateZoom()
    }

    open fun isMapPinsEnabled() = false
    fun markPinViewed(pin: IListingMapPin?) {
        if (null != pin) {
            pin.markAsViewed()
            pinSelected.setValue(pin)
        }
    }

    override fun loadInitialData() {
        if (!EventBus.getDefault().isRegistered(this@MapSearchViewModel2)) {
            EventBus.getDefault().register(this@MapSearchViewModel2)
        }
        mapRefresh.setValue(Resource.create())
        super.loadInitialData()
    }

    override fun onExit() {
        super.onExit()
        EventBus.getDefault().unregister(this)
    }

    open fun isSearchEnabled() = true
    open fun showsMapControls() = true
    open fun showsSearchBar() = true
    open fun onRefreshed() {}
    fun clearSearch() {
        searchCriteriaChanged.setValue(Resource.create())
        searchCriteria.clearSearchItems()
        updateZoom()
    }
    companion object{
        /**
         * These values are read once, when the companion is first initialised, so later config
         * changes are not seen.
         */
        val minSearchLength: Int = RemoteConfigImpl.getInstance().minSearchLength
        val maxPhotoCount: Int = RemoteConfigImpl.getInstance().maxPhotoCount
        val dimenPadding = RemoteConfigImpl.getInstance().dimenPadding
        /** Most pins (maxItems) and most locations (maxLocations) one marker search asks for, as PhoneMapViewModel passes them. */
        val POINTS: Int get() = minSearchLength
        val CLUSTERS: Int get() = maxPhotoCount
    }

}

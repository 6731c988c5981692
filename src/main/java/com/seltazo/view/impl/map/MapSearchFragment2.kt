/*
 * Hosts a Google map for map-based property search. It draws listing markers and search shapes
 * through a PolygonMarkerManager, shows pin details in InfoWindowManager pop-ups, and turns
 * polygons the user draws with a finger into search criteria. The view model drives the map
 * through LiveData events, and it asks for map state by posting request objects that
 * observeViewModel answers with dispatchResultValue. The lifecycle runs in order: onAttach demands
 * a listener host, onCreateView registers with EventBus and reads a pending pin, the init-map
 * event requests the map, and onMapReady builds the marker manager, initializes the view model and
 * restores the camera. Marker results arrive from the view model, are rendered, are posted on
 * EventBus as a MapMarkerHolder, and then let a pending pin be shown.
 */
package com.seltazo.view.impl.map

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.graphics.PointF
import android.location.Location
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.VisibleRegion
import com.seltazo.App
import com.seltazo.PreferenceStore
import com.seltazo.core.exceptions.ServiceException
import com.seltazo.core.models.Coordinates
import com.seltazo.core.models.PageDetails
import com.seltazo.core.models.Polygon
import com.seltazo.core.models.SearchArea
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.map.DevelopmentMapPinDetail
import com.seltazo.core.models.map.IListingMapPin
import com.seltazo.core.models.map.ListingMapPinCluster
import com.seltazo.core.models.map.ListingMapPinDetail
import com.seltazo.core.models.map.MapBounds
import com.seltazo.core.models.map.MapMarkerResult
import com.seltazo.core.models.map.SearchPolygon
import com.seltazo.view.impl.BaseViewModelFragment
import com.seltazo.view.impl.DevelopmentInfoWindowFragment
import com.seltazo.view.impl.GroupListingInfoFragment
import com.seltazo.view.impl.ListingInfoWindowFragment
import com.seltazo.view.impl.savedScreen.TabSavedActivity
import app.config.RemoteConfigImpl
import app.ui.binding.MapSearchBinding
import app.search4.FavouriteUpdatedEvent
import app.search4.LocationPermissionGrantedEvent
import app.search4.MapMarkerHolder
import app.search4.SearchAreasHolder
import app.search4.SearchCriteriaWithAgency
import events.ShowViewAllEvent
import events.UserIdResetEvent
import app.viewmodel3.MapViewModelFactory
import app.common.PageChangeHost
import app.service.LocationService
import app.service.LocationTracker
import logging.ErrorReporter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.seltazo.R.raw as RawResources
import app.resources.StringIds
import app.resources.StyleResources
import app.resources.ViewIds
import app.search.tasks.AreaSearchTask
import app.search.tasks.MapSearchItem
import ui.BaseViewHolder
import ui.CloseableFragment
import app.util.CollectionUtils
import app.util.DeviceUtils
import app.util.MapSearchPrefs
import app.util.MarkerIconFactory
import app.util.MarkerInfo
import app.util.MarkerItem
import app.util.ProviderRegistry
import app.util.ToastUtils
import app.search2.MapSearchViewModel2
import app.map.PinSource
import com.appolica.interactiveinfowindow.InfoWindow
import com.appolica.interactiveinfowindow.InfoWindowManager
import kotlin.math.max
import kotlin.math.min

/**
 * Subclasses supply searchTasks and may override the open hooks. googleMap exists only between
 * onMapReady and onDestroyView, so members that touch the map or polygonManager test them for null
 * first.
 */
@SuppressLint("NonConstantResourceId")
abstract class MapSearchFragment2<VM : MapSearchViewModel2> : BaseViewModelFragment<VM, MapSearchBinding>(),
    BaseViewHolder, OnMapReadyCallback, GoogleMap.OnMarkerClickListener, InfoWindowManager.WindowShowListener, GoogleMap.OnCameraIdleListener,
    GoogleMap.OnCameraMoveStartedListener, PolygonDrawnListener, DrawSearchButton.StateToggleListener, PinSource {
    /**
     * The host activity must implement this interface, and onAttach throws when it does not.
     */
    interface IMapFragmentListener {
        /**
         * Returns a layout id; inflateOverlay inflates it into the overlay when it is positive and
         * hides the overlay otherwise.
         */
        fun getDefaultMode(): Int
        /**
         * Returning true means the host handled the pin itself, so openInfoWindow shows no window
         * of its own.
         */
        fun onMapPinClicked(mapPin: IListingMapPin?): Boolean
        /**
         * While this is true, closeInfoWindow leaves any open window in place.
         */
        val isMapEnabled: Boolean
        /**
         * The fragment's own onCameraIdle forwards here.
         */
        fun onCameraIdle()
    }

    /**
     * Assigned in onMapReady and nulled in onDestroyView; isMapReady is exactly this null check.
     */
    private var googleMap: GoogleMap? = null
    /**
     * Created in onMapReady around the map; holds the rendered markers, the drawn search polygon
     * and any area polygons.
     */
    private var polygonManager: PolygonMarkerManager? = null
    private var infoWindowManager: InfoWindowManager? = null
    private var mapFragment: SupportMapFragment? = null
    /**
     * The bundle given to onCreateView, handed to InfoWindowManager.onParentViewCreated.
     */
    private var savedMapState: Bundle? = null
    /**
     * Restored together with zoom in onViewStateRestored. When set, restoreCameraState jumps the
     * camera here instead of running a search task.
     */
    private var centerPoint: LatLng? = null
    private var activeInfoWindow: InfoWindow? = null
    /**
     * The visible region seen on the previous searchPolygon read; it is combined with the current
     * region while the zoom is unchanged.
     */
    private var lastVisibleRegion: VisibleRegion? = null
    /**
     * The camera recorded at the last sync. isMapMoved compares against it, searchPolygon checks
     * its zoom, and calculateAnimationDuration measures from its target.
     */
    private var lastCameraPosition: CameraPosition? = null
    private var zoom = 0f
    private var locationTracker: LocationTracker? = null
    /**
     * A pin to highlight once its marker can be found. It is set from fragment arguments, saved
     * state or focusOnPin, and showPendingPin consumes it.
     */
    private var pendingMapPin: IListingMapPin? = null
    private var listener: IMapFragmentListener? = null
    /**
     * Marker icons are drawn as selected only when the marker is this same instance.
     */
    private var selectedMarker: Marker? = null

    lateinit var viewModelProviderFactory: MapViewModelFactory
    private var overlayContainer: ViewGroup? = null
    private var shouldReset = true
    /**
     * Replaced by a reset runnable after camera syncs and reselection, and by a reselect runnable
     * when a new marker is tapped at high zoom.
     */
    private var pendingAction: Runnable = Runnable { resetMapState() }

    private fun showRightPanel() {
        if (isBindingInitialized) {
            binding.layoutInfowindow.visibility = View.VISIBLE
        }
    }

    /**
     * Clearing selectedMarker first makes onMarkerClick treat the marker as newly tapped; the
     * reselect runnable it installs is then replaced by a reset.
     */
    private fun reselectMarker(marker: Marker) {
        selectedMarker = null
        onMarkerClick(marker)
        pendingAction = Runnable { resetMapState() }
    }

    private fun hideRightPanel() {
        if (isBindingInitialized) {
            binding.layoutInfowindow.visibility = View.GONE
        }
    }

    open fun onRightPanelRequested() {
        showRightPanel()
    }

    /**
     * The result must be non-null. This runs after renderMarkers, so showPendingPin can look the
     * pending pin up among the fresh markers.
     */
    protected fun finishMarkerUpdate(result: MapMarkerResult?) {
        dispatchMarkerHolder(MapMarkerHolder(result!!))
        showPendingPin()
        shouldReset = true
    }

    /**
     * Dropping the camera state makes the next isMapMoved return true when no polygon is drawn.
     */
    open fun resetSelection() {
        clearCameraState()
        clearSelectedMarker()
        polygonManager?.clearMarkers()
    }

    /**
     * Posting an empty MapMarkerResult tells every EventBus subscriber that no markers remain.
     */
    open fun resetAll() {
        resetSelection()
        hideRightPanelIfReady()
        applyMapStyle()
        dispatchMarkerHolder(MapMarkerHolder(MapMarkerResult()))
        polygonManager?.let {
            it.clearMarkers()
        }
    }

    fun updateMarkerIcon(marker: Marker?) {
        // The second argument is true only for the marker that is currently selected.
        polygonManager?.updateMarkerIcon(marker, selectedMarker === marker)
    }

    val searchAreas: List<SearchArea>?
        get() = viewModel.getSearchAreas()

    protected fun onBeforeRender(result: MapMarkerResult?) {}

    fun clearSelectedMarker() {
        // Un-highlights the old icon before forgetting which marker it was.
        if (selectedMarker != null) {
            polygonManager?.updateMarkerIcon(selectedMarker!!, false)
        }
        selectedMarker = null
    }

    fun selectMarkerByIdentifiers(identifiers: List<String>) {
        polygonManager?.let {
            val marker = it.findMarker(identifiers)
            if (marker != null) {
                selectMarker(marker)
            }
        }
    }

    /**
     * Records a finished camera move and tells the view model about it, unless nothing relevant
     * changed.
     */
    fun syncCameraFromMap() {
        if (!isMapReady()) {
            return
        }
        // With a drawn polygon at an unchanged zoom the search area stays the same, so the camera
        // is only recorded and a waiting pin is shown, and the view model is not told.
        if (hasPolygon() && polygonManager?.isZoomChanged(currentZoom()) != true) {
            lastCameraPosition = googleMap?.cameraPosition
            showPendingPin()
            return
        }
        viewModel.setLoading(false)
        // Non-null here because isMapReady passed above.
        val cameraPosition = googleMap?.cameraPosition
        // The view model asks whether the map moved (isMapMoved) and for the search shape
        // (searchPolygon) against the camera of the previous search, so the new camera is
        // recorded once it has been told.
        viewModel.onCameraMoved(cameraPosition!!.target.latitude, cameraPosition.target.longitude, cameraPosition.zoom)
        lastCameraPosition = cameraPosition
        // A reset is queued only when no marker is selected, so a current selection is kept.
        if (selectedMarker == null) {
            pendingAction = Runnable { resetMapState() }
        }
    }

    fun selectMarkerByKey(mapPinKey: Int) {
        polygonManager?.let {
            val marker = it.getMarker(mapPinKey)
            if (marker != null) {
                selectMarker(marker)
            }
        }
    }

    fun showFrame() {
        binding.frameMapMarkers.visibility = View.VISIBLE
    }

    fun hideFrame() {
        binding.frameMapMarkers.visibility = View.GONE
    }

    /**
     * Does nothing unless a polygon is drawn. It removes the polygon from the map, the canvas and
     * the view model, and returns the draw button to state 0, the state onStateToggled treats as
     * clearing.
     */
    open fun clearMapState() {
        if (polygonManager == null || !hasPolygon()) {
            return
        }
        clearCameraState()
        polygonManager?.clearSelectedPolygon()
        binding.drawingCanvas.clearPolygon()
        viewModel.clearSearchPolygonAndTitle()
        binding.uiSearchAreaBtn.setState(0)
        viewModel.setDrawnPolygon(null)
    }

    fun selectMarker(marker: Marker) {
        // The previous marker is un-highlighted only when it is a different marker, so
        // re-selecting the same one keeps its icon.
        if (selectedMarker != null && selectedMarker != marker) {
            polygonManager?.updateMarkerIcon(selectedMarker, false)
        }
        selectedMarker = marker
        updateMarkerIcon(marker)
    }

    private fun dispatchMarkerHolder(holder: MapMarkerHolder) {
        // The marker frame is hidden when the search type is 3 and shown for any other type, and
        // the holder is then posted to all EventBus subscribers.
        if (viewModel.searchCriteria.searchType == 3) {
            hideFrame()
        } else {
            showFrame()
        }
        EventBus.getDefault().post(holder)
    }

    private fun clearCameraState() {
        lastCameraPosition = null
        lastVisibleRegion = null
    }

    @Subscribe
    fun onSearchCriteriaChanged(event: SearchCriteriaWithAgency) {
        // Criteria events flagged to include the agency are ignored here.
        if (!event.isIncludeAgency) {
            onSearchCriteriaUpdated(event.searchCriteria)
        }
    }

    /**
     * Clearing the map state first removes any drawn polygon before the areas are searched. With
     * null or empty areas only that clearing happens.
     */
    protected fun runAreaSearch(areas: List<SearchArea>?) {
        clearMapState()
        if (areas == null || areas.isEmpty()) return
        val areaSearchTask = AreaSearchTask(
            this,
            viewModel,
            areas,
            true,
            viewModel.searchRepository,
            viewModel.schedulerProvider,
            viewModel.searchCriteria
        )
        // The task runs only if its own shouldRun check agrees.
        if (areaSearchTask.shouldRun()) {
            areaSearchTask.run()
        }
    }

    protected open fun onSearchCriteriaUpdated(searchCriteria: SearchCriteria) {
        // Any open window is closed before new criteria change which pins exist.
        closeInfoWindow()
        viewModel.applySearchCriteria(searchCriteria)
    }

    open fun addMapPolygon(mapPolygon: MapPolygon) {
        polygonManager?.addMapPolygon(mapPolygon)
    }

    private fun setPendingMapPin(pin: IListingMapPin?) {
        pendingMapPin = pin
    }

    /**
     * restoreCameraState runs the first task whose shouldRun returns true, and only when there is
     * no saved camera centre.
     */
    protected abstract val searchTasks: List<MapSearchItem>

    /**
     * Called from initMap or onMapReady, whichever comes first. Camera idle and move-start
     * callbacks reach this fragment through the manager, not the map.
     */
    private fun setupInfoWindowManager() {
        infoWindowManager = InfoWindowManager(childFragmentManager)
        infoWindowManager!!.onParentViewCreated(binding.frameMapContainer, savedMapState)
        infoWindowManager?.setWindowShowListener(this)
        infoWindowManager?.setOnCameraIdleListener(this)
        infoWindowManager?.setOnCameraMoveStartedListener(this)
    }

    private fun updateControlVisibility() {
        // Runs on every onResume, so the control visibility follows the view model's current
        // flags.
        binding.uiSearchAreaBtn.setVisibility(if (viewModel.isSearchEnabled()) View.VISIBLE else View.GONE)
        binding.drawSearchFab.setVisibility(if (viewModel.showsMapControls()) View.VISIBLE else View.GONE)
        overlayContainer?.setVisibility(if (viewModel.showsSearchBar()) View.VISIBLE else View.GONE)
    }

    private fun hasPositiveDuration(durationMs: Int?): Boolean {
        return durationMs != null && durationMs > 0
    }

    /**
     * Returns the distance in metres from the last synced camera target, clamped to 500 through
     * 2000 and used as milliseconds. For example, 1,200 m gives 1200 ms, 80 m gives 500 ms and 15
     * km gives 2000 ms. With no recorded camera or no map it returns 2000.
     */
    private fun calculateAnimationDuration(targetLat: Double, targetLng: Double): Int {
        val cameraPosition = lastCameraPosition
        if (cameraPosition == null || googleMap == null) {
            return 2000
        }
        val results = FloatArray(1)
        Location.distanceBetween(
            cameraPosition.target.latitude,
            cameraPosition.target.longitude,
            targetLat,
            targetLng,
            results
        )
        return max(min(results[0], 2000f), 500f).toInt()
    }

    /**
     * Chooses the window fragment by the pin's runtime class; any other pin type gives null, and
     * openInfoWindow then shows nothing.
     */
    fun createInfoFragment(mapPin: IListingMapPin?): CloseableFragment? {
        return when (mapPin) {
            is ListingMapPinDetail -> {
                listingInfoFragment(mapPin)
            }

            is DevelopmentMapPinDetail -> {
                developmentInfoFragment(mapPin)
            }

            is ListingMapPinCluster -> {
                // A cluster must carry identifiers, or this throws.
                groupInfoFragment(mapPin, mapPin.identifiers!!)
            }

            else -> null
        }
    }

    private fun developmentInfoFragment(pin: DevelopmentMapPinDetail): CloseableFragment {
        return DevelopmentInfoWindowFragment.newInstance(pin, viewModel.searchCriteria, PageDetails())
    }

    private fun listingInfoFragment(pin: ListingMapPinDetail): CloseableFragment {
        // A listing pin that stands for several listings opens the group window with its
        // identifiers.
        return if (pin.isMultiple) {
            groupInfoFragment(pin, pin.identifiers)
        } else ListingInfoWindowFragment.newInstance(pin, viewModel.searchCriteria, PageDetails())
    }

    /**
     * The identifiers must be non-null, or this throws.
     */
    private fun groupInfoFragment(pin: IListingMapPin, ids: ArrayList<String>?): CloseableFragment {
        return GroupListingInfoFragment.newInstance(pin, ids!!, viewModel.searchCriteria, PageDetails())
    }

    /**
     * Simplifies the touch path with a tolerance of 2.0 in screen units, then converts each point
     * to map coordinates, dropping the fractions. Without a map the projection is null and the
     * list stays empty, which isValidPolygon then rejects.
     */
    private fun projectPoints(touchPoints: ArrayList<PointF>): ArrayList<LatLng> {
        val mapPoints = ArrayList<LatLng>()
        val simplifiedPoints = MarkerIconFactory.simplifyPath(touchPoints, 2.0)
        val projection = googleMap?.projection
        for (point in simplifiedPoints!!) {
            val latLng = projection?.fromScreenLocation(Point(point.x.toInt(), point.y.toInt()))
            if (latLng != null) {
                mapPoints.add(latLng)
            }
        }
        return mapPoints
    }

    override fun hasPendingMapPin(): Boolean {
        return pendingMapPin != null
    }

    override fun getPendingMapPin(): IListingMapPin {
        // Throws when there is no pending pin, so callers check hasPendingMapPin first.
        return pendingMapPin!!
    }

    override val pin: IListingMapPin?
        get() = pendingMapPin

    /**
     * True only when a pending pin exists and has a location.
     */
    override fun hasLocation(): Boolean = pendingMapPin?.latLong != null

    override fun getPolygonCoordinates(): List<Coordinates>? {
        val polygon = polygonManager?.getPolygon()
        if (polygon != null) {
            return polygon.coordinates
        }
        return null
    }

    /**
     * Projects the finger path to map coordinates and makes it the search polygon when it passes
     * isValidPolygon; a rejected shape leaves the canvas ready to draw again.
     */
    override fun onPolygonDrawn(points: ArrayList<PointF>) {
        val mapPoints = projectPoints(points)
        if (!isValidPolygon(mapPoints)) {
            return
        }
        polygonManager?.setPolygon(Polygon(mapPoints))
        // The title is cleared because the drawn shape replaces whatever area the title named.
        viewModel.searchCriteria.searchTitle = null
        binding.drawingCanvas.clearPolygon()
        // State 2 marks that a drawn polygon is in place, the same state applyDrawnPolygon sets.
        binding.uiSearchAreaBtn.setState(2)
        viewModel.onDrawingFinished()
        val polygon = ArrayList<Coordinates>()
        for (geoPoint in mapPoints) {
            polygon.add(Coordinates(geoPoint.latitude, geoPoint.longitude))
        }
        // The criteria take the shape and the results' screens hear of it (the map itself leaves
        // that event to them).
        viewModel.setPolygon(polygon)
    }

    private fun inflateOverlay(inflater: LayoutInflater, view: View) {
        // The listener is set in onAttach, which always runs before onCreateView.
        val overlayLayoutId = listener!!.getDefaultMode()
        val container = view.findViewById<ViewGroup>(ViewIds.map_overlay_content)
        if (overlayLayoutId > 0) {
            inflater.inflate(listener!!.getDefaultMode(), container)
        } else {
            container.visibility = View.GONE
        }
    }

    private val isInTabSavedActivity: Boolean
        get() = App.activity is TabSavedActivity
    /**
     * True when there is no map fragment or its view has a non-zero width. requireView throws if
     * the child fragment has no view yet.
     */
    private val isMapLaidOut: Boolean
        get() = mapFragment == null || mapFragment!!.requireView().width != 0

    /**
     * Animated moves use the given duration only when it is above zero, and 2000 ms otherwise.
     * Instant moves that end beyond zoom 16.5 are pulled back to 16; for example, a jump to zoom
     * 18 ends at 16. Animated moves are not clamped.
     */
    private fun moveCamera(cameraUpdate: CameraUpdate, animate: Boolean, animationDuration: Int?) {
        if (animate) {
            googleMap?.let {
                var ad = 2000
                if (hasPositiveDuration(animationDuration)) {
                    ad = animationDuration!!
                }
                it.animateCamera(cameraUpdate, ad, null)
            }
        } else {
            googleMap?.let {
                it.moveCamera(cameraUpdate)
                if (currentZoom() > 16.5f) {
                    it.moveCamera(CameraUpdateFactory.zoomTo(16f))
                }
            }
        }
    }

    private fun showFirstUseHint() {
        // The hint is shown only while the stored flag is false, then the flag is saved as true,
        // so it appears once per install.
        val hintShownKey = StringIds.pref_draw_hint_shown
        val hintShown = PreferenceStore.get(getString(hintShownKey), false, Boolean::class.java) as Boolean
        if (!hintShown) {
            ToastUtils.showToast(context, getString(StringIds.draw_polygon_hint))
            val editor = PreferenceStore.getPreferences().edit()
            editor.putBoolean(getString(hintShownKey), true)
            editor.apply()
        }
    }

    override fun hasPolygon(): Boolean {
        return polygonManager != null && polygonManager!!.hasPolygon()
    }

    /**
     * A shape needs more than three projected points, so at least four. On rejection this has side
     * effects: it shows a toast, wipes the canvas and restarts drawing.
     */
    fun isValidPolygon(drawnPolygon: ArrayList<LatLng>?): Boolean {
        if (drawnPolygon != null && drawnPolygon.size > 3) {
            return true
        }
        ToastUtils.showToast(context, StringIds.invalid_polygon)
        binding.drawingCanvas.clearPolygon()
        binding.drawingCanvas.startDrawing()
        return false
    }

    override fun onWindowShowStarted(infoWindow: InfoWindow) {}

    /**
     * Only marker windows matter here. The marker's icon is reset, the manager drops its
     * selection, and selectedMarker is cleared only if it still points at this marker.
     */
    override fun onWindowHidden(infoWindow: InfoWindow) {
        if (infoWindow is MarkerItem) {
            val marker = infoWindow.marker
            polygonManager?.let {
                it.updateMarkerIcon(marker, false)
                it.removeSelectedMarker()
            }
            if (selectedMarker == marker) {
                selectedMarker = null
            }
        }
    }

    /**
     * Waits for the map-loaded callback before fitting the bounds with 50 px padding. The duration
     * of 0 means an animated move falls back to 2000 ms.
     */
    private fun moveCameraOnLoaded(bounds: LatLngBounds, animate: Boolean) {
        googleMap?.setOnMapLoadedCallback {
            mapFragment?.let {
                val mapView = it.requireView()
                val cameraUpdate =
                    CameraUpdateFactory.newLatLngBounds(bounds, mapView.width, mapView.height, 50)
                moveCamera(cameraUpdate, animate, 0)
            }
        }
    }

    /**
     * Results that arrive before onMapReady are dropped. Markers are drawn for the current zoom
     * before the holder is posted.
     */
    open fun onMarkerResultReceived(result: MapMarkerResult) {
        if (polygonManager == null) {
            return
        }
        onBeforeRender(result)
        polygonManager?.renderMarkers(requireContext(), result, currentZoom())
        finishMarkerUpdate(result)
    }

    /**
     * Does nothing while the listener reports the map as enabled. Otherwise it hides the active
     * window, if one is showing, and clears the pin selection in the view model.
     */
    open fun closeInfoWindow() {
        if (listener != null && listener!!.isMapEnabled) {
            return
        }
        val infoWindow = activeInfoWindow
        if (infoWindow != null) {
            infoWindowManager?.hide(infoWindow, false)
            viewModel.clearPinSelection()
        }
    }

    override fun onWindowShown(infoWindow: InfoWindow) {
        // activeInfoWindow tracks the window on screen; it is cleared as soon as hiding starts so
        // closeInfoWindow does not hide it twice.
        this.activeInfoWindow = infoWindow
    }

    override fun onWindowHideStarted(infoWindow: InfoWindow) {
        this.activeInfoWindow = null
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): MapSearchBinding {
        return MapSearchBinding.inflate(inflater, container, false)
    }

    override fun observeViewModel() {
        // Command events arrive wrapped in resources and run through handleResource; the observers
        // further down pass the values straight on.
        viewModel.getApplyMapStyleEvent().observe(this) { resource ->
            handleResource(resource!!) {
                applyMapStyle()
            }
        }
        viewModel.getClearPolygonsEvent().observe(this) { resource ->
            handleResource(resource!!) {
                clearAllPolygons()
            }
        }
        viewModel.getShowPendingPinEvent().observe(this) { resource ->
            handleResource(resource!!) {
                showPendingPin()
            }
        }
        viewModel.getResetSelectionEvent().observe(this) { resource ->
            handleResource(resource!!) {
                resetSelection()
            }
        }
        viewModel.getResetAllEvent().observe(this) { resource ->
            handleResource(resource!!) {
                resetAll()
            }
        }
        viewModel.getClearMapStateEvent().observe(this) { resource ->
            handleResource(resource!!) {
                clearMapState()
            }
        }
        viewModel.getInitMapEvent().observe(this) { resource ->
            handleResource(resource!!) {
                initMap()
            }
        }
        viewModel.getShowRightPanelEvent().observe(this) { resource ->
            handleResource(resource!!) {
                onRightPanelRequested()
            }
        }
        viewModel.getHideRightPanelEvent().observe(this) { resource ->
            handleResource(resource!!) {
                hideRightPanelIfReady()
            }
        }
        viewModel.getMapPolygon().observe(this) { mapPolygon ->
            addMapPolygon(mapPolygon!!)
        }
        viewModel.getDrawnPolygon().observe(this) { polygon ->
            applyDrawnPolygon(polygon!!)
        }
        // The first item is the coordinate list to fit and the second is the animate flag.
        viewModel.getMoveToBounds().observe(this) { pair ->
            moveToBounds(
                pair.first!!,
                pair.second!!
            )
        }
        // Location, zoom (converted to Float) and animate flag, in that order.
        viewModel.getMoveToLocation().observe(this) { data ->
            moveToLocation(
                data.first!!.latitude, data.first!!.longitude,
                data.second!!.toFloat(), data.third!!
            )
        }
        viewModel.getCenterOnLocation().observe(this) { animate ->
            if (animate != null) {
                centerOnLocation(animate)
            }
        }
        viewModel.getMarkerResult().observe(this) { result ->
            onMarkerResultReceived(
                result!!
            )
        }
        viewModel.getSelectedMapPin()
            .observe(this) { mapPin -> openInfoWindow(mapPin) }
        // The first item is a numeric string resource id, narrowed to Int; the second is the
        // cause.
        viewModel.getError().observe(this) { data ->
            showError(
                data.first!!.toInt(), data.second!!
            )
        }
        // Requests for the current map state
        viewModel.getMapBoundsRequest().observe(this) { request ->
            val bounds = mapBounds
            // Before the map is ready the bounds are null and the request gets no answer.
            if (bounds != null) {
                dispatchResultValue(request!!, bounds)
            }
        }
        viewModel.getZoomRequest().observe(this) { request ->
            dispatchResultValue(request!!, currentZoom())
        }
        viewModel.getSearchPolygonRequest().observe(this) { request ->
            dispatchResultValue(request!!, searchPolygon)
        }
        viewModel.getMapMovedRequest().observe(this) { request ->
            dispatchResultValue(request!!, isMapMoved)
        }
        viewModel.getHasPolygonRequest().observe(this) { request ->
            dispatchResultValue(request!!, hasPolygon())
        }
        viewModel.getPolygonCoordinatesRequest().observe(this) { request ->
            dispatchResultValue(request!!, getPolygonCoordinates())
        }
        viewModel.getMapReadyRequest().observe(this) { request ->
            dispatchResultValue(request!!, isMapReady())
        }
        viewModel.getHasPendingPinRequest().observe(this) { request ->
            dispatchResultValue(request!!, hasPendingMapPin())
        }
    }

    /**
     * Null until the map is ready. A drawn polygon's coordinates take priority over the visible
     * screen area.
     */
    open val mapBounds: MapBounds?
        get() {
            if (!isMapReady()) return null
            return if (hasPolygon()) {
                polygonManager?.getPolygon()?.coordinates?.let { MapBounds(it) }
            } else {
                googleMap?.projection?.visibleRegion?.latLngBounds?.let {
                    MapBounds.fromLatLngCollection(it, false)
                }
            }
        }

    /**
     * Null until the map is ready. Reading it has a side effect: it records the current region as
     * lastVisibleRegion, so each read changes what the next one returns.
     */
    open val searchPolygon: SearchPolygon?
        get() {
            if (!isMapReady()) return null
            return if (hasPolygon()) {
                SearchPolygon(polygonManager?.getPolygon()!!.latLngs!!)
            } else {
                val visibleRegion: VisibleRegion? = googleMap?.projection?.visibleRegion
                val cameraPosition = lastCameraPosition
                // If the zoom matches the last synced camera, the shape spans the previous and
                // current regions; for example, a pan at zoom 14 after a sync at 14 gives both
                // regions. After a zoom change only the current region is used.
                val polygon = if (cameraPosition != null && cameraPosition.zoom == currentZoom()) SearchPolygon(
                    lastVisibleRegion, visibleRegion
                ) else SearchPolygon(visibleRegion)
                lastVisibleRegion = visibleRegion
                polygon
            }
        }

    open val isMapMoved: Boolean
        get() {
            // With a polygon, the map counts as moved when the overlay is not displayed or the
            // zoom changed since the polygon was shown.
            if (hasPolygon()) {
                if (polygonManager == null || !polygonManager!!.hasPolygonOverlay()) {
                    return true
                }
                return polygonManager?.isZoomChanged(currentZoom()) == true
            } else if (lastCameraPosition != null && lastCameraPosition == googleMap?.cameraPosition) {
                // False only when the camera equals the one recorded at the last sync; before any
                // sync, or after clearCameraState, this reports true.
                return false
            }
            return true
        }

    open fun applyMapStyle() {
        // The style comes from a raw resource, loaded with App.currentActivityHolder as the
        // context.
        googleMap?.setMapStyle(
            MapStyleOptions.loadRawResourceStyle(App.currentActivityHolder, RawResources.map_style)
        )
    }

    open fun clearAllPolygons() {
        polygonManager?.clearPolygons()
        polygonManager?.clearMapPolygons()
    }

    /**
     * Drives the draw button's three states. State 0 clears only when a polygon exists and reposts
     * the criteria on EventBus, which onSearchCriteriaChanged here also receives. State 1 starts
     * drawing and shows the one-time hint. State 2 shows the run-search hint and wipes the canvas.
     */
    override fun onStateToggled(currentState: Int) {
        if (polygonManager == null) {
            return
        }
        if (hasPolygon() && currentState == 0) {
            clearMapState()
            viewModel.setLoading(false)
            EventBus.getDefault().post(
                SearchCriteriaWithAgency(
                    viewModel.searchCriteria
                )
            )
        } else if (currentState == 1) {
            binding.drawingCanvas.startDrawing()
            showFirstUseHint()
        } else if (currentState == 2) {
            ToastUtils.showToast(context, getString(StringIds.run_search_hint))
            binding.drawingCanvas.clearPolygon()
        }
    }

    /**
     * The polygon's points replace the criteria's shape. When the polygon has no points, any shape
     * already in the criteria is drawn instead. The search is applied only if the manager holds a
     * polygon afterwards, which is never the case before onMapReady.
     */
    open fun applyDrawnPolygon(polygon: Polygon) {
        val searchCriteria = viewModel.searchCriteria
        val latLngs = polygon.latLngs
        if (latLngs != null) {
            val searchPolygon = ArrayList<Coordinates>()
            for (geoPoint in latLngs) {
                searchPolygon.add(Coordinates(geoPoint.latitude, geoPoint.longitude))
            }
            searchCriteria.searchPolygon = searchPolygon
        }
        if (searchCriteria.searchPolygon != null) {
            polygonManager?.setPolygon(Polygon(searchCriteria.searchPolygon!!))
        } else {
            polygonManager?.clearSelectedPolygon()
        }
        if (hasPolygon()) {
            viewModel.applySearchCriteria(searchCriteria)
            binding.uiSearchAreaBtn.setState(2)
        }
    }

    /**
     * Repeated calls set up the info window manager once and request the map only while none is
     * held.
     */
    open fun initMap() {
        if (infoWindowManager == null) {
            setupInfoWindowManager()
        }
        if (!isMapReady()) {
            mapFragment?.getMapAsync(this)
        }
    }

    @Subscribe
    fun showViewAll(event: ShowViewAllEvent?) {
        openSearchAreas()
    }

    protected open fun openSearchAreas() {
        val searchAreas = viewModel.getSearchAreas()
        if (searchAreas == null || searchAreas.isEmpty()) {
            ToastUtils.showToast(activity, App.getStringValue(StringIds.no_search_areas))
            return
        }
        // The clone keeps the view model's own criteria from gaining these areas and flags.
        val searchCriteria = viewModel.searchCriteria.clone() as SearchCriteria

        searchCriteria.searchAreas = searchAreas.toMutableList()
        // Areas replace any drawn shape, and the search is kept out of recents.
        searchCriteria.searchPolygon = null
        searchCriteria.excludeFromRecents = true
        ProviderRegistry.provider.openSearchResults(requireActivity(), searchCriteria)
    }

    open fun isMapReady(): Boolean {
        return googleMap != null
    }

    /**
     * Ignored before the map is ready; the animation length scales with the distance from the last
     * synced camera.
     */
    open fun moveToLocation(latitude: Double, longitude: Double, zoom: Float, animate: Boolean) {
        if (isMapReady()) {
            val cameraUpdate = CameraUpdateFactory.newLatLngZoom(LatLng(latitude, longitude), zoom)
            moveCamera(cameraUpdate, animate, calculateAnimationDuration(latitude, longitude))
        }
    }

    /**
     * Runs in order: close the panel and window, stop if this fragment's activity is finishing,
     * clear the markers, then report. A recoverable ServiceException handles itself; every other
     * error shows a dialog over App.activity.
     */
    open fun showError(messageId: Int, e: Throwable) {
        hideRightPanelIfReady()
        closeInfoWindow()
        val currentActivity = App.activity
        if (getActivity() != null && requireActivity().isFinishing) {
            return
        }
        polygonManager?.let {
            it.clearMarkers()
        }
        if (!currentActivity.isFinishing) {
            if (e is ServiceException) {
                if (e.isRecoverable()) {
                    e.handleError(requireContext())
                    return
                }
            }
            AlertDialog.Builder(currentActivity, StyleResources.alert_dialog).setTitle(StringIds.error_title)
                .setMessage(messageId)
                .setPositiveButton(StringIds.ok, null).show()
        }
    }

    /**
     * Without a map this returns DEFAULT_ZOOM, the value read from remote config.
     */
    open fun currentZoom(): Float {
        val cameraPosition = googleMap?.cameraPosition
        if (cameraPosition != null) {
            return cameraPosition.zoom
        }
        return DEFAULT_ZOOM
    }

    open fun hideRightPanelIfReady() {
        if (isBindingInitialized) {
            hideRightPanel()
        }
    }

    /**
     * Positive translationX slides both buttons right by one and a half times their width to hide
     * them, and 0 brings them back.
     */
    fun setControlsVisible(visible: Boolean) {
        binding.drawSearchFab.animate().translationX(if (visible) 0f else binding.drawSearchFab.width * 1.5f)
        binding.uiSearchAreaBtn.animate().translationX(if (!visible) binding.uiSearchAreaBtn.width * 1.5f else 0f)
    }

    /**
     * The pin must have a location or this throws. The pin is stored as pending before the
     * animated move to zoom 16, so showPendingPin can open it after the markers update.
     */
    fun focusOnPin(mapPin: IListingMapPin) {
        setPendingMapPin(mapPin)
        val latLong = mapPin.latLong!!
        moveToLocation(latLong.latitude, latLong.longitude, 16f, true)
    }

    /**
     * The pending pin is used once: it is cleared whether or not its marker was found. It must
     * have identifiers. With no matching marker, the manager selects the pin directly and the view
     * model marks it viewed.
     */
    open fun showPendingPin() {
        if (pendingMapPin != null) {
            closeInfoWindow()
            val marker = polygonManager?.findMarker(pendingMapPin!!.identifiers!!)
            if (marker != null) {
                onMarkerClick(marker)
            } else {
                polygonManager?.selectPin(pendingMapPin)
                viewModel.markPinViewed(pendingMapPin)
            }
            pendingMapPin = null
        }
    }

    /**
     * Does nothing before the map is ready or with no coordinates. The map fragment must have a
     * view. Padding is 50 dp converted to pixels.
     */
    open fun moveToBounds(bounds: List<Coordinates>, animate: Boolean) {
        if (!isMapReady() || CollectionUtils.isNullOrEmpty(bounds)) {
            return
        }
        val builder = LatLngBounds.Builder()
        for (coordinate in bounds) {
            builder.include(LatLng(coordinate.latitude, coordinate.longitude))
        }
        val latLngBounds = builder.build()
        val mapView = mapFragment?.requireView()!!
        val cameraUpdate = CameraUpdateFactory.newLatLngBounds(
            latLngBounds,
            mapView.measuredWidth,
            mapView.measuredHeight,
            DeviceUtils.dpToPx(50f).toInt()
        )
        try {
            // An unlaid-out map has zero size, so the move waits for the map-loaded callback.
            if (isMapLaidOut) {
                moveCamera(cameraUpdate, animate, null)
            } else {
                moveCameraOnLoaded(latLngBounds, animate)
            }
        } catch (e: IllegalStateException) {
            ErrorReporter.getInstance().logException(TAG, e)
            centerOnLocation(false)
        }
    }

    /**
     * Does nothing when the tracker has no location fix.
     */
    open fun centerOnLocation(animate: Boolean) {
        val location = locationTracker?.location
        if (location != null) {
            moveToLocation(location.latitude, location.longitude, DEFAULT_ZOOM, animate)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context !is IMapFragmentListener) {
            throw UnsupportedOperationException("context must implement IMapFragmentListener")
        }
        listener = context
    }

    override fun onCameraIdle() {
        listener?.let { it.onCameraIdle() }
    }

    override fun onCameraMoveStarted(reason: Int) {
        // Only user gestures close the window; programmatic camera moves keep it open.
        if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
            closeInfoWindow()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Criteria from a PageChangeHost host are stored only when the host has some.
        val host = activity
        if (host is PageChangeHost) {
            val searchCriteria: SearchCriteria? = host.getSearchCriteria()
            if (searchCriteria != null) {
                viewModel.storeSearchCriteria(searchCriteria)
            }
        }
    }

    /**
     * Builds the view and wires the drawing canvas and draw button to this fragment. The EventBus
     * registration here is undone in onDestroyView.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        inflateOverlay(inflater, view!!)
        retainInstance = true
        savedMapState = savedInstanceState
        mapFragment = childFragmentManager.findFragmentById(ViewIds.map_fragment) as SupportMapFragment?
        locationTracker = LocationService(requireActivity())
        binding.drawingCanvas.setPolygonCreatedListener(this)
        binding.uiSearchAreaBtn.setStateToggleClickListener(this)
        overlayContainer = view.findViewById(ViewIds.map_overlay_container)
        val size = Point()
        requireActivity().windowManager.defaultDisplay.getSize(size)
        val args = arguments
        if (args != null) {
            // The arguments are cleared after the pin is read, so the same pin is not applied
            // again when the view is rebuilt.
            setPendingMapPin(args.getParcelable<Parcelable>("MapSearchFragment.MARKER_HOLDER") as IListingMapPin?)
            args.clear()
        }
        if (App.activity is TabSavedActivity) {
            binding.frameMapMarkers.visibility = View.GONE
        }
        EventBus.getDefault().register(this)
        return view
    }

    /**
     * After this the map and info window manager are gone, so a new view needs initMap and
     * onMapReady again before any map call takes effect.
     */
    override fun onDestroyView() {
        locationTracker?.stop()
        locationTracker = null
        infoWindowManager = null
        googleMap = null
        clearCameraState()
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * googleMap is assigned before restoreCameraState, whose camera moves require isMapReady.
     * polygonManager exists before the view model is initialized and before any search task runs.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        if (infoWindowManager == null) {
            setupInfoWindowManager()
        }
        infoWindowManager?.onMapReady(googleMap)
        this.googleMap = googleMap

        // Disable Map Toolbar
        googleMap.uiSettings?.setMapToolbarEnabled(false)
        this.googleMap?.mapType = MapSearchPrefs.getMapTypeId(GoogleMap.MAP_TYPE_NORMAL)
        this.googleMap?.uiSettings?.isRotateGesturesEnabled = false

        // Set marker click listener
        this.googleMap?.setOnMarkerClickListener(this)
        polygonManager = this.googleMap?.let { PolygonMarkerManager(it) }
        viewModel.initialize()
        polygonManager?.setScaleIcons(viewModel.isMapPinsEnabled())
        restoreCameraState()
        // Inside TabSavedActivity the camera is synced immediately.
        if (isInTabSavedActivity) {
            syncCameraFromMap()
        }
    }

    /**
     * Returning false below high zoom leaves the tap to the map's default handling. At high zoom a
     * newly tapped marker is marked viewed and queued for reselection; tapping the selected marker
     * is consumed and does nothing else.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        if (selectedMarker == null || marker != selectedMarker) {
            if (!MarkerIconFactory.isHighZoom(currentZoom())) {
                return false
            }
            viewModel.markPinViewed(marker.tag as IListingMapPin?)
            pendingAction = Runnable { reselectMarker(marker) }
        }
        return true
    }

    override fun onPause() {
        super.onPause()
        binding.drawSearchFab.setOnClickListener(null)
    }

    /**
     * The location button's listener is set on resume and removed on pause, so it only acts while
     * the fragment is resumed.
     */
    override fun onResume() {
        super.onResume()
        updateControlVisibility()
        binding.drawSearchFab.setOnClickListener {
            centerOnUserLocation()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the camera centre, the criteria, the zoom and the selected pin, but only while the
        // map is ready.
        if (isMapReady()) {
            outState.putParcelable("MapSearchFragment.CENTER_POINT", googleMap?.cameraPosition?.target)
            outState.putParcelable("MapSearchFragment.SEARCH_CRITERIA", viewModel.searchCriteria)
            outState.putFloat("MapSearchFragment.ZOOM", currentZoom())
            outState.putParcelable(
                "MapSearchFragment.MARKER_HOLDER",
                viewModel.getSelectedMapPin().value as Parcelable?
            )
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // The camera centre key acts as the marker that a full camera state was saved.
        if (savedInstanceState != null && savedInstanceState.containsKey("MapSearchFragment.CENTER_POINT")) {
            centerPoint = savedInstanceState.getParcelable<LatLng>("MapSearchFragment.CENTER_POINT")
            zoom = savedInstanceState.getFloat("MapSearchFragment.ZOOM")
            pendingMapPin =
                savedInstanceState.getParcelable<Parcelable>("MapSearchFragment.MARKER_HOLDER") as IListingMapPin?
        }
    }

    @Subscribe
    fun onUserIdReset(event: UserIdResetEvent?) {
        resetMapState()
    }

    fun resetMapState() {
        resetSelection()
        viewModel.setLoading(false)
    }

    @Subscribe
    fun locationPermissionGranted(event: LocationPermissionGrantedEvent?) {
        centerOnLocation(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun favouriteUpdated(event: FavouriteUpdatedEvent) {
        val listingId = event.listingId
        if (listingId != null) {
            val ids = ArrayList<String>()
            ids.add(listingId)
            updateMarkerIcon(polygonManager?.findMarker(ids))
        }
    }

    /**
     * Without a saved centre, the first search task whose shouldRun is true runs. Otherwise the
     * camera jumps to the saved centre and zoom without animation, and moveCamera clamps zoom
     * above 16.5, and the pending pin is marked viewed.
     */
    fun restoreCameraState() {
        val center = centerPoint
        if (center == null) {
            for (task in searchTasks) {
                if (task.shouldRun()) {
                    task.run()
                    return
                }
            }
            return
        }
        moveToLocation(center.latitude, center.longitude, zoom, false)
        viewModel.markPinViewed(pendingMapPin)
    }

    fun centerOnUserLocation() {
        centerOnLocation(true)
    }

    /**
     * The listener may take over the pin. A window opens only for a supported pin type while this
     * fragment is still usable.
     */
    open fun openInfoWindow(pin: IListingMapPin?) {
        if (pin == null) {
            return
        }
        if (listener != null && listener!!.onMapPinClicked(pin)) {
            return
        }
        val fragment = createInfoFragment(pin)
        if (fragment == null || isFragmentUnusable()) {
            return
        }
        fragment.setCloseListener(object : CloseableFragment.CloseListener {
            override fun onClose() {
                closeInfoWindow()
            }
        })
        showMarkerInfoWindow(pin.key, fragment as Fragment)
    }

    /**
     * Does nothing when no marker matches the key. Otherwise it selects the marker and toggles its
     * window, offset by the marker bitmap size at the current zoom.
     */
    private fun showMarkerInfoWindow(mapPinKey: Int, infoWindowFragment: Fragment) {
        val marker = polygonManager?.getMarker(mapPinKey)
        if (marker != null) {
            selectMarker(marker)
            val markerSpecification = InfoWindow.MarkerSpecification(
                0,
                MarkerIconFactory.getBitmapSize(MarkerInfo(0, currentZoom(), 0))
            )
            val infoWindowItem = MarkerItem(marker, markerSpecification, infoWindowFragment)
            infoWindowManager?.toggle(infoWindowItem, true)
        }
    }

    @Subscribe
    fun goToSearchArea(event: SearchAreasHolder) {
        // The event's areas replace the criteria's areas before the view model is told and the
        // area search runs.
        viewModel.searchCriteria.searchAreas = (event.searchAreas as List<SearchArea>).toMutableList()
        viewModel.onAreasChanged()
        resetSelection()
        runAreaSearch(event.searchAreas as List<SearchArea>)
    }

    companion object {
        /**
         * Read from remote config once, when the companion object is first used.
         */
        private val DEFAULT_ZOOM: Float = RemoteConfigImpl.getInstance().mapSearchInteractiveZoomLevel

        private val TAG: String = MapSearchFragment2::class.java.name
    }
}

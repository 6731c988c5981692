/*
 * Runs a Google map on which the user picks search areas, and keeps the map, the view model and
 * the host activity in step. Map taps go to the view model as nearby-area lookups. The view
 * model's LiveData streams then drive camera moves, polygon drawing and removal, error dialogs and
 * the touch overlay. Drawn polygons are kept in polygonMap, keyed by SearchArea, and area changes
 * reach the host through MapSearchListener. Map setup is lazy: a loaded resource calls
 * initMapIfNeeded, which requests the map, and onMapReady installs the listeners before asking for
 * initial data.
 */
package com.seltazo.view.impl.map

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.collection.ArrayMap
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.TileOverlayOptions
import com.seltazo.App
import com.seltazo.core.exceptions.ServiceException
import com.seltazo.core.models.Coordinates
import com.seltazo.core.models.SearchArea
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.map.AreaInformation
import com.seltazo.core.models.map.AreaInformationChanged
import datastate.ParameterFactory
import com.seltazo.view.impl.BaseViewModelFragment
import app.config.RemoteConfigImpl
import app.ui.binding.MapOverlayBinding
import app.viewmodel3.MapViewModelFactory
import app.search4.LocationPermissionGrantedEvent
import app.search4.SearchAreasClearedEvent
import app.service.LocationService
import app.service.LocationTracker
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import reporting.ErrorReporter
import com.seltazo.R
import app.util.CollectionUtils
import app.util.DeviceUtils
import app.util.MapHelper
import app.util.MapSearchPrefs
import app.search2.SearchMapViewModel

/**
 * The fragment is itself the map-ready callback and the click, camera and polygon-click listener;
 * onMapReady registers it for each of these.
 */
@SuppressLint("NonConstantResourceId")
class MapAreaSearchFragment : BaseViewModelFragment<SearchMapViewModel, MapOverlayBinding>(), OnMapReadyCallback,
    GoogleMap.OnMapClickListener, GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveListener, GoogleMap.OnPolygonClickListener {

    private var pinView: View? = null
    private var hintView: View? = null
    private var savedState: Bundle? = null
    private var savedZoom = 0f
    private var savedCenter: LatLng? = null

    /**
     * Created in onCreateView and stopped and nulled in onDestroy; moveToCurrentLocation
     * dereferences it with !!, so that call is only valid between those two points.
     */
    private var locationClient: LocationTracker? = null

    /**
     * Holds areas restored from the saved bundle until initMapIfNeeded hands them to the view
     * model; it is then nulled so they are restored only once.
     */
    private var savedSearchAreas: ArrayList<SearchArea>? = null
    /**
     * The last tapped point, kept so the touch overlay can follow it while the camera moves;
     * hideOverlayAndClearTap resets it.
     */
    private var tappedLatLng: LatLng? = null
    /**
     * The integer zoom level at the last camera idle; fractional changes inside one level, such as
     * 12.3 to 12.8, both give 12 and leave it unchanged.
     */
    private var lastCameraZoom: Int? = null

    /**
     * Set in onAttach and cleared in onDetach, so callbacks posted later use a safe call.
     */
    private var listener: MapSearchListener? = null

    /**
     * lateinit, so it must be assigned before createViewModel runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelProviderFactory: MapViewModelFactory

    private var mapFragment: SupportMapFragment? = null
    /**
     * Non-null exactly while the map is usable; isMapReady and most camera methods test this
     * field.
     */
    private var googleMap: GoogleMap? = null

    // Map polygons drawn for each selected search area
    private val polygonMap = ArrayMap<SearchArea?, List<Polygon>>()

    /**
     * The host must implement MapSearchListener; any other host makes attaching fail with a
     * RuntimeException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is MapSearchListener) {
            this.listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    /**
     * Registration is guarded because onStart registers as well, and EventBus rejects a second
     * registration of the same subscriber. Without a criteria argument, the view model gets
     * SearchCriteria(1).
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        viewModel.setSearchCriteria(arguments?.getParcelable<SearchCriteria>(ARG_SEARCH_CRITERIA) ?: SearchCriteria(1))
    }

    override fun createViewModel(): SearchMapViewModel {
        return ViewModelProvider(this, viewModelProviderFactory)[SearchMapViewModel::class.java]
    }

    /**
     * attachToParent is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): MapOverlayBinding {
        return MapOverlayBinding.inflate(inflater, container, false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        locationClient = LocationService(requireActivity())
        pinView = inflater.inflate(R.layout.map_pin, null)
        hintView = inflater.inflate(R.layout.map_hint, null)
        savedState = savedInstanceState

        // onSaveInstanceState writes the map point only together with zoom and areas, so checking
        // that one key is enough to read all three.
        if (savedInstanceState != null && savedInstanceState.containsKey(ARG_MAP_POINT)) {
            savedCenter = savedInstanceState.getParcelable(ARG_MAP_POINT)
            savedZoom = savedInstanceState.getFloat(ARG_ZOOM)
            savedSearchAreas = savedInstanceState.getParcelableArrayList(ARG_AREAS)
        }
        // The child SupportMapFragment is looked up only while the field is still null.
        if (mapFragment == null) {
            mapFragment = childFragmentManager.findFragmentById(R.id.map_fragment) as SupportMapFragment?
        }
        return view
    }

    /**
     * Location updates stop and the idle listener is detached before the map reference is dropped,
     * so no camera callback reaches a destroyed fragment.
     */
    override fun onDestroy() {
        locationClient?.stop()
        locationClient = null

        googleMap?.run {
            setOnCameraIdleListener(null)
            googleMap = null
        }

        super.onDestroy()
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Animates to the device's last known location once permission is granted; if none is known
     * yet, nothing moves.
     */
    @Subscribe
    fun onLocationPermissionGrantedEvent(event: LocationPermissionGrantedEvent?) {
        moveToCurrentLocation(true)
    }

    /**
     * All drawn polygons are removed from the map first, then the view model forgets the
     * selection.
     */
    @Subscribe
    fun onSearchAreasClearedEvent(event: SearchAreasClearedEvent?) {
        clearPolygons(polygonMap)
        viewModel.clearSelection()
    }

    /**
     * The tap is remembered for the overlay, and the lookup uses the current zoom so the view
     * model can size its search to the visible scale.
     */
    override fun onMapClick(latLng: LatLng) {
        tappedLatLng = latLng
        viewModel.loadNearbyAreas(latLng.latitude, latLng.longitude, getCurrentZoom().toDouble())
    }

    /**
     * The map is stored first so isMapReady is true for anything loadInitialData triggers.
     * Listeners are also set before that call, so its results and the camera events reach this
     * fragment. Rotation gestures are turned off.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        MapHelper.prepare(requireContext(), view)
        googleMap.mapType = MapSearchPrefs.getMapTypeId(GoogleMap.MAP_TYPE_NORMAL)
        googleMap.uiSettings.isRotateGesturesEnabled = false
        googleMap.setMapStyle(
            MapStyleOptions.loadRawResourceStyle(
                App.appContext, R.raw.style_json
            )
        )
        val tileProvider = TileUrlFactory.instance.createTileProvider()
        googleMap.addTileOverlay(TileOverlayOptions().tileProvider(tileProvider))
        googleMap.setOnCameraIdleListener(this)
        googleMap.setOnMapClickListener(this)
        googleMap.setOnCameraMoveListener(this)
        googleMap.setOnPolygonClickListener(this)

        viewModel.loadInitialData()
    }

    /**
     * The add button only reacts while resumed; onResume reattaches it to recenter on the device
     * location.
     */
    override fun onPause() {
        super.onPause()
        binding.addButton.setOnClickListener(null)
    }

    /**
     * The polygon tag is the AreaInformation set in addAreaPolygons. When the view model confirms
     * the deselection, the click is handled as change type 2 (removal) with search on. The area's
     * polygons go and the host hears of it.
     */
    override fun onPolygonClick(polygon: Polygon) {
        val searchArea = (polygon.tag as AreaInformation?)?.searchArea
        if (viewModel.deselectArea(searchArea)) {
            onAreaInformationChanged(polygon.tag as AreaInformation, 2, true, false, true)
        }
    }

    override fun onResume() {
        super.onResume()
        binding.addButton.setOnClickListener { recenterToLocation() }
    }

    /**
     * State is only written when the map is ready and has a camera position; the three keys are
     * read back together in onCreateView.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (isMapReady() && googleMap?.cameraPosition != null) {
            val latLng = googleMap?.cameraPosition?.target ?: return
            outState.putParcelable(ARG_MAP_POINT, googleMap?.cameraPosition?.target)
            outState.putFloat(ARG_ZOOM, getCurrentZoom())
            outState.putParcelableArrayList(ARG_AREAS, viewModel.selectedAreas)
        }
    }

    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Only records the integer zoom level, returning early when the level has not changed since
     * the last idle.
     */
    override fun onCameraIdle() {
        if (!isMapReady()) return
        if (lastCameraZoom != null && lastCameraZoom == getCurrentZoom().toInt()) {
            return
        }
        lastCameraZoom = getCurrentZoom().toInt()
    }

    /**
     * On each camera move, the tapped geographic point is re-projected to screen pixels so the
     * visible touch overlay stays pinned to it.
     */
    override fun onCameraMove() {
        tappedLatLng?.let {
            googleMap?.projection?.let { projection ->
                if (binding.touchOverlay.isVisible) {
                    binding.touchOverlay.updatePosition(projection.toScreenLocation(it))
                }
            }
        }
    }

    /**
     * Falls back to DEFAULT_ZOOM, read from remote config, while no map exists.
     */
    fun getCurrentZoom(): Float = googleMap?.cameraPosition?.zoom ?: DEFAULT_ZOOM

    private fun recenterToLocation() {
        moveToCurrentLocation(true)
    }

    /**
     * Returns true only when the area had at least one polygon. An entry holding an empty list
     * stays in the map and gives false.
     */
    private fun removeAreaPolygons(polygonMap: ArrayMap<SearchArea?, List<Polygon>>, area: SearchArea?): Boolean {
        val polygons = polygonMap[area]
        if (polygons != null && polygons.isNotEmpty()) {
            removePolygons(polygons)
            polygonMap.remove(area)
            return true
        }
        return false
    }

    private fun removePolygons(polygons: List<Polygon>) {
        for (mapPolygon in polygons) {
            mapPolygon.remove()
        }
    }

    /**
     * Polygons are removed only when the view model confirms the area was deselected.
     */
    private fun removeSearchArea(searchArea: SearchArea) {
        if (viewModel.deselectArea(searchArea)) {
            removeAreaPolygons(polygonMap, searchArea)
        }
    }

    /**
     * Collects every area's polygons into one list, removes each from the map, then empties
     * polygonMap so later adds are not skipped as duplicates.
     */
    private fun clearPolygons(polygonMap: ArrayMap<SearchArea?, List<Polygon>>) {
        val polygons: ArrayList<Polygon> = arrayListOf()
        for (areaPolygons in polygonMap.values) {
            polygons.addAll(polygons.size, areaPolygons)
        }
        removePolygons(polygons)
        polygonMap.clear()
    }

    fun getSelectedSearchAreas(): ArrayList<SearchArea> = viewModel.selectedAreas

    fun selectSearchAreas(searchAreas: List<SearchArea>, animate: Boolean) {
        // The areas join the selection that getSelectedSearchAreas hands back, which the host may
        // now confirm; then the map shows them.
        viewModel.storeSearchAreas(searchAreas)
        // The host is told only for a non-empty list, but showSearchAreas is called either way.
        if (searchAreas.isNotEmpty()) notifyListChanged(true)
        viewModel.showSearchAreas(searchAreas, animate)
    }

    /**
     * Used when the map frame has no width yet. The bounds update is built once the map has loaded
     * and the frame has a size, with 200 pixels of padding, and always animates over 2000 ms. It
     * is skipped if the binding is gone by then.
     */
    private fun moveToBoundsWhenLoaded(bounds: LatLngBounds) {
        googleMap?.setOnMapLoadedCallback(GoogleMap.OnMapLoadedCallback {
            if (!isBindingInitialized) {
                return@OnMapLoadedCallback
            }
            val cameraUpdate = CameraUpdateFactory.newLatLngBounds(
                bounds, binding.mapFrame.width, binding.mapFrame.height, DEFAULT_MAP_PADDING
            )
            applyCameraUpdate(cameraUpdate, true, CAMERA_UPDATE_DELAY)
        })
    }

    /**
     * Fits the camera to the area with the 90 dp default padding; it does nothing with no map or
     * no coordinates.
     */
    fun showSearchAreaBounds(coordinateBounds: List<Coordinates>, animate: Boolean) {
        if (!isMapReady() || CollectionUtils.isEmpty(coordinateBounds)) {
            return
        }
        fitCameraToBounds(coordinateBounds, animate, DEFAULT_MAP_PADDING_DP)
    }

    /**
     * The frame width is zero until layout has run.
     */
    private fun hasMapWidth() = binding.mapFrame.width != 0

    /**
     * Animated moves use the given duration or 2000 ms. Only non-animated moves are capped: if the
     * resulting zoom is above 16.5, a second move sets it to 16.0.
     */
    private fun applyCameraUpdate(cameraUpdate: CameraUpdate, animate: Boolean, animateDuration: Int?) {
        if (animate) {
            googleMap?.animateCamera(cameraUpdate, animateDuration ?: CAMERA_UPDATE_DELAY, null)
        } else {
            googleMap?.moveCamera(cameraUpdate)
            if (getCurrentZoom() > MAX_CAMERA_UPDATE_ZOOM_LEVEL) {
                val cameraUpdateZoom = CameraUpdateFactory.zoomTo(CAMERA_UPDATE_ZOOM_LEVEL)
                googleMap?.moveCamera(cameraUpdateZoom)
            }
        }
    }

    /**
     * Bounds include every coordinate, and padding is converted from dp to pixels. With a single
     * coordinate, the bounds collapse to a point, so a non-animated fit ends at the 16.0 cap.
     * Before layout, the move is deferred through moveToBoundsWhenLoaded.
     */
    fun fitCameraToBounds(coordinateBounds: List<Coordinates>, animate: Boolean, padding: Int) {
        if (!isMapReady() || CollectionUtils.isEmpty(coordinateBounds)) {
            return
        }
        val boundsBuilder = LatLngBounds.Builder()
        for (coordinates in coordinateBounds) {
            boundsBuilder.include(LatLng(coordinates.latitude, coordinates.longitude))
        }
        val bounds = boundsBuilder.build()
        val cameraUpdate = CameraUpdateFactory.newLatLngBounds(
            bounds, binding.mapFrame.measuredWidth, binding.mapFrame.measuredHeight, DeviceUtils.dpToPx(padding.toFloat()).toInt()
        )
        // The Maps SDK throws IllegalStateException when the padding leaves no room for the
        // bounds. The catch then jumps to the device location without animation.
        try {
            if (hasMapWidth()) {
                applyCameraUpdate(cameraUpdate, animate, null)
            } else {
                moveToBoundsWhenLoaded(bounds)
            }
        } catch (exception: IllegalStateException) {
            // Map is too small for the given bounds and padding
            moveToCurrentLocation(false)
        }
    }

    /**
     * Centers on the point at the given zoom; animated moves take 2000 ms, and it does nothing
     * before the map is ready.
     */
    fun moveToLatLngZoom(latitude: Double, longitude: Double, zoom: Float, animate: Boolean) {
        if (!isMapReady()) {
            return
        }
        val cameraUpdate = CameraUpdateFactory.newLatLngZoom(LatLng(latitude, longitude), zoom)
        applyCameraUpdate(cameraUpdate, animate, CAMERA_UPDATE_DELAY)
    }

    fun moveToCurrentLocation(animate: Boolean) {
        // Returns quietly when the tracker has no fix yet, with the default zoom used otherwise.
        val lastLocation = locationClient!!.location ?: return
        moveToLatLngZoom(lastLocation.latitude, lastLocation.longitude, DEFAULT_ZOOM, animate)
    }

    fun isMapReady() = googleMap != null

    /**
     * Two LiveData streams call this. Saved areas are passed on only the first time, since the
     * field is then nulled, and the map is only requested while it is not ready.
     */
    fun initMapIfNeeded() {
        savedSearchAreas?.let { selectedAreas ->
            viewModel.storeSearchAreas(selectedAreas)
            savedSearchAreas = null
        }
        if (!isMapReady()) {
            mapFragment?.getMapAsync(this)
        }
    }

    /**
     * Hides the bottom panel and touch overlay and forgets the tap, run through the debouncer.
     */
    fun resetSelection() {
        debouncer?.execute {
            hideOverlayAndClearTap()
        }
    }

    /**
     * The selection is reset first. Nothing is shown if this fragment's activity or the app's
     * current activity is finishing. Recoverable ServiceExceptions handle themselves; any other
     * error opens a dialog with the given message resource on the current activity.
     */
    fun showError(errorMessage: Int, throwable: Throwable) {
        resetSelection()
        val currentActivity = App.currentActivityHolder
        if (activity != null && requireActivity().isFinishing) return
        if ((currentActivity as Activity).isFinishing) return
        if (throwable is ServiceException && throwable.isRecoverable()) {
            throwable.handleError(requireContext())
        } else {
            AlertDialog.Builder(currentActivity, R.style.AlertDialogTheme)
                .setTitle(R.string.error_title)
                .setMessage(errorMessage)
                .setPositiveButton(R.string.ok, null)
                .show()
        }
    }

    fun scheduleMapRefresh() {
        debouncer?.execute {
            updateTouchOverlay()
        }
    }

    /**
     * The overlay is shown only with a tapped point and a projection, but the bottom panel is made
     * visible either way.
     */
    private fun updateTouchOverlay() {
        if (!isBindingInitialized) return
        if (tappedLatLng != null && googleMap != null && googleMap!!.projection != null) {
            val screenLocation = googleMap!!.projection.toScreenLocation(tappedLatLng!!)
            binding.touchOverlay.show(screenLocation)
        }
        binding.bottomPanel.visibility = View.VISIBLE
    }

    private fun hideOverlayAndClearTap() {
        if (isBindingInitialized) {
            binding.bottomPanel.visibility = View.GONE
            binding.touchOverlay.hide()
        }
        tappedLatLng = null
    }

    /**
     * Only the first area is used, so the list must not be empty. Type 1 loads details when the
     * location has a valid lat/long, and selects and shows the areas only when animate is true.
     * Any other type deselects the area.
     */
    public fun handleSearchAreaSelection(areas: List<SearchArea>, selectionType: Int, animate: Boolean) {
        if (selectionType == 1) {
            val areasById = areas[0]
            if (areasById.location?.hasValidLatLong() == true) {
                viewModel.loadAreaDetails(areasById)
            }
            if (animate) {
                selectSearchAreas(areas, true)
            }
        } else {
            removeSearchArea(areas[0])
        }
    }

    /**
     * Returns early on a null or empty list; each entry is drawn through addAreaPolygons, which
     * skips areas already drawn.
     */
    fun addAreaInformationList(areaInformationList: List<AreaInformation>) {
        if (CollectionUtils.isEmpty(areaInformationList)) return
        for (areaInformation in areaInformationList) {
            addAreaPolygons(areaInformation)
        }
    }

    /**
     * Change type 2 removes the area's polygons and any other type draws them. The host callback
     * is posted to the main looper, so it runs after the current work even when called on the main
     * thread.
     */
    public fun onAreaInformationChanged(areaInformation: AreaInformation, changeType: Int, didInsert: Boolean, animate: Boolean, search: Boolean) {
        if (changeType == 2) {
            removeAreaPolygons(polygonMap, areaInformation.searchArea)
        } else {
            addAreaPolygons(areaInformation)
        }

        if (search) {
            Handler(Looper.getMainLooper()).post {
                listener?.onAreaSelected(areaInformation.searchArea, changeType, didInsert)
            }
        }
    }

    /**
     * Nothing is drawn without a map, and each area is drawn at most once. Every
     * polygon-with-holes becomes one clickable map polygon tagged with its AreaInformation for
     * onPolygonClick. A NullPointerException from addPolygon is logged with the area name and
     * points, and that polygon is skipped. The entry is stored even when empty, so the area is not
     * retried.
     */
    private fun addAreaPolygons(areaInformation: AreaInformation) {
        googleMap ?: return
        if (!polygonMap.containsKey(areaInformation.searchArea)) {
            val newPolygons: MutableList<Polygon> = ArrayList()

            if (!CollectionUtils.isEmpty(areaInformation.polygons)) {
                for (polygonWithHoles in areaInformation.polygons!!) {
                    val polygonOptions = PolygonOptions()
                        .addAll(polygonWithHoles.latLngs)
                        .strokeWidth(SELECTED_BORDER_WIDTH)
                        .strokeColor(ResourcesCompat.getColor(resources, R.color.polygon_stroke, context?.theme))
                        .clickable(true)
                        .fillColor(ResourcesCompat.getColor(resources, R.color.polygon_fill, context?.theme))

                    for (hole in polygonWithHoles.holes) {
                        polygonOptions.addHole(hole.latLngs)
                    }

                    try {
                        val polygon: Polygon? = googleMap?.addPolygon(polygonOptions)
                        polygon?.tag = areaInformation
                        polygon?.let {
                            newPolygons.add(it)
                        }
                    } catch (exception: NullPointerException) {
                        ErrorReporter.getInstance().logMessage("Search Area - ${areaInformation.searchArea?.fullName()} : Polygon - ${polygonWithHoles.latLngs}", "AREA_POLYGON", context)
                        ErrorReporter.getInstance().report(exception)
                    }
                }
            }
            polygonMap.put(areaInformation.searchArea, newPolygons)
        }
    }

    /**
     * Uses !!, so it needs an attached host.
     */
    public fun notifyListChanged(listDidChanged: Boolean) {
        listener!!.onListChangedRequested(listDidChanged)
    }

    /**
     * Every observer is tied to the fragment's lifecycle; each stream's value is cast to the shape
     * its handler expects, such as a Pair of message resource and Throwable for errors.
     */
    override fun observeViewModel() {
        viewModel.searchAreasLiveData.observe(this, Observer { d ->
            handleResource(d as ParameterFactory<*>) { initMapIfNeeded() }
        })

        viewModel.errorLiveData.observe(this, Observer {
            it as Pair<Int, Throwable>; showError(it.first, it.second)
        })

        viewModel.areaInfoEmptyLiveData.observe(this, Observer {
            handleResource(it as ParameterFactory<*>) { resetSelection() }
        })

        viewModel.loadingLiveData.observe(this, Observer {
            handleResource(it as ParameterFactory<*>) { scheduleMapRefresh() }
        })

        viewModel.selectionLiveData.observe(this, Observer {
            it as Pair<List<Coordinates>, Boolean>; showSearchAreaBounds(it.first, it.second)
        })

        viewModel.markerLiveData.observe(this, Observer {
            it as Triple<Coordinates, Float, Boolean>; moveToLatLngZoom(it.first.latitude, it.first.longitude, it.second, it.third)
        })

        viewModel.emptyLiveData.observe(this, Observer {
            if (it != null) moveToCurrentLocation(it as Boolean)
        })

        viewModel.areaChangedLiveData.observe(this, Observer {
            it as AreaInformationChanged; onAreaInformationChanged(it.areaInformation, it.changeType, it.listHasChanged, it.moveToArea, it.changeViaMap)
        })

        viewModel.criteriaChangedLiveData.observe(this, Observer {
            if (it != null) notifyListChanged(it as Boolean)
        })

        viewModel.areaInfoListLiveData.observe(this, Observer {
            addAreaInformationList(it as List<AreaInformation>)
        })

        viewModel.loadedLiveData.observe(this, Observer { d ->
            handleResource(d as ParameterFactory<*>) { initMapIfNeeded() }
        })
    }

    /**
     * Implemented by the host activity: onAreaSelected gets the area, change type and insert flag;
     * onListChangedRequested gets whether the list changed.
     */
    interface MapSearchListener {
        public fun onAreaSelected(area: SearchArea?, changeType: Int, changeReturned: Boolean)
        public fun onListChangedRequested(listDidChange: Boolean)
    }

    companion object {
        private const val ARG_SEARCH_CRITERIA = "SearchCriteria"
        private const val ARG_MAP_POINT = "SearchAreasActivity.CENTER_POINT"
        private const val ARG_ZOOM = "SearchAreasActivity.ZOOM"
        private const val ARG_AREAS = "SearchAreasActivity.SEARCH_AREAS"

        /**
         * Given in dp and converted in fitCameraToBounds, while DEFAULT_MAP_PADDING is passed as
         * raw pixels.
         */
        private const val DEFAULT_MAP_PADDING_DP = 90
        private const val DEFAULT_MAP_PADDING = 200
        private const val CAMERA_UPDATE_DELAY = 2000
        /**
         * Read from remote config once, when the companion is initialized.
         */
        private val DEFAULT_ZOOM = RemoteConfigImpl.getInstance().dimenPadding
        private const val SELECTED_BORDER_WIDTH = 6f

        /**
         * A non-animated move that ends above 16.5 is pulled back to 16.0.
         */
        private const val CAMERA_UPDATE_ZOOM_LEVEL = 16.0f
        private const val MAX_CAMERA_UPDATE_ZOOM_LEVEL = 16.5f

        /**
         * The criteria travel in the arguments bundle, so onCreate can read them again after the
         * fragment is recreated.
         */
        fun newInstance(defaultSearchCriteria: SearchCriteria): MapAreaSearchFragment {
            val args = Bundle()
            args.putParcelable(ARG_SEARCH_CRITERIA, defaultSearchCriteria)
            val fragment = MapAreaSearchFragment()
            fragment.arguments = args
            return fragment
        }
    }
}

/*
 * Shows one place on a Google map and, when remote config enables travel time, lets the user add
 * waypoints and see a route with its duration, distance and description. The place comes from
 * intent extras. If no coordinates were passed but a full address was, loadLocation geocodes that
 * address in the background and then places the marker and loads the travel-time model. View-model
 * LiveData streams drive route drawing, result resets and waypoint filling, while EventBus
 * subscribers add, refresh or toggle destinations. The map arrives later through onMapReady, so
 * the map helpers check googleMap for null, and the location, results and satellite flags are
 * state that both paths read.
 */
package com.seltazo.view.impl

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.database.DataSetObserver
import android.location.Address
import android.location.Geocoder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.TileOverlayOptions
import com.seltazo.App
import com.seltazo.core.models.Coordinates
import com.seltazo.core.models.travelTime.Leg
import com.seltazo.core.models.travelTime.TravelTimeLocation
import com.seltazo.core.models.travelTime.TravelTimeSummary
import com.seltazo.view.impl.map.TileUrlFactory
import app.adapters.TravelTimeAdapter
import app.core.AsyncTaskRunner
import callbacks.ActionCallback
import androidx.core.content.res.ResourcesCompat
import app.config.RemoteConfigImpl
import app.ui.binding.MainScreenBinding
import org.greenrobot.eventbus.Subscribe
import app.search4.SavedSearchChange
import app.search4.TravelTimeLeaveTimeEvent
import reporting.ErrorReporter
import com.seltazo.R
import datastate.ParameterFactory
import datastate.Resource
import app.search2.ListingDetailsTravelTimeViewModel
import app.util.CollectionUtils
import app.util.DeviceUtils
import app.util.DialogUtils
import app.util.IntentHelper
import app.util.TextFormatter2
import app.viewmodel3.MapViewModelFactory
import java.util.Locale

/**
 * Hosts the map, the header rows and the waypoint footer from MainScreenBinding; satellite mode
 * and results visibility are carried across recreation with the saved-state keys in the companion.
 */
@SuppressLint("NonConstantResourceId")
class LocationActivity : ViewModelActivity<ListingDetailsTravelTimeViewModel, MainScreenBinding>(), OnMapReadyCallback {

    /**
     * Must be assigned before createViewModel runs; reading an unassigned lateinit property throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelProviderFactory: MapViewModelFactory

    /**
     * Listing coordinates, taken from the intent or filled in by background geocoding; null until
     * one of those succeeds, which is why the readers check it first.
     */
    private var location: Coordinates? = null
    private var supportMapFragment: SupportMapFragment? = null
    /**
     * Null until onMapReady; the map helpers return early or use ?. while it is null.
     */
    private var googleMap: GoogleMap? = null
    private var address: String? = null
    /**
     * Restored from saved state and applied in onMapReady to choose the satellite or normal map
     * type.
     */
    private var satelliteView: Boolean = false
    /**
     * Holds the value saved by the previous instance; the live visibility is read from
     * overlayFrame through isResultsVisible.
     */
    private var travelTimeResultsVisible: Boolean = false
    /**
     * True once a route summary has been shown and false after a reset; together with the
     * visibility flag it keeps onMapReady from re-centering the camera over a restored route.
     */
    private var travelTimeResultsHasData: Boolean = false
    /**
     * Stays null when travel time is disabled; the methods that use !! on it depend on the feature
     * being on.
     */
    private var wayPointAdapter: TravelTimeAdapter? = null
    /**
     * The route line and the leg markers now on the map; clearRoute removes both before a new
     * route is drawn and on reset.
     */
    private var routePolyline: Polyline? = null
    private val markers: MutableList<Marker> = ArrayList()
    private var fullAddress: String? = null
    /**
     * Kept so that showProgressDialog can tell whether a dialog is already visible and
     * dismissProgressDialog can close it.
     */
    private var progressDialog: ProgressDialog? = null

    /**
     * handleResource decides when the block runs; the summary is rendered only from inside that
     * callback.
     */
    private fun handleTravelTimeResource(resource: ParameterFactory<Pair<TravelTimeSummary, Boolean>>) {
        handleResource(resource) {
            showTravelTimeSummary(resource)
        }
    }

    /**
     * The pair holds the route summary and whether the camera should animate to the route.
     */
    private fun showTravelTimeSummary(resource: ParameterFactory<Pair<TravelTimeSummary, Boolean>>) {
        showTravelTimeResult(resource.data!!.first, resource.data!!.second)
    }

    /**
     * The Boolean payload is ignored; any value that handleResource delivers clears the results.
     */
    private fun observeResetTravelTime(resource: Resource<Boolean>) {
        handleResource(resource) { value ->
            onResetTravelTime(value)
        }
    }

    private fun onResetTravelTime(@Suppress("UNUSED_PARAMETER") value: Boolean) {
        resetTravelTimeResults()
    }

    /**
     * Any value that handleResource delivers fills the waypoint rows; the payload itself is
     * ignored.
     */
    private fun observeWayPointsUpdate(resource: Resource<Boolean>) {
        handleResource(resource) { value ->
            onWayPointsUpdate(value)
        }
    }

    private fun onWayPointsUpdate(@Suppress("UNUSED_PARAMETER") value: Boolean) {
        populateWayPoints()
    }

    /**
     * Returns early so a second dialog is not stacked when geocoding starts while one is still
     * showing.
     */
    private fun showProgressDialog() {
        if (progressDialog != null && progressDialog!!.isShowing) {
            return
        }
        progressDialog = DialogUtils.showProgressDialog(this, null, getString(R.string.progress_message))
    }

    /**
     * Flips the overlay state read from the view; showing it animates the camera.
     */
    private fun toggleTravelTimeResultsVisibility() {
        setResultsVisible(!isResultsVisible, true)
    }

    /**
     * Fills the adapter only once: if it already has rows nothing is added, otherwise it gets the
     * model's waypoints or, when there are none, one blank row for the user to fill.
     */
    private fun populateWayPoints() {
        viewModel.travelTimeModel?.let { travelTimeModel ->
            if (wayPointAdapter!!.count > 0) {
                return
            }

            if (travelTimeModel.hasWayPoints()) {
                viewModel.travelTimeModel?.wayPoints?.let { wayPointAdapter?.addLocations(it) }
            } else if (wayPointAdapter != null && wayPointAdapter?.count ?: 0 == 0) {
                wayPointAdapter?.addLocation(TravelTimeLocation(null, null))
            }
        }
    }

    // Called off the main thread; dialog and navigation updates are posted back to the UI thread.
    private fun getGeocodedAddress(): Address? {
        // Stays null when fullAddress is empty, so the caller gets null and no dialog callback is
        // posted from here.
        var addresses: List<Address>? = null
        try {
            if (!fullAddress.isNullOrEmpty()) {
                addresses = geocodeAddress()
                // Only closes the dialog; a match and an empty result list both count as finished.
                runOnUiThread { onGeocodeFinished() }
            }
        } catch (e: Exception) {
            // Any exception from the geocoder, such as an IOException, closes the dialog, leaves
            // the screen and shows a toast.
            ErrorReporter.instance.logException(e)
            runOnUiThread { onGeocodeFailed() }
        }

        // Takes the first match; an empty list gives null, so location stays unset.
        return addresses?.firstOrNull()
    }

    /**
     * Asks the platform Geocoder for at most one match for fullAddress in the device locale; this
     * call blocks until it returns.
     */
    private fun geocodeAddress(): List<Address>? {
        return if (!fullAddress.isNullOrEmpty()) {
            val geocoder = Geocoder(this, Locale.getDefault())
            geocoder.getFromLocationName(fullAddress!!, 1)
        } else {
            null
        }
    }

    private fun onGeocodeFinished() {
        dismissProgressDialog()
    }

    /**
     * Closes the dialog before leaving the screen, and the toast uses the application context so
     * it can still appear after the activity finishes.
     */
    private fun onGeocodeFailed() {
        dismissProgressDialog()
        onBackPressed()
        showToast()
    }

    private fun showToast() {
        Toast.makeText(
            applicationContext,
            "Location not found",
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Returns null for a missing or invalid location, so drawRoute leaves out the start point.
     */
    private fun toLatLng(location: TravelTimeLocation?): LatLng? {
        if (location == null || !location.isValid()) {
            return null
        }
        return location.location!!.toLatLngV3()
    }

    /**
     * Drops the listing pin and centers on it without animation; it does nothing before the map
     * exists and is only called after location was checked non-null.
     */
    private fun showLocationMarker() {
        if (googleMap == null) {
            return
        }

        val latLng = LatLng(location!!.latitude, location!!.longitude)
        val options = MarkerOptions()
            .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location_48dp))
            .position(latLng)
        googleMap?.addMarker(options)
        moveCamera(latLng, false)
    }

    /**
     * Intermediate leg ends get a blue marker while the final destination keeps the default
     * marker; each marker is stored in markers so that clearRoute can remove it.
     */
    private fun addMarker(markerLocation: LatLng?, useDefaultMarker: Boolean) {
        if (markerLocation != null) {
            val options = MarkerOptions()
                .position(markerLocation)
            if (!useDefaultMarker) {
                options.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE))
            }
            markers.add(googleMap?.addMarker(options)!!)
        }
    }

    /**
     * Places a marker at the last step's coordinates of each leg, reading a leg's third component
     * as its step list and a step's second component as its coordinates; legs without steps are
     * skipped. Example: three legs give blue markers for legs 0 and 1 and a default marker for leg
     * 2.
     */
    private fun addLegMarkers(legs: List<Leg>?) {
        if (googleMap == null) {
            return
        }
        if (CollectionUtils.isEmpty(legs)) {
            return
        }

        for (i in legs!!.indices) {
            val steps = legs[i].component3()

            if (CollectionUtils.isEmpty(steps)) {
                continue
            }

            val endCoords = steps!![steps.size - 1].component2().toLatLngV3()
            val isLastMarker = i == legs.size - 1
            addMarker(endCoords, isLastMarker)
        }
    }

    /**
     * Marks results as present, fills the duration, distance and route text, then draws the route
     * and the leg markers. drawRoute clears the old markers, so the leg markers have to be added
     * after it.
     */
    private fun showTravelTimeResult(travelTimeSummary: TravelTimeSummary, animateCamera: Boolean) {
        travelTimeResultsHasData = true
        binding.secondRow.visibility = VISIBLE
        binding.subtitleText.text = travelTimeSummary.durationUserFriendly
        // Example: a distance text of 12 km is shown as (12 km).
        binding.titleText.text = String.format("(%s)", travelTimeSummary.distanceUserFriendly)
        binding.footerText.text = String.format("via %s\r\n", travelTimeSummary.routeDescription)
        drawRoute(travelTimeSummary.polyline, animateCamera)
        addLegMarkers(travelTimeSummary.legs)
        IntentHelper.hideKeyboard(this)
    }

    /**
     * doInBackground only sets location from the geocoded address; onPostExecute then reads it to
     * start travel time and place the marker.
     */
    private fun loadLocation() {
        AsyncTaskRunner().execute(object : ActionCallback {
            override fun onPostExecute() {
                // The dialog is closed only while the activity is not finishing; the failure path
                // has already left the screen.
                if (!isFinishing) {
                    dismissProgressDialog()
                }

                if (location != null) {
                    // With travel time on, the model is loaded using the address text, or the
                    // coordinates' string form when the address is blank.
                    if (RemoteConfigImpl.getInstance().isSupportsTraveltime) {
                        val locationText = if (TextFormatter2.isBlankText(address)) {
                            location.toString()
                        } else {
                            address
                        }
                        viewModel.loadTravelTimeModel(TravelTimeLocation(locationText, location))
                        // The adapter may have been built in onCreate while location was still
                        // null, so the start location is set here before waypoints are filled.
                        wayPointAdapter!!.setStartLocation(location!!)
                        populateWayPoints()
                    }

                    showLocationMarker()
                }
            }

            override fun doInBackground() {
                val address = getGeocodedAddress()
                if (address != null) {
                    location = Coordinates(address.latitude, address.longitude)
                }
            }

            // Cancellation leaves the dialog and location as they are.
            override fun onCancelled() {

            }
        })
    }

    private fun observeLocationUpdate(resource: Resource<Boolean>) {
        handleResource(resource) { value ->
            onLocationUpdate(value)
        }
    }

    private fun onLocationUpdate(@Suppress("UNUSED_PARAMETER") value: Boolean) {
        updateTravelTimeLocation()
    }

    /**
     * Does nothing once the activity is destroyed, and does nothing when no dialog exists or it is
     * already hidden.
     */
    private fun dismissProgressDialog() {
        if (isDestroyed) {
            return
        }
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
    }

    /**
     * Clears the route and summary, restores the default footer text and animates back to the
     * listing location when it is known.
     */
    private fun resetTravelTimeResults() {
        travelTimeResultsHasData = false
        binding.secondRow.visibility = GONE
        binding.footerText.setText(R.string.travel_time_footer_default)
        clearRoute()

        location?.let {
            moveCamera(LatLng(it.latitude, it.longitude), true)
        }
    }

    override fun getScreenName(): String {
        return "ListingDetailsMapLocation"
    }

    override fun inflateBinding(inflater: LayoutInflater): MainScreenBinding {
        return MainScreenBinding.inflate(inflater)
    }

    /**
     * ViewModelProvider returns the same instance for this activity across configuration changes,
     * built with the injected factory.
     */
    override fun createViewModel(): ListingDetailsTravelTimeViewModel {
        return ViewModelProvider(this, viewModelProviderFactory).get(ListingDetailsTravelTimeViewModel::class.java)
    }

    /**
     * Hides the travel-time entry row when the feature is off; otherwise reloads the model for the
     * current location and, if results were visible before recreation, shows them again without
     * camera animation.
     */
    fun updateTravelTimeLocation() {
        if (!RemoteConfigImpl.getInstance().isSupportsTraveltime) {
            binding.firstRow.visibility = GONE
            return
        }

        if (location != null) {
            val locationText = if (TextFormatter2.isBlankText(address)) {
                location.toString()
            } else {
                address
            }

            viewModel.loadTravelTimeModel(TravelTimeLocation(locationText, location))
        }

        if (travelTimeResultsVisible) {
            setResultsVisible(true, false)
        }
    }

    /**
     * Fits all points into the header frame's size with 100 dp of padding; animated moves take
     * 1000 ms. The empty check matters because LatLngBounds.Builder.build throws when no point was
     * included.
     */
    fun fitRouteBounds(points: List<LatLng>, animateCamera: Boolean) {
        if (googleMap == null || CollectionUtils.isEmpty(points)) {
            return
        }

        val builder = LatLngBounds.Builder()
        for (latLng in points) {
            builder.include(latLng)
        }

        val bounds = builder.build()
        val update = CameraUpdateFactory.newLatLngBounds(
            bounds,
            binding.headerFrame.width,
            binding.headerFrame.height,
            DeviceUtils.dpToPx(100f).toInt()
        )

        if (animateCamera) {
            googleMap?.animateCamera(update, 1000, null)
        } else {
            googleMap?.moveCamera(update)
        }
    }

    /**
     * Swaps the progress bar for the results row; showLoading does the reverse.
     */
    override fun hideLoading() {
        binding.progressBar.visibility = GONE
        binding.thirdRow.visibility = VISIBLE
    }

    /**
     * Reads the extras, starts geocoding only when no coordinates but a full address were passed,
     * attaches the map fragment and restores the saved flags.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        intent?.let {
            address = it.getStringExtra(KEY_ADDRESS)
            fullAddress = it.getStringExtra(KEY_FULL_ADDRESS)
            // When no address was sent, the not-disclosed message becomes both the title and the
            // location label, since createIntent stores only one of the two.
            if (address == null) {
                address = it.getStringExtra(KEY_ADDRESS_NOT_DISCLOSED_MESSAGE)
            }
            title = address
            location = it.getParcelableExtra(KEY_LOCATION)
            if (location == null && !TextFormatter2.isBlankText(fullAddress)) {
                showProgressDialog()
                loadLocation()
            }

            // The field starts null in each new instance, so a fresh map fragment is created and
            // committed into the map container here.
            if (supportMapFragment == null) {
                supportMapFragment = SupportMapFragment.newInstance()
                supportFragmentManager.beginTransaction()
                    .replace(R.id.map, supportMapFragment!!).commit()
            }

            // onMapReady is delivered later, so the pin and the camera are set up there.
            supportMapFragment?.getMapAsync(this)
        }

        // Built after loadLocation has started, so the location passed to the adapter may still be
        // null.
        setupWayPointAdapter()

        // Restored before the map callback arrives; onMapReady and updateTravelTimeLocation read
        // these flags afterwards.
        savedInstanceState?.let {
            satelliteView = it.getBoolean(KEY_IS_SATELLITE_VIEW)
            travelTimeResultsVisible = it.getBoolean(KEY_TRAVEL_TIME_RESULTS_VISIBLE)
            travelTimeResultsHasData = it.getBoolean(KEY_TRAVEL_TIME_RESULTS_HAS_DATA)
        }
    }

    /**
     * Each adapter change empties footerLayout and adds one fresh row view per adapter item, with
     * no view recycling.
     */
    private fun setupWayPointAdapter() {
        if (!RemoteConfigImpl.getInstance().isSupportsTraveltime) {
            return
        }

        wayPointAdapter = TravelTimeAdapter(
            this,
            location
        )

        wayPointAdapter?.registerDataSetObserver(object : DataSetObserver() {
            override fun onChanged() {
                super.onChanged()

                binding.footerLayout.removeAllViews()

                if (wayPointAdapter!!.count > 0) {
                    for (i in 0 until wayPointAdapter!!.count) {
                        binding.footerLayout.addView(wayPointAdapter!!.getView(i, null, null))
                    }
                }
            }
        })
    }

    /**
     * Clears the map, applies the raw style and the tile overlay, restores the map type and adds
     * the listing pin; the camera is centered on the pin unless visible results with data will fit
     * it to the route.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap

        googleMap.clear()
        applyMapStyle()

        this.googleMap?.addTileOverlay(
            TileOverlayOptions().tileProvider(
                TileUrlFactory.instance.createTileProvider()
            )
        )

        if (satelliteView) {
            showSatelliteView()
        } else {
            showNormalView()
        }

        location?.let {
            val latLng = LatLng(it.latitude, it.longitude)
            val options = MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location_48dp))
                .position(latLng)
            googleMap.addMarker(options)

            if (!travelTimeResultsVisible || !travelTimeResultsHasData) {
                moveCamera(latLng, false)
            }
        }
    }

    /**
     * Uses zoom level 15 for single-point views; animated moves take 1000 ms.
     */
    private fun moveCamera(position: LatLng, animate: Boolean) {
        googleMap?.let {
            val update = CameraUpdateFactory.newLatLngZoom(position, 15f)
            if (animate) {
                it.animateCamera(update, 1000, null)
            } else {
                it.moveCamera(update)
            }
        }
    }

    private fun showNormalMap() {
        showNormalView()
    }

    private fun onResultsToggleClick(
        @Suppress("UNUSED_PARAMETER")
        view: View
    ) {
        toggleResults()
    }

    private fun onNormalMapClick(
        @Suppress("UNUSED_PARAMETER")
        view: View
    ) {
        showNormalMap()
    }

    private fun onSatelliteMapClick(
        @Suppress("UNUSED_PARAMETER")
        view: View
    ) {
        showSatelliteMap()
    }

    private fun showSatelliteMap() {
        showSatelliteView()
    }

    /**
     * Every menu item, including the up button, acts as back.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Listeners are detached while paused and attached again in onResume, so taps are handled only
     * while the screen is resumed.
     */
    override fun onPause() {
        binding.primaryButton.setOnClickListener(null)
        binding.secondaryButton.setOnClickListener(null)
        binding.firstRow.setOnClickListener(null)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.primaryButton.setOnClickListener { view -> onNormalMapClick(view) }
        binding.secondaryButton.setOnClickListener { view -> onSatelliteMapClick(view) }
        binding.firstRow.setOnClickListener { view -> onResultsToggleClick(view) }
    }

    /**
     * Saves the live overlay visibility rather than the flag restored at startup.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_IS_SATELLITE_VIEW, satelliteView)
        outState.putBoolean(KEY_TRAVEL_TIME_RESULTS_VISIBLE, isResultsVisible)
        outState.putBoolean(KEY_TRAVEL_TIME_RESULTS_HAS_DATA, travelTimeResultsHasData)
    }

    private fun toggleResults() {
        toggleTravelTimeResultsVisibility()
    }

    /**
     * Results visibility is read from overlayFrame instead of a stored flag, so it always matches
     * what is on screen.
     */
    private val isResultsVisible: Boolean
        get() = binding.overlayFrame.visibility == VISIBLE

    /**
     * Sends the adapter's current waypoints to the view model and asks it to refresh.
     */
    private fun refreshTravelTimeDestinations() {
        viewModel.updateTravelLocations(wayPointAdapter!!.getLocations()!!)
        viewModel.refresh(true, true)
    }

    /**
     * Shows the overlay and footer and hides the entry row, or the reverse; only showing asks the
     * view model to refresh, passing animateCamera through.
     */
    private fun setResultsVisible(resultsVisible: Boolean, animateCamera: Boolean) {
        binding.overlayFrame.visibility = if (resultsVisible) VISIBLE else GONE
        binding.footerLayout.visibility = if (resultsVisible) VISIBLE else GONE
        binding.firstRow.visibility = if (resultsVisible) GONE else VISIBLE

        if (resultsVisible) {
            viewModel.refresh(false, animateCamera)
        }
    }

    /**
     * Removes the route line and every leg marker, then empties the list so that the same markers
     * are not removed twice.
     */
    private fun clearRoute() {
        routePolyline?.remove()
        for (marker in markers) {
            marker.remove()
        }
        markers.clear()
    }

    /**
     * Only the button for the other mode stays visible; satelliteView records the choice for saved
     * state.
     */
    private fun showNormalView() {
        binding.primaryButton.visibility = GONE
        binding.secondaryButton.visibility = VISIBLE
        googleMap?.mapType = GoogleMap.MAP_TYPE_NORMAL
        satelliteView = false
    }

    private fun showSatelliteView() {
        binding.secondaryButton.visibility = GONE
        binding.primaryButton.visibility = VISIBLE
        googleMap?.mapType = GoogleMap.MAP_TYPE_SATELLITE
        satelliteView = true
    }

    private fun applyMapStyle() {
        googleMap?.setMapStyle(
            MapStyleOptions.loadRawResourceStyle(
                App.appContext,
                R.raw.map_style
            )
        )
    }

    /**
     * Builds the polyline from the model's start location followed by the route points, colors it
     * and fits the camera to it. The route is cleared before the empty check, so an empty route
     * still removes the old line.
     */
    private fun drawRoute(points: List<Coordinates>?, animateCamera: Boolean) {
        if (googleMap == null) {
            return
        }

        clearRoute()

        if (points.isNullOrEmpty()) {
            return
        }

        val options = PolylineOptions()
            .clickable(false)

        // The route line starts at the listing's own location, followed by the route points.
        val startCoords = toLatLng(viewModel.travelTimeModel!!.startLocation)
        if (startCoords != null) {
            options.add(startCoords)
        }

        for (coordinates in points) {
            options.add(coordinates.toLatLngV3())
        }

        options.color(ResourcesCompat.getColor(resources, R.color.route_color, App.appContext.theme))
        routePolyline = googleMap?.addPolyline(options)
        // The camera fits the polyline's own points, which include the start location when it is
        // valid.
        fitRouteBounds(routePolyline!!.points, animateCamera)
    }

    /**
     * Phone layouts are locked to portrait; other layouts let the system choose the orientation.
     */
    override fun onContentReady() {
        requestedOrientation = if (DeviceUtils.isPhoneLayoutEnabled()) {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }

    /**
     * Routes each view-model stream to its handler: reset reloads the location, mapLocation draws
     * results, invalidEvent clears them and modelLoaded fills the waypoints.
     */
    override fun observeViewModel() {
        viewModel.reset.observe(this, LiveDataFunctionObserver { resource ->
            observeLocationUpdate(resource as Resource<Boolean>)
        })
        viewModel.mapLocation.observe(this, LiveDataFunctionObserver { resource ->
            handleTravelTimeResource(resource as ParameterFactory<Pair<TravelTimeSummary, Boolean>>)
        })
        viewModel.invalidEvent.observe(this, LiveDataFunctionObserver { resource ->
            observeResetTravelTime(resource as Resource<Boolean>)
        })
        viewModel.modelLoaded.observe(this, LiveDataFunctionObserver { resource ->
            observeWayPointsUpdate(resource as Resource<Boolean>)
        })
    }

    /**
     * Added appends a blank waypoint row, Removed and Updated resend the waypoints and refresh,
     * and any other status toggles the results overlay.
     */
    @Subscribe
    fun travelTimeDestinationEvent(event: SavedSearchChange) {
        when (event.status) {
            SavedSearchChange.ChangeStatus.Added -> wayPointAdapter!!.addLocation(TravelTimeLocation(null, null))
            SavedSearchChange.ChangeStatus.Removed, SavedSearchChange.ChangeStatus.Updated -> refreshTravelTimeDestinations()
            else -> toggleTravelTimeResultsVisibility()
        }
    }

    /**
     * Passes the chosen leave time to the view model.
     */
    @Subscribe
    fun travelTimeLeaveTimeEvent(event: TravelTimeLeaveTimeEvent) {
        viewModel.setDepartureHour(event.leaveTime)
    }

    override fun showLoading() {
        binding.progressBar.visibility = VISIBLE
        binding.thirdRow.visibility = GONE
    }

    companion object {
        private const val KEY_LOCATION = "LocationActivity.location"
        private const val KEY_ADDRESS = "LocationActivity.address"
        private const val KEY_FULL_ADDRESS = "LocationActivity.fullAddress"
        private const val KEY_ADDRESS_NOT_DISCLOSED_MESSAGE = "LocationActivity.address_not_disclosed_message"
        private const val KEY_IS_SATELLITE_VIEW = "LocationActivity.isSatelliteView"
        private const val KEY_TRAVEL_TIME_RESULTS_VISIBLE = "LocationActivity.travelTimeResultsVisible"
        private const val KEY_TRAVEL_TIME_RESULTS_HAS_DATA = "LocationActivity.travelTimeResultsHasData"

        /**
         * Attaches the full address as well, so onCreate can geocode when location is null.
         */
        fun startLocation(
            context: Context, location: Coordinates?, address: String?, fullAddress: String?, message: String?
        ) {
            context.startActivity(createIntentWithFullAddress(context, location, address, fullAddress, message))
        }

        fun createIntentWithFullAddress(
            context: Context, location: Coordinates?, address: String?, fullAddress: String?, message: String?
        ): Intent {
            val intent = createIntent(context, location, address, message)
            intent.putExtra(KEY_FULL_ADDRESS, fullAddress)

            return intent
        }

        /**
         * Stores exactly one of the address or the not-disclosed message, which is why onCreate
         * falls back from one key to the other.
         */
        fun createIntent(
            context: Context,
            location: Coordinates?,
            address: String?,
            message: String?
        ): Intent {
            val intent = Intent(context, LocationActivity::class.java)
            // Coordinates is written as a Parcelable extra, matching the getParcelableExtra read
            // in onCreate.
            intent.putExtra(KEY_LOCATION, location)

            if (!TextFormatter2.isBlankText(address)) {
                intent.putExtra(KEY_ADDRESS, address)
            } else {
                intent.putExtra(KEY_ADDRESS_NOT_DISCLOSED_MESSAGE, message)
            }

            return intent
        }
    }
}

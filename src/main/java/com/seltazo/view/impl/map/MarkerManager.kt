/*
 * Keeps the markers on a GoogleMap in step with each batch of search pins. renderMarkers is the
 * entry point: on a whole-number zoom change it wipes the map and the icon caches, then drops
 * markers that left the visible bounds and adds pins not yet shown. Markers live in a concurrent
 * map keyed by the pin key, with each pin stored as the marker's tag. That tag lets icons be
 * recomputed and lets identifiers be indexed lazily for findMarker. Subclasses decide what counts
 * as "in area" and can extend clearing and rendering.
 */
package com.seltazo.view.impl.map

import android.content.Context
import callback.ActionCallback
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.seltazo.core.models.map.DevelopmentMapPinDetail
import com.seltazo.core.models.map.IListingMapPin
import com.seltazo.core.models.map.ListingMapPinCluster
import com.seltazo.core.models.map.MapMarkerResult
import app.config.RemoteConfigImpl
import app.core.AsyncTaskRunner
import app.resources.DrawableRes
import app.util.DeviceUtils
import app.util.MarkerIconFactory
import app.util.MarkerInfo
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps the listing markers on a map in step with the search results.
 */
abstract class MarkerManager(private val mGoogleMap: GoogleMap) {
    /**
     * Pin key to marker plus its creation-time position. The map is concurrent because
     * removeMarkersOutside iterates and removes entries inside the callback's background step.
     */
    private val markers: MutableMap<Int?, MarkerPosition?> = ConcurrentHashMap()
    private var highlightsEnabled = false
    /**
     * Zoom at which the cached icons were built. It starts at 0, so the first render at any zoom
     * of 1 or more counts as a zoom change.
     */
    private var zoomLevel = 0f
    /**
     * Icon descriptors are built lazily by the getters below and reused until clearIcons nulls
     * them on the next zoom change.
     */
    private var defaultIcon: BitmapDescriptor? = null
    private var areaIcon: BitmapDescriptor? = null
    private var developmentIcon: BitmapDescriptor? = null
    private var selectedIcon: BitmapDescriptor? = null
    private var enquiredIcon: BitmapDescriptor? = null
    private var viewedIcon: BitmapDescriptor? = null
    private var favouriteIcon: BitmapDescriptor? = null
    /**
     * Identifier to marker lookup for findMarker's fallback. Null means not built; it is rebuilt
     * on demand after renderMarkers or clearMarkers resets it.
     */
    private var identifierIndex: MutableMap<String?, Marker?>? = null
    private var scaleIcons = false

    /**
     * Only the integer parts are compared. For example, 14.2 to 14.9 is no change, while 14.9 to
     * 15.0 is a change.
     */
    fun isZoomChanged(zoom: Float): Boolean {
        return zoom.toInt() != zoomLevel.toInt()
    }

    protected fun addMarkers(listingMapPins: List<IListingMapPin>?) {
        for (pin in listingMapPins!!) {
            // The check runs before each add, so adding continues while the size is at most the
            // limit. With a limit of 50, the map can reach 51 entries before the loop returns.
            if (markers.size > LISTING_MARKER_LIMIT) {
                return
            }
            // Pins already on the map are skipped, so repeated renders of overlapping results add
            // only new keys.
            if (!markers.containsKey(pin.key)) {
                addMarker(pin)
            }
        }
    }

    private fun addMarker(mapPin: IListingMapPin) {
        val marker = createMarker(mapPin)
        // The position is captured now so the bounds check can read a stored LatLng instead of
        // querying the Marker.
        markers.put(mapPin.key, MarkerPosition(marker, marker.position))
    }

    protected fun createMarker(listingMapPin: IListingMapPin): Marker {
        val icon = getIcon(false, listingMapPin)
        val markerOptions = MarkerOptions()
            .icon(icon)
            .position(listingMapPin.latLong!!)
       
        val m = mGoogleMap.addMarker(markerOptions)
       
        if (m != null) {
            // The pin is kept as the tag so getIcon, updateMarkerIcon and indexIdentifiers can
            // read it back from the marker later.
            m.tag = listingMapPin
        }
        return m!!
    }

    protected open fun renderMarkers(
        context: Context, markerResult: MapMarkerResult, zoomLevel: Float
    ) {
        String.format(
            "Rendering %s markers, zoom (%s), total visible (%s)",
            markerResult.listings!!.size, zoomLevel, markers.size
        )

        // Markers are about to be added and removed, so any identifier index built earlier would
        // be stale.
        clearIdentifierIndex()

        val latLngBounds = mGoogleMap.projection.visibleRegion.latLngBounds

        // Favourite, enquired and viewed icons are only used when the zoom counts as high for
        // MarkerIconFactory.
        highlightsEnabled = MarkerIconFactory.isHighZoom(zoomLevel)
        // clearMarkers nulls the icon caches before zoomLevel is updated. Because the icons are
        // rebuilt lazily during addMarkers, they are built with the new zoom.
        if (isZoomChanged(zoomLevel)) {
            clearMarkers()
            this.zoomLevel = zoomLevel
        }
        // Out-of-bounds markers are dropped before adding, so their slots count free against the
        // marker limit check.
        removeMarkersOutside(latLngBounds)
        addMarkers(markerResult.listings)
    }

    /**
     * Collects markers whose stored position falls outside the visible bounds and removes their
     * entries in the background step. The Marker.remove calls on the map are left to
     * onPostExecute.
     */
    private fun removeMarkersOutside(bounds: LatLngBounds) {
        val visibleMapMarkers = ArrayList<Marker?>()

        // cache marker instances outside
        AsyncTaskRunner().execute(object : ActionCallback {
            override fun onPreExecute() {}
            override fun doInBackground() {
                // ConcurrentHashMap iterators tolerate removal of entries during iteration, so
                // removing here does not throw.
                for (markerKey in getMarkers().keys) {
                    val key = markerKey as Int
                    val markerPosition = getMarkers()[key]
                    if (markerPosition != null && !bounds.contains(markerPosition.position)) {
                        visibleMapMarkers.add(markerPosition.marker)
                        getMarkers().remove(key)
                    }
                }
            }

            override fun onPostExecute() {
                // remove the cached markers
                for (m in visibleMapMarkers) {
                    m!!.remove()
                }
            }
        })
    }

    /**
     * GoogleMap.clear removes every shape on the map, so the marker map, index and icon caches are
     * all reset to match it.
     */
    open fun clearMarkers() {
        mGoogleMap.clear()
        markers.clear()
        clearIdentifierIndex()
        clearIcons()
    }

    private fun clearIcons() {
        defaultIcon = null
        areaIcon = null
        developmentIcon = null
        selectedIcon = null
        viewedIcon = null
        favouriteIcon = null
        enquiredIcon = null
    }

    /**
     * Same lazy pattern as the other icon getters: built once with the current zoomLevel, then
     * reused until clearIcons.
     */
    protected fun getDevelopmentIcon(): BitmapDescriptor? {
        if (developmentIcon == null) {
            developmentIcon = MarkerIconFactory.getDescriptor(
                MarkerInfo(
                    5, zoomLevel
                )
            )
        }
        return developmentIcon
    }

    protected fun getDefaultIcon(): BitmapDescriptor? {
        if (defaultIcon == null) {
            defaultIcon = MarkerIconFactory.getDescriptor(
                MarkerInfo(
                    0, zoomLevel
                )
            )
        }
        return defaultIcon
    }

    protected fun getAreaIcon(): BitmapDescriptor? {
        if (areaIcon == null) {
            areaIcon = MarkerIconFactory.getDescriptor(
                MarkerInfo(
                    4, zoomLevel
                )
            )
        }
        return areaIcon
    }

    protected abstract fun isInArea(mapPin: IListingMapPin?): Boolean

    /**
     * Returns the given flag only when highlights are enabled, so every highlight-only icon is
     * suppressed below high zoom.
     */
    protected fun applyHighlight(expression: Boolean): Boolean {
        return if (!highlightsEnabled) false else expression
    }

    /**
     * Icons are checked in priority order: favourite, selected, enquired, viewed, development,
     * then area or default. For example, a favourited and viewed pin at high zoom gets the
     * favourite icon. At low zoom the same pin falls through to development, area or default.
     */
    private fun getIcon(selected: Boolean, mapPin: IListingMapPin?): BitmapDescriptor? {
        if (applyHighlight(mapPin!!.isFavourited)) {
            return getFavouriteIcon()
        }
        if (selected) {
            return getSelectedIcon()
        }
        val enquiredListing = mapPin.isEnquiredListing
        if (enquiredListing != null && applyHighlight(enquiredListing)) {
            return getEnquiredIcon()
        }
        if (applyHighlight(mapPin.isViewed)) {
            return getViewedIcon()
        }
        val isDevelopment = mapPin is DevelopmentMapPinDetail
        // A cluster uses the development icon only when every pin in it is a development.
        if (isDevelopment || mapPin is ListingMapPinCluster && (mapPin as ListingMapPinCluster).isAllDevelopments()) {
            return getDevelopmentIcon()
        }
        return if (isInArea(mapPin)) {
            getAreaIcon()
        } else {
            getDefaultIcon()
        }
    }

    /**
     * Indexes every identifier of every tagged marker; when two markers share an identifier, the
     * one indexed last wins.
     */
    private fun buildIdentifierIndex(): MutableMap<String?, Marker?> {
        val index: MutableMap<String?, Marker?> = HashMap()
        for (key in markers.keys) {
            val mp = markers[key]
            if (mp != null) {
                indexIdentifiers(mp.marker, index)
            }
        }
        return index
    }

    private fun indexIdentifiers(marker: Marker?, index: MutableMap<String?, Marker?>) {
        val mapPin = marker!!.tag as IListingMapPin?
        if (mapPin != null) {
            for (id in mapPin.identifiers!!) {
                index[id] = marker
            }
        }
    }

    /**
     * Phone layouts pass a dedicated drawable. When scaleIcons is set, the icon is built at a
     * fixed zoom of 20 instead of the current zoom, so its size no longer follows the map zoom.
     */
    protected fun getSelectedIcon(): BitmapDescriptor? {
        if (selectedIcon == null) {
            var drawableId: Int? = null
            if (DeviceUtils.isPhoneLayoutEnabled()) {
                drawableId = DrawableRes.SELECTED_PHONE_ICON
            }
            val markerInfo = MarkerInfo(
                1,
                if (scaleIcons) 20F else zoomLevel, drawableId
            )
            selectedIcon = MarkerIconFactory.getDescriptor(markerInfo)
        }
        return selectedIcon
    }

    protected fun getViewedIcon(): BitmapDescriptor? {
        if (viewedIcon == null) {
            viewedIcon = MarkerIconFactory.getDescriptor(
                MarkerInfo(
                    2,
                    zoomLevel
                )
            )
        }
        return viewedIcon
    }

    private fun getEnquiredIcon(): BitmapDescriptor? {
        if (enquiredIcon == null) {
            enquiredIcon = MarkerIconFactory.getDescriptor(
                MarkerInfo(
                    6,
                    if (scaleIcons) 20f else zoomLevel, DrawableRes.ENQUIRED_ICON
                )
            )
        }
        return enquiredIcon
    }

    private fun getFavouriteIcon(): BitmapDescriptor? {
        if (favouriteIcon == null) {
            favouriteIcon = MarkerIconFactory.getDescriptor(
                MarkerInfo(
                    3,
                    if (scaleIcons) 20f else zoomLevel, DrawableRes.FAVOURITE_ICON
                )
            )
        }
        return favouriteIcon
    }

    protected val map: GoogleMap
        get() = mGoogleMap

    protected fun getMarkers(): MutableMap<Int?, MarkerPosition?> {
        return markers
    }

    open fun getMarker(key: Int): Marker? {
        val markerPosition = markers[key]
        return if (markerPosition != null) markerPosition.marker else null
    }

    /**
     * Fast path: a pin's key may equal the hash of its identifiers, so the hash is tried as a
     * direct key. Otherwise the result is the first identifier, in the given order, that has an
     * indexed marker, or null.
     */
    open fun findMarker(identifiers: List<String?>): Marker? {
        // find marker by the hash of its identifiers
        val mapKey = MarkerIconFactory.hashListingNumbers(identifiers as List<String>)
        var marker = getMarker(mapKey)

        // fall back - look for first match in index
        if (marker == null) {
            // The index is built at most once between renders, so repeated lookups avoid
            // rescanning all markers.
            if (identifierIndex == null) {
                identifierIndex = buildIdentifierIndex()
            }
            for (id in identifiers) {
                marker = identifierIndex!![id]
                if (marker != null) {
                    break
                }
            }
        }
        return marker
    }

    private fun clearIdentifierIndex() {
        identifierIndex = null
    }

    /**
     * Markers without a pin tag are ignored.
     */
    fun updateMarkerIcon(marker: Marker?, selected: Boolean) {
        if (marker == null || marker.tag == null) {
            return
        }
        val mapPin = marker.tag as IListingMapPin?
        mapPin!!.setIsViewed()
        marker.setIcon(getIcon(selected, mapPin))
    }

    fun setScaleIcons(scaleIcons: Boolean) {
        this.scaleIcons = scaleIcons
    }

    companion object {
        private val logTag = javaClass.name

        private var LISTING_MARKER_LIMIT = 0

        /**
         * The limit is read from remote config once, when the class is first initialised, and is
         * not refreshed afterwards.
         */
        init {
            LISTING_MARKER_LIMIT = RemoteConfigImpl.getInstance().minSearchLength
        }
    }
}

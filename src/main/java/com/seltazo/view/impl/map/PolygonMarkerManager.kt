/*
 * Extends the marker manager with polygons, a selected pin and map styling. Plain area polygons
 * are kept in mapPolygons and redrawn from there, because clearMarkers wipes every shape through
 * GoogleMap.clear. The selected search polygon has its own overlay that is forgotten on clear and
 * redrawn by renderMarkers. The selected pin's marker lives outside the base marker map, so the
 * lookups fall back to it. Map style and the tile overlay are reapplied at construction and after
 * every clear.
 */
package com.seltazo.view.impl.map

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.TileOverlayOptions
import com.seltazo.App
import com.seltazo.core.models.Polygon
import com.seltazo.core.models.map.IListingMapPin
import com.seltazo.core.models.map.MapMarkerResult
import androidx.core.content.ContextCompat
import app.preferences.AppPreferences
import app.resources.ColorRes
import app.resources.StringIds
import app.util.DeviceUtils
import app.util.MarkerIconFactory

class PolygonMarkerManager(map: GoogleMap) : MarkerManager(map) {

    /**
     * Handles of the area polygons currently on the map, kept so clearPolygons can remove them.
     * mapPolygons holds their source points.
     */
    private val drawnPolygons = ArrayList<com.google.android.gms.maps.model.Polygon>()
    private val preferencesManager: AppPreferences
    
    private var polygon: Polygon? = null
    private var selectedMarker: Marker? = null
    private var polygonOverlay: com.google.android.gms.maps.model.Polygon? = null
    private val mapPolygons: MutableList<MapPolygon>
    private val fillColor: Int
    private val strokeColor: Int
    /**
     * Converted from 2dp to pixels; only the selected polygon uses it, while area polygons use a
     * fixed 6px stroke.
     */
    private val strokeWidth = DeviceUtils.dpToPx(2f)

    private fun drawPolygon(polygonPoints: List<LatLng>) {
        val polygonOptions = PolygonOptions().addAll(polygonPoints)
            .strokeWidth(6f).strokeColor(strokeColor).fillColor(fillColor)
        drawnPolygons.add(map.addPolygon(polygonOptions))
    }

    /**
     * The selected marker matches only when its pin's key equals the requested key.
     */
    private fun findSelectedMarker(markerKey: Int): Marker? {
        if (selectedMarker != null) {
            val listingMapPin = selectedMarker!!.tag as IListingMapPin?
            if (listingMapPin != null) {
                if (listingMapPin.key == markerKey) {
                    return selectedMarker
                }
            }
        }
        return null
    }

    /**
     * Returns the selected marker if its pin carries any of the given identifiers.
     */
    private fun findSelectedMarkerByIdentifiers(identifiers: List<String?>): Marker? {
        if (selectedMarker != null) {
            val listingMapPin = selectedMarker!!.tag as IListingMapPin?
            if (listingMapPin != null) {
                for (id in identifiers) {
                    if (listingMapPin.identifiers!!.contains(id)) {
                        return selectedMarker
                    }
                }
            }
        }
        return null
    }

    override fun isInArea(mapPin: IListingMapPin?): Boolean {
        // While a valid polygon is set, every pin counts as in area and gets the area icon.
        return mapPin!!.inAreas || hasPolygon()
    }

    private fun redrawPolygons() {
        clearPolygons()
        for (mapPolygon in mapPolygons) {
            drawPolygon(mapPolygon.polygonPoints)
        }
    }

    fun selectPin(mapPin: IListingMapPin?) {
        // Only one selected marker exists at a time. It uses the normal icon rules with selected
        // set to false and is not stored in the base marker map.
        removeSelectedMarker()
        selectedMarker = createMarker(mapPin!!)
    }

    fun addMapPolygon(mapPolygon: MapPolygon) {
        // Drawn immediately and also kept, so the polygon survives later clears through
        // redrawPolygons.
        drawPolygon(mapPolygon.polygonPoints)
        mapPolygons.add(mapPolygon)
    }

    fun applyMapStyle() {
        // The style resource depends on the camera zoom at call time: at or below
        // MarkerIconFactory.highZoomLevel one resource is loaded, above it the other. The tile
        // overlay from the shared TileUrlFactory is added on every call.
        if (map.cameraPosition.zoom <= MarkerIconFactory.highZoomLevel) {
            map.setMapStyle(
                MapStyleOptions.loadRawResourceStyle(
                    App.appContext,
                    StringIds.titleString
                )
            )
        } else {
            map.setMapStyle(
                MapStyleOptions.loadRawResourceStyle(
                    App.appContext,
                    StringIds.subtitleString
                )
            )
        }
        map.addTileOverlay(
            TileOverlayOptions()
                .tileProvider(TileUrlFactory.instance.createTileProvider())
        )
    }

    fun clearPolygons() {
        for (drawnPolygon in drawnPolygons) {
            drawnPolygon.remove()
        }
        drawnPolygons.clear()
    }

    fun clearSelectedPolygon() {
        // GoogleMap.clear inside clearMarkers already takes the overlay off the map, along with
        // all markers and polygons.
        clearMarkers()
        polygon = null
        if (polygonOverlay == null) {
            return
        }
        polygonOverlay!!.remove()
        polygonOverlay = null
    }

    fun clearMapPolygons() {
        mapPolygons.clear()
    }

    fun getPolygon(): Polygon? {
        return polygon
    }

    fun hasPolygon(): Boolean {
        // True only when a polygon is set and reports itself valid.
        return !(polygon == null || !polygon!!.isValid())
    }

    fun hasPolygonOverlay(): Boolean {
        return hasPolygon() && polygonOverlay != null
    }

    fun removeSelectedMarker() {
        if (selectedMarker != null) {
            selectedMarker!!.remove()
            selectedMarker = null
        }
    }

    fun drawSelectedPolygon(context: Context, polygonPoints: ArrayList<LatLng>) {
        val polygonOptions = PolygonOptions()
            .addAll(polygonPoints)
            .strokeColor(
                ContextCompat.getColor(
                    context,
                    ColorRes.SELECTED_STROKE
                )
            )
            .strokeWidth(strokeWidth.toFloat())
            .fillColor(
                ContextCompat.getColor(
                    context,
                    ColorRes.SELECTED_FILL
                )
            )
        polygonOverlay = map.addPolygon(polygonOptions)
    }

    fun setPolygon(newPolygon: Polygon?) {
        // Any previous polygon is cleared first. A null input, or one without latLngs, leaves no
        // polygon set.
        clearSelectedPolygon()
        if (newPolygon == null) {
            return
        }
        if (newPolygon.latLngs != null) {
            polygon = newPolygon
        }
    }

    fun restoreSelectedPolygon(context: Context) {
        // Redraws only when a polygon is set but its overlay is gone, as happens after
        // clearMarkers nulls it.
        if (polygonOverlay == null && polygon != null && polygon!!.latLngs != null) {
            val polygonPoints = polygon!!.latLngs!!
            drawSelectedPolygon(context, polygonPoints)
        }
    }

    override fun clearMarkers() {
        // Order matters: the base clear wipes the map first, then the area polygons, style and
        // tile overlay are put back. The overlay reference is nulled so restoreSelectedPolygon
        // will redraw the selected polygon.
        super.clearMarkers()
        redrawPolygons()
        applyMapStyle()
        polygonOverlay = null
    }

    public override fun renderMarkers(
        context: Context,
        markerResult: MapMarkerResult,
        zoomLevel: Float
    ) {
        super.renderMarkers(context, markerResult, zoomLevel)
        // Runs after the base render, so a zoom-change clear inside it is followed by the selected
        // polygon being redrawn.
        restoreSelectedPolygon(context)
    }

    override fun getMarker(key: Int): Marker? {
        var marker = super.getMarker(key)
        if (marker == null) {
            // fall back
            marker = findSelectedMarker(key)
        }
        return marker
    }

    override fun findMarker(identifiers: List<String?>): Marker? {
        var marker = super.findMarker(identifiers)
        if (marker == null) {
            // fall back
            marker = findSelectedMarkerByIdentifiers(identifiers)
        }
        return marker
    }

    init {
        // Colours are resolved once, from the app's activity, at construction.
        fillColor = ContextCompat.getColor(App.activity, ColorRes.DEFAULT_FILL)
        strokeColor = ContextCompat.getColor(App.activity, ColorRes.DEFAULT_STROKE)
        mapPolygons = ArrayList()
        preferencesManager = AppPreferences()
        applyMapStyle()
    }
}

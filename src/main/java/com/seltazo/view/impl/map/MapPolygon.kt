/*
 * Converts a list of domain Coordinates into the LatLng points that the map's polygon drawing
 * consumes.
 */
package com.seltazo.view.impl.map

import com.google.android.gms.maps.model.LatLng
import com.seltazo.core.models.Coordinates

class MapPolygon(coordinateList: List<Coordinates>) {

    private val points: List<LatLng>

    init {
        // The conversion runs once at construction, so later changes to the caller's coordinate
        // list are not reflected in the points.
        points = coordinateList.map { coordinates -> coordinates.toLatLng() }
    }
    
    val polygonPoints: List<LatLng> get() = points
}

/*
 * Keeps a polygon's vertices in two forms, Coordinates and map LatLng values, built from whichever
 * one a constructor receives; holes are nested polygons.
 */
package com.seltazo.core.models

import com.google.android.gms.maps.model.LatLng

class Polygon @JvmOverloads constructor(
    var coordinates: List<Coordinates>,
    var holes: List<Polygon> = ArrayList()
) {
    @JvmField
    var latLngs: ArrayList<LatLng>? = null

    init {
        latLngs = arrayListOf()
        for (coord in coordinates) {
            latLngs?.add(LatLng(coord.latitude, coord.longitude))
        }
    }

    /**
     * The primary constructor and init run first with an empty list, so this body replaces latLngs
     * and coordinates.
     */
    constructor(latLngs: ArrayList<LatLng>) : this(emptyList()) {
        this.latLngs = latLngs
        val coordinates = arrayListOf<Coordinates>()
        for (latLng in latLngs) {
            coordinates.add(Coordinates.fromLatLng(latLng))
        }
        this.coordinates = coordinates
        holes = arrayListOf()
    }

    fun getLatLngs() = latLngs ?: arrayListOf()
    fun isValid() = latLngs != null
}

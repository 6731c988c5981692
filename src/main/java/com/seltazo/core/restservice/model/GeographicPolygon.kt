/*
 * Holds a polygon as a list of points plus a list of hole rings, each ring itself a list of
 * points; either list may be null.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class GeographicPolygon(@field:SerializedName("points")
                             var points: List<GeoLatLong>? = null,

                             @field:SerializedName("holes")
                             var holes: List<List<GeoLatLong>>? = null) : Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}

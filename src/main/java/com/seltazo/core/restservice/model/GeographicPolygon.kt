package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c_2

/**
 * Each entry in holes is its own list of points; either list may be null.
 */
data class GeographicPolygon(@field:c_2("points")
                             var points: List<GeoLatLong>? = null,

                             @field:c_2("holes")
                             var holes: List<List<GeoLatLong>>? = null) : Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}

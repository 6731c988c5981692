/*
 * Holds a travel-time answer. Distance, duration and status are required constructor arguments.
 * Analytics, route text, legs and polyline points are optional and default to null. Gson maps each
 * field to its same-named JSON key.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class TravelTimeResponse(
    @SerializedName("distance")
    var distance: Int,

    @SerializedName("duration")
    var duration: Int,

    @SerializedName("status")
    var status: TravelTimeStatus,

    @SerializedName("googleAnalytics")
    var googleAnalytics: GoogleAnalyticsV4? = null,

    @SerializedName("routeDescription")
    var routeDescription: String? = null,

    @SerializedName("legs")
    var legs: List<Leg>? = null,

    @SerializedName("polyline")
    var polyline: List<GeoLatLong>? = null
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 123
    }
}

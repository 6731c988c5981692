/*
 * Holds a map-pin result as Gson reads it from JSON: a required totalDevelopments count plus a
 * nullable analytics object and nullable, mutable lists of search areas and map pins.
 */
package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DevelopmentMapPinResult(
    @SerializedName("totalDevelopments") var totalDevelopments: Int,
    @SerializedName("googleAnalytics") var googleAnalytics: GoogleAnalyticsV4? = null,
    @SerializedName("searchAreas") var searchAreas: MutableList<SearchAreaWithCount>? = null,
    @SerializedName("mapPins") var mapPins: MutableList<MapPin>? = null
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 123
    }
}

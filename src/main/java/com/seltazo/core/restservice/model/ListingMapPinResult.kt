/*
 * Wraps a map-pin search response: analytics data, total and mapped listing counts, areas with
 * their counts, and the pins. The counts are nullable Int, so a missing number reads as null
 * rather than zero.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class ListingMapPinResult(
        @SerializedName("googleAnalytics") var googleAnalytics: GoogleAnalyticsV4? = null,
        @SerializedName("totalListings") var totalListings: Int? = null,
        @SerializedName("areas") var areas: List<SearchAreaWithCount>? = null,
        @SerializedName("listingMapPins") var listingMapPins: List<MapPin>? = null,
        @SerializedName("mappedListings") var mappedListings: Int? = null

):Serializable {
    companion object {
        private val serialVersionUID = 123L
    }
}

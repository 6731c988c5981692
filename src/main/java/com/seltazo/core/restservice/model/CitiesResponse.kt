/*
 * Response envelope pairing optional analytics data with a list of FullCity entries, each field
 * named for Gson by its JSON key.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class CitiesResponse(
        @SerializedName("googleAnalytics") var googleAnalytics: GoogleAnalyticsV4? = null,
        @SerializedName("cities") var cities: List<FullCity>? = null
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 123
    }
}

/*
 * Response envelope for a single FullCity plus optional analytics data; both fields are nullable,
 * so callers must check before use.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class CityResponse(
        @SerializedName("googleAnalytics") var googleAnalytics: GoogleAnalyticsV4? = null,
        @SerializedName("city") var city: FullCity? = null
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 123
    }
}

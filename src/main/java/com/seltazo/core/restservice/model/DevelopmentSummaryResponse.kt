/*
 * Response model pairing Google Analytics data with a development summary; both fields are
 * nullable, so Gson leaves absent JSON keys as null.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class DevelopmentSummaryResponse(
    @SerializedName("googleAnalytics")
    var googleAnalytics: GoogleAnalyticsV4? = null,
    @SerializedName("developmentSummary")
    var developmentSummary: DevelopmentSummary? = null) : Serializable {

    companion object {
        private const val serialVersionUID = 123L
    }
}

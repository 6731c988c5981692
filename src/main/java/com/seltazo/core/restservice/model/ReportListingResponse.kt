/*
 * Carries the outcome of reporting a listing: isSuccess must be given at construction, while the
 * analytics payload and text default to null.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class ReportListingResponse(
    /**
     * Whether listing was reported
     */
    @SerializedName("isSuccess")
    var isSuccess: Boolean,

    @SerializedName("googleAnalytics")
    var googleAnalytics: GoogleAnalyticsV4? = null,

    @SerializedName("text")
    var text: String? = null

) : Serializable {

    companion object {
        private const val serialVersionUID = 123L
    }

}

package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Uses the plural "listings" key but holds a single summary, not a list.
 */
data class ListingSummaryResponse (

    @JsonKey("googleAnalytics")
    var googleAnalytics: GoogleAnalyticsV4? = null,

    @JsonKey("listings")
    var listings: ListingSummary? = null
    ): Serializable {

    companion object {
        private const val serialVersionUID: Long = 123
    }
}

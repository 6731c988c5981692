package com.seltazo.core.restservice.model

import java.io.Serializable

import json.JsonKey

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

package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * count is nullable, so an absent count stays distinguishable from zero.
 */
data class ListingsCountResponse (

    @JsonKey("googleAnalytics")
    var googleAnalytics: GoogleAnalyticsV4? = null,

    @JsonKey("count")
    var count: Int? = null

): Serializable {
    companion object {
        private const val serialVersionUID: Long = 123
    }
}

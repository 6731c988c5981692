/*
 * Mirrors the list response, but its listings key holds a single summary instead of a list, and
 * both fields default to null.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class ListingSummaryResponse (

    @SerializedName("googleAnalytics")
    var googleAnalytics: GoogleAnalyticsV4? = null,

    @SerializedName("listings")
    var listings: ListingSummary? = null
    ): Serializable {

    companion object {
        private const val serialVersionUID: Long = 123
    }
}

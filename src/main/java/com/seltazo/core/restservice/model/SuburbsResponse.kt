/*
 * Wraps a list of full suburbs and optional analytics data; a missing key leaves null, not an
 * empty list.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class SuburbsResponse(
    @SerializedName("googleAnalytics")
    var googleAnalytics: GoogleAnalyticsV4? = null,
    @SerializedName("suburbs")
    var suburbs: List<FullSuburb>? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}

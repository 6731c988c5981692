/*
 * Wraps a list of suburbs with counts and optional analytics data; a missing key leaves null, not
 * an empty list.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class SuburbsWithCountResponse(
    @SerializedName("googleAnalytics")
    var googleAnalytics: GoogleAnalyticsV4? = null,
    @SerializedName("suburbs")
    var suburbs: List<SuburbWithCount>? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}

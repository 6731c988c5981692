/*
 * Carries one suburb plus optional analytics data, mapped from the JSON keys named in the
 * annotations; either property may be null.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class SuburbResponse(
    @SerializedName("googleAnalytics")
    var googleAnalytics: GoogleAnalyticsV4? = null,
    @SerializedName("suburb")
    var suburb: FullSuburb? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}

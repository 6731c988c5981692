package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c_2

/**
 * Both fields default to null, so check each before use.
 */
data class SuburbsResponse(
    @c_2("googleAnalytics")
    var googleAnalytics: GoogleAnalyticsV4? = null,
    @c_2("suburbs")
    var suburbs: List<FullSuburb>? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}

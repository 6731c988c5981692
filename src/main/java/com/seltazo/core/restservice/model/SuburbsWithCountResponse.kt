package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c_2

/**
 * suburbs is null, not empty, when absent; check before iterating.
 */
data class SuburbsWithCountResponse(
    @c_2("googleAnalytics")
    var googleAnalytics: GoogleAnalyticsV4? = null,
    @c_2("suburbs")
    var suburbs: List<SuburbWithCount>? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}

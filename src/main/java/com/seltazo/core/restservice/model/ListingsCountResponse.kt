/*
 * Carries a count response whose googleAnalytics and count keys map onto nullable fields, so a
 * missing count reads as null, not zero.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class ListingsCountResponse (

    @SerializedName("googleAnalytics")
    var googleAnalytics: GoogleAnalyticsV4? = null,

    @SerializedName("count")
    var count: Int? = null

): Serializable {
    companion object {
        private const val serialVersionUID: Long = 123
    }
}

/*
 * Carries a response body whose googleAnalytics and listings keys Gson maps onto nullable fields,
 * listings holding a list of summaries.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class ListingSummariesResponse (

    @SerializedName("googleAnalytics")
    var googleAnalytics: GoogleAnalyticsV4? = null,

    @SerializedName("listings")
    var listings: List<ListingSummary>? = null
    ): Serializable {

    companion object {
        /**
         * Keeping this fixed lets earlier serialized instances still deserialize.
         */
        private const val serialVersionUID: Long = 123
    }
}

/*
 * Pairs optional analytics data with a mutable list of search areas; both default to null, which
 * differs from an empty list.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class SearchAreasResponse(
    @SerializedName("googleAnalytics") var googleAnalytics: GoogleAnalyticsV4? = null,
    @SerializedName("searchAreas") var searchAreas: MutableList<SearchArea>? = null
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 123
    }
}

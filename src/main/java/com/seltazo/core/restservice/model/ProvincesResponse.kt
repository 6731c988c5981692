package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * The response when asked for a list of all provinces.
 */
@Suppress("MemberVisibilityCanBePrivate")
data class ProvincesResponse(

    /**
     * Google analytics V4 information
     */
    @SerializedName("googleAnalytics") var googleAnalytics: GoogleAnalyticsV4? = null,

    /**
     * The list of provinces
     */
    @SerializedName("provinces") var provinces: List<FullProvince>? = null) : Serializable {

    /**
     * Both fields default to null, so a response missing either key still constructs.
     */
    companion object {
        private const val serialVersionUID: Long = 123
    }
}

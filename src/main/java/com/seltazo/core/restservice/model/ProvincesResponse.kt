package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c_2

/**
 * The response when asked for a list of all provinces.
 */
@Suppress("MemberVisibilityCanBePrivate")
data class ProvincesResponse(

    /**
     * Google analytics V4 information
     */
    @c_2("googleAnalytics") var googleAnalytics: GoogleAnalyticsV4? = null,

    /**
     * The list of provinces
     */
    @c_2("provinces") var provinces: List<FullProvince>? = null) : Serializable {

    /**
     * Both fields default to null, so a response missing either key still constructs.
     */
    companion object {
        private const val serialVersionUID: Long = 123
    }
}

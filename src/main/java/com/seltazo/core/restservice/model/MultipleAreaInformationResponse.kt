/*
 * Holds a Gson-mapped response that pairs analytics data with a list of area information entries;
 * every property is nullable and defaults to null.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class MultipleAreaInformationResponse(

        @field:SerializedName("googleAnalytics")
        var googleAnalytics: GoogleAnalyticsV4? = null,

        @field:SerializedName("areaInformation")
        var areaInformation: List<AreaInformation?>? = null

) : Serializable {

    companion object {
        private const val serialVersionUID = 123L
    }
}

/*
 * Same envelope shape as the plain cities response, except that each list entry is a
 * CityWithCount; either field may be null.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class CitiesWithCountResponse(

    @SerializedName("googleAnalytics")
    var googleAnalytics: GoogleAnalyticsV4? = null,

    @SerializedName("cities")
    var cities: List<CityWithCount>? = null

) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 123
    }

}

package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName as c_2
import java.io.Serializable

data class DevelopmentMapPinResult(
    @c_2("totalDevelopments") var totalDevelopments: Int,
    @c_2("googleAnalytics") var googleAnalytics: GoogleAnalyticsV4? = null,
    @c_2("searchAreas") var searchAreas: MutableList<SearchAreaWithCount>? = null,
    @c_2("mapPins") var mapPins: MutableList<MapPin>? = null
) : Serializable {
    companion object {
        /**
         * Java serialization checks this value; changing it breaks reading previously serialized
         * instances.
         */
        private const val serialVersionUID: Long = 123
    }
}

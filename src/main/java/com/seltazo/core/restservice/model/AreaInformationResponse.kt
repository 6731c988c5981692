/*
 * Response wrapper carrying analytics data alongside the AreaInformation; either part may be null
 * when the JSON lacks its key.
 */
package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AreaInformationResponse(
    @SerializedName("googleAnalytics")
    var googleAnalytics: GoogleAnalyticsV4? = null,

    @SerializedName("areaInformation")
    var areaInformation: AreaInformation? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}

package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName as c_2
import java.io.Serializable

data class AreaInformationResponse(
    @c_2("googleAnalytics")
    var googleAnalytics: GoogleAnalyticsV4? = null,

    @c_2("areaInformation")
    var areaInformation: AreaInformation? = null
) : Serializable {
    /**
     * Changing serialVersionUID breaks deserializing instances serialized with the old value.
     */
    companion object {
        private const val serialVersionUID = 123L
    }
}

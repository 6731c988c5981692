package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c_2

data class MultipleAreaInformationResponse(

        @field:c_2("googleAnalytics")
        var googleAnalytics: GoogleAnalyticsV4? = null,

        @field:c_2("areaInformation")
        var areaInformation: List<AreaInformation?>? = null

) : Serializable {

    companion object {
        /**
         * Changing this breaks Java deserialization of instances written with the current value.
         */
        private const val serialVersionUID = 123L
    }
}

package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c_2

data class SuburbResponse(
    @c_2("googleAnalytics")
    var googleAnalytics: GoogleAnalyticsV4? = null,
    @c_2("suburb")
    var suburb: FullSuburb? = null
) : Serializable {
    companion object {
        /**
         * Kept fixed so serialized copies still load after the class changes.
         */
        private const val serialVersionUID = 123L
    }
}

package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c_2

data class DevelopmentSummaryResponse(
    @c_2("googleAnalytics")
    var googleAnalytics: GoogleAnalyticsV4? = null,
    @c_2("developmentSummary")
    var developmentSummary: DevelopmentSummary? = null) : Serializable {

    companion object {
        /**
         * Fixed ID keeps Java deserialization from rejecting saved instances when compatible
         * fields change.
         */
        private const val serialVersionUID = 123L
    }
}

package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName as c_2
import java.io.Serializable

/**
 * isSuccess is required; googleAnalytics and text are nullable and default to null.
 */
data class ReportDevelopmentResponse(
        @c_2("isSuccess")
        var isSuccess: Boolean,
        @c_2("googleAnalytics")
        var googleAnalytics: GoogleAnalyticsV4? = null,
        @c_2("text")
        var text: String? = null
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 123L
    }
}

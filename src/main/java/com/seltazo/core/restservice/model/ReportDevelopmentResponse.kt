/*
 * Holds the server's reply to a development report: a required success flag, plus optional
 * analytics data and text that both default to null.
 */
package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ReportDevelopmentResponse(
        @SerializedName("isSuccess")
        var isSuccess: Boolean,
        @SerializedName("googleAnalytics")
        var googleAnalytics: GoogleAnalyticsV4? = null,
        @SerializedName("text")
        var text: String? = null
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 123L
    }
}

/*
 * Pairs an agency with analytics data from one response; either part may be null.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class AgencyResponse(
    @SerializedName("googleAnalytics") var googleAnalytics: GoogleAnalyticsV4? = null,
    @SerializedName("agency") var agency: Agency? = null
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 123L
    }
}

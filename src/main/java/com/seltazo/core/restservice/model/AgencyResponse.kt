package com.seltazo.core.restservice.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

/**
 * Both fields default to null, so callers must handle a missing agency.
 */
data class AgencyResponse(
    @c_2("googleAnalytics") var googleAnalytics: GoogleAnalyticsV4? = null,
    @c_2("agency") var agency: Agency? = null
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 123L
    }
}

package com.seltazo.core.restservice.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

/**
 * Both properties default to null, so check city before reading it.
 */
data class CityResponse(
        @c_2("googleAnalytics") var googleAnalytics: GoogleAnalyticsV4? = null,
        @c_2("city") var city: FullCity? = null
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 123
    }
}

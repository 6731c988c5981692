package com.seltazo.core.restservice.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

/**
 * The cities list may be null as well as empty, so callers must handle both cases.
 */
data class CitiesResponse(
        @c_2("googleAnalytics") var googleAnalytics: GoogleAnalyticsV4? = null,
        @c_2("cities") var cities: List<FullCity>? = null
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 123
    }
}

package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c_2

/**
 * areaSuggestions can be null as well as empty; callers must handle both.
 */
data class DevelopmentAndAreaSuggestionsResponse(
    @field:c_2("googleAnalytics") var googleAnalytics: GoogleAnalyticsV4? = null,
    @field:c_2("areaSuggestions") var areaSuggestions: List<DevelopmentAndAreaSuggestion>? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}

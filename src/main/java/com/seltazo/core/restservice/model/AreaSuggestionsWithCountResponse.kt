package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName as c_2
import java.io.Serializable

/**
 * areaSuggestions may be null as well as empty; handle both.
 */
data class AreaSuggestionsWithCountResponse(
    @c_2("googleAnalytics")
    var googleAnalytics: GoogleAnalyticsV4? = null,

    @c_2("areaSuggestions")
    var areaSuggestions: List<AreaSuggestionWithCount>? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}

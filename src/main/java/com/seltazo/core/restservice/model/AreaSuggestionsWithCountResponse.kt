/*
 * Response listing area suggestions with counts beside analytics data; the list is null, not
 * empty, when the JSON omits it.
 */
package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AreaSuggestionsWithCountResponse(
    @SerializedName("googleAnalytics")
    var googleAnalytics: GoogleAnalyticsV4? = null,

    @SerializedName("areaSuggestions")
    var areaSuggestions: List<AreaSuggestionWithCount>? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}

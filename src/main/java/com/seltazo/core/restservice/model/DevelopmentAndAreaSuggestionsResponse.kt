/*
 * Wraps DevelopmentAndAreaSuggestion items under the key areaSuggestions, next to a
 * googleAnalytics object; both may be null, so a null list must be handled before iterating.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class DevelopmentAndAreaSuggestionsResponse(
    @field:SerializedName("googleAnalytics") var googleAnalytics: GoogleAnalyticsV4? = null,
    @field:SerializedName("areaSuggestions") var areaSuggestions: List<DevelopmentAndAreaSuggestion>? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}

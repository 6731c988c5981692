/*
 * Carries a list of aliases alongside analytics data from one response; both default to null.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class AliasesResponse(
    @SerializedName("googleAnalytics") var googleAnalytics: GoogleAnalyticsV4? = null,
    @SerializedName("aliases") var aliases: List<Alias>? = null
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 123L
    }
}

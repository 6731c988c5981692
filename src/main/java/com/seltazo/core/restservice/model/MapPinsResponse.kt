/*
 * Wraps a map-pins reply: analytics data plus the list of pin details, both nullable so missing
 * JSON keys stay null.
 */
package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MapPinsResponse(
    @field:SerializedName("googleAnalytics")
    var googleAnalytics: com.seltazo.core.restservice.model.GoogleAnalyticsV4? = null,
    @field:SerializedName("pins")
    var pins: List<com.seltazo.core.restservice.model.MapPinDetail>? = null
): Serializable {

    companion object {
        private const val serialVersionUID = 123L
    }
}

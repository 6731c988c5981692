/*
 * Carries optional analytics data and an optional development, both nullable so the JSON may leave
 * either out.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class DevelopmentResponse (

  @SerializedName("googleAnalytics")
  var googleAnalytics: GoogleAnalyticsV4? = null,

  @SerializedName("development")
  var development: DevelopmentModel? = null

): Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}

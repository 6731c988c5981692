package com.seltazo.core.restservice.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

data class DevelopmentResponse (

  @c_2("googleAnalytics")
  var googleAnalytics: GoogleAnalyticsV4? = null,

  @c_2("development")
  var development: DevelopmentModel? = null

): Serializable {
    /**
     * Changing this number breaks deserialization of instances serialized earlier.
     */
    companion object {
        private const val serialVersionUID = 123L
    }
}

/*
 * Holds development search results whose Gson keys match the field names: required start and
 * totalDevelopments integers, plus optional analytics, a list of summaries and a sponsored flag.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class DevelopmentResults (

  @SerializedName("start")
  var start: Int,

  @SerializedName("totalDevelopments")
  var totalDevelopments: Int,

  @SerializedName("googleAnalytics")
  var googleAnalytics: GoogleAnalyticsV4? = null,

  @SerializedName("developments")
  var developments: List<DevelopmentSummary>? = null,

  /* indicates that the developments results contains a sponsored result. */
  @SerializedName("sponsored")
  var sponsored: Boolean? = null

): Serializable {
    companion object {
        /**
         * A fixed id keeps the serialized form compatible as long as this value stays the same.
         */
        private const val serialVersionUID = 123L
    }
}

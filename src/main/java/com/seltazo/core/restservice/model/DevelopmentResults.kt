package com.seltazo.core.restservice.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

/**
 * start and totalDevelopments are required non-null Ints; the other fields default to null.
 */
data class DevelopmentResults (

  @c_2("start")
  var start: Int,

  @c_2("totalDevelopments")
  var totalDevelopments: Int,

  @c_2("googleAnalytics")
  var googleAnalytics: GoogleAnalyticsV4? = null,

  @c_2("developments")
  var developments: List<DevelopmentSummary>? = null,

  /* indicates that the developments results contains a sponsored result. */
  @c_2("sponsored")
  var sponsored: Boolean? = null

): Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}

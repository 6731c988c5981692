/*
 * Bundles development criteria with two nullable geographic polygons, each mapped by Gson to its
 * annotated JSON key and Java-serializable.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class DevelopmentPolygonCriteria (

  @SerializedName("criteria")
  var criteria: DevelopmentCriteria? = null,

  @SerializedName("searchPolygon")
  var searchPolygon: GeographicPolygon? = null,

  @SerializedName("polygonSubset")
  var polygonSubset: GeographicPolygon? = null

): Serializable {
    companion object {
        /**
         * The explicit id keeps serialized instances readable across builds.
         */
        private const val serialVersionUID = 123L
    }
}

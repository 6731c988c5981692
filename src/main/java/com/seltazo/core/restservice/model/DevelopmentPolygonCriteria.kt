package com.seltazo.core.restservice.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

data class DevelopmentPolygonCriteria (

  @c_2("criteria")
  var criteria: DevelopmentCriteria? = null,

  @c_2("searchPolygon")
  var searchPolygon: GeographicPolygon? = null,

  @c_2("polygonSubset")
  var polygonSubset: GeographicPolygon? = null

): Serializable {
    /**
     * Fixed serialVersionUID; changing it makes previously serialized instances fail to
     * deserialize.
     */
    companion object {
        private const val serialVersionUID = 123L
    }
}

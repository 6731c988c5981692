/*
 * Pairs a required property type with an optional unit count; Gson reads and writes the annotated
 * names as JSON keys.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class DevelopmentPropertyOption (

  @SerializedName("propertyType")
  var propertyType: DevelopmentKnownPropertyType,

  @SerializedName("numberOfUnits")
  var numberOfUnits: Int? = null

): Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}

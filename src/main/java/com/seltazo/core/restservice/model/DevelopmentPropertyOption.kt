package com.seltazo.core.restservice.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

/**
 * propertyType has no default, so every instance must supply one.
 */
data class DevelopmentPropertyOption (

  @c_2("propertyType")
  var propertyType: DevelopmentKnownPropertyType,

  @c_2("numberOfUnits")
  var numberOfUnits: Int? = null

): Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}

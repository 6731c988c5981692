package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c_2

/**
 * Both coordinates default to null, so the JVM also gets a no-argument constructor.
 */
data class GeoLatLong(@field:c_2("latitude")
                      var latitude: Double? = null,

                      @field:c_2("longitude")
                      var longitude: Double? = null) : Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}

/*
 * Holds one coordinate pair read from the latitude and longitude keys; either value stays null
 * when its key is absent.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class GeoLatLong(@field:SerializedName("latitude")
                      var latitude: Double? = null,

                      @field:SerializedName("longitude")
                      var longitude: Double? = null) : Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}

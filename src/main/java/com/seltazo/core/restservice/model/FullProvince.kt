/*
 * Holds a province read from JSON by the annotated keys; the optional country and location objects
 * nest inside it and are serialized with it.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class FullProvince(

        @field:SerializedName("id")
        var id: Int,

        @field:SerializedName("areaProfileId")
        var areaProfileId: Int? = null,

        @field:SerializedName("country")
        var country: Country? = null,

        @field:SerializedName("location")
        var location: GeoLatLong? = null,

        @field:SerializedName("name")
        var name: String? = null): Serializable {
    companion object {
        /**
         * Changing this value stops provinces serialized earlier from being read back.
         */
        private const val serialVersionUID = 123L
    }
}

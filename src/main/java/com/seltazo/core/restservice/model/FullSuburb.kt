/*
 * Holds a suburb read from JSON, with cityId and an optional embedded FullCity whose province
 * nests in turn, so serializing one writes that whole chain.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

import org.threeten.bp.OffsetDateTime

/**
 * The first five properties are non-null and have no defaults, so Kotlin callers must pass them;
 * equality compares all ten properties, nested objects included.
 */
data class FullSuburb(

        @field:SerializedName("cityId")
        var cityId: Int,

        @field:SerializedName("id")
        var id: Int,

        @field:SerializedName("lastActivityDate")
        var lastActivityDate: OffsetDateTime,

        @field:SerializedName("priority")
        var priority: Int,

        @field:SerializedName("isExtension")
        var isExtension: Boolean,

        @field:SerializedName("cityName")
        var cityName: String? = null,

        @field:SerializedName("location")
        var location: GeoLatLong? = null,

        @field:SerializedName("name")
        var name: String? = null,

        @field:SerializedName("city")
        var city: FullCity? = null,

        @field:SerializedName("areaProfileId")
        var areaProfileId: Int? = null
):Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}

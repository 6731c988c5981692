package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c_2

import org.threeten.bp.OffsetDateTime as DateValue

/**
 * cityId, id, lastActivityDate, priority and isExtension must be supplied; the rest default to
 * null, so city can be absent while cityId is set.
 */
data class FullSuburb(

        @field:c_2("cityId")
        var cityId: Int,

        @field:c_2("id")
        var id: Int,

        @field:c_2("lastActivityDate")
        var lastActivityDate: DateValue,

        @field:c_2("priority")
        var priority: Int,

        @field:c_2("isExtension")
        var isExtension: Boolean,

        @field:c_2("cityName")
        var cityName: String? = null,

        @field:c_2("location")
        var location: GeoLatLong? = null,

        @field:c_2("name")
        var name: String? = null,

        @field:c_2("city")
        var city: FullCity? = null,

        @field:c_2("areaProfileId")
        var areaProfileId: Int? = null
):Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}

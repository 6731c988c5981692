package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c_2

import org.threeten.bp.OffsetDateTime as DateValue

/**
 * cityId, id, lastActivityDate, priority and isExtension have no defaults, so every construction
 * must supply them.
 */
data class SuburbWithCount(
    @c_2("cityId")
    var cityId: Int,
    @c_2("id")
    var id: Int,
    @c_2("lastActivityDate")
    var lastActivityDate: DateValue,
    @c_2("priority")
    var priority: Int,
    @c_2("isExtension")
    var isExtension: Boolean,
    @c_2("cityName")
    var cityName: String? = null,
    @c_2("location")
    var location: GeoLatLong? = null,
    @c_2("name")
    var name: String? = null,
    @c_2("count")
    var count: Int? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}

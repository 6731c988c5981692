/*
 * Describes a suburb with its city, priority, last activity time, extension flag and optional
 * name, location and count, read from and written to JSON through Gson.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

import org.threeten.bp.OffsetDateTime

data class SuburbWithCount(
    @SerializedName("cityId")
    var cityId: Int,
    @SerializedName("id")
    var id: Int,
    @SerializedName("lastActivityDate")
    var lastActivityDate: OffsetDateTime,
    @SerializedName("priority")
    var priority: Int,
    @SerializedName("isExtension")
    var isExtension: Boolean,
    @SerializedName("cityName")
    var cityName: String? = null,
    @SerializedName("location")
    var location: GeoLatLong? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("count")
    var count: Int? = null
) : Serializable {
    /**
     * Fixing serialVersionUID keeps Java-serialized instances readable after the class is rebuilt.
     */
    companion object {
        private const val serialVersionUID = 123L
    }
}

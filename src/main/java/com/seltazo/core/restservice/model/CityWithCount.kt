/*
 * Holds one city and its count as JSON read or written by Gson under the SerializedName keys. The
 * id, priority and provinceId fields are required Ints, while the other fields default to null.
 */
package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * City model that includes the property count
 */
data class CityWithCount(
    @SerializedName("id")
    var id: Int,

    @SerializedName("priority")
    var priority: Int,

    @SerializedName("provinceId")
    var provinceId: Int,

    @SerializedName("location")
    var location: GeoLatLong? = null,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("count")
    var count: Int? = null,
) : Serializable {

    /**
     * A fixed serialVersionUID keeps Java-serialized instances readable after recompiling;
     * changing it breaks loading of older data.
     */
    companion object {

        /**
         *  The serialVersionUID
         */
        private const val serialVersionUID: Long = 123
    }
}

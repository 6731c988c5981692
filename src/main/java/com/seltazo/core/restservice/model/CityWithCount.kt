package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName as c_2
import java.io.Serializable

/**
 * City model that includes the property count
 */
data class CityWithCount(
    @c_2("id")
    var id: Int,

    @c_2("priority")
    var priority: Int,

    @c_2("provinceId")
    var provinceId: Int,

    @c_2("location")
    var location: GeoLatLong? = null,

    @c_2("name")
    var name: String? = null,

    @c_2("count")
    var count: Int? = null,
) : Serializable {

    /**
     * serialVersionUID is fixed, so adding fields keeps older serialized instances readable;
     * changing it makes them fail to deserialize.
     */
    companion object {

        /**
         *  The serialVersionUID
         */
        private const val serialVersionUID: Long = 123
    }
}

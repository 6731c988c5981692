package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName as c_2
import java.io.Serializable

data class AreaInformation(
    @c_2("searchArea")
    var searchArea: SearchArea? = null,

    @c_2("polygons")
    var polygons: List<GeographicPolygon>? = null
) : Serializable {
    /**
     * Changing serialVersionUID breaks deserializing instances serialized with the old value.
     */
    companion object {
        private const val serialVersionUID = 123L
    }
}

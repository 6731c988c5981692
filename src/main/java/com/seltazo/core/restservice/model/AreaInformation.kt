/*
 * Pairs a search area with its geographic polygons; both fields are nullable and stay null when
 * absent from the JSON.
 */
package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AreaInformation(
    @SerializedName("searchArea")
    var searchArea: SearchArea? = null,

    @SerializedName("polygons")
    var polygons: List<GeographicPolygon>? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}

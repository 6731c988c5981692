/*
 * Carries a search area with a required count for JSON mapping: Gson matches each property to its
 * SerializedName key, so renaming a property keeps the wire format. Every other property defaults
 * to null.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class SearchAreaWithCount(
    @SerializedName("count") var count: Int,
    @SerializedName("name") var name: String? = null,
    @SerializedName("id") var id: Int? = null,
    @SerializedName("parentId") var parentId: Int? = null,
    @SerializedName("parentName") var parentName: String? = null,
    @SerializedName("areaType") var areaType: AreaType? = null,
    @SerializedName("location") var location: GeoLatLong? = null,
    @SerializedName("propertyCount") var propertyCount: Int? = null,
    @SerializedName("isExtension") var isExtension: Boolean? = null
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 123
    }
}

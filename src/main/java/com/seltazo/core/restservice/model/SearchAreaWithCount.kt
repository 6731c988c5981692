package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c_2

/**
 * Only count is required and non-null; every other field defaults to null when omitted.
 */
data class SearchAreaWithCount(
    @c_2("count") var count: Int,
    @c_2("name") var name: String? = null,
    @c_2("id") var id: Int? = null,
    @c_2("parentId") var parentId: Int? = null,
    @c_2("parentName") var parentName: String? = null,
    @c_2("areaType") var areaType: AreaType? = null,
    @c_2("location") var location: GeoLatLong? = null,
    @c_2("propertyCount") var propertyCount: Int? = null,
    @c_2("isExtension") var isExtension: Boolean? = null
) : Serializable {
    companion object {
        /**
         * Fixed so serialized copies stay readable.
         */
        private const val serialVersionUID: Long = 123
    }
}

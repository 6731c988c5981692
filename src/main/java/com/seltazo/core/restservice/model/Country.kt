package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c_2

/**
 * Only id is required; currency fields, location and name may be null.
 */
data class Country(
        @field:c_2("id") var id: Int,
        @field:c_2("currencyCode") var currencyCode: String? = null,
        @field:c_2("currencySymbol") var currencySymbol: String? = null,
        @field:c_2("location") var location: GeoLatLong? = null,
        @field:c_2("name") var name: String? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}

/*
 * Describes a country with its currency code, currency symbol and GeoLatLong location; only id is
 * non-null, and every other field defaults to null.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class Country(
        @field:SerializedName("id") var id: Int,
        @field:SerializedName("currencyCode") var currencyCode: String? = null,
        @field:SerializedName("currencySymbol") var currencySymbol: String? = null,
        @field:SerializedName("location") var location: GeoLatLong? = null,
        @field:SerializedName("name") var name: String? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}

/*
 * Gson-mapped model of one unit within a development: its listing number and type, price with a
 * POA flag, counts of bedrooms, bathrooms, garages and parking spaces, and size with its type.
 * Each field defaults to null, so partial JSON still deserializes.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class DevelopmentUnitModel(
    @SerializedName("listingNumber")
    var listingNumber: String? = null,
    @SerializedName("listingType")
    var listingType: ListingType? = null,
    @SerializedName("price")
    var price: Double? = null,
    @SerializedName("bedrooms")
    var bedrooms: Double? = null,
    @SerializedName("bathrooms")
    var bathrooms: Double? = null,
    @SerializedName("garages")
    var garages: Double? = null,
    @SerializedName("isPOA")
    var isPOA: Boolean? = null,
    @SerializedName("parkingSpaces")
    var parkingSpaces: Double? = null,
    @SerializedName("size")
    var propertySize: Measurement? = null,
    @SerializedName("sizeType")
    var sizeType: PropertySizeType? = null
) : Serializable {

    companion object {
        private const val serialVersionUID = 123L
    }
}

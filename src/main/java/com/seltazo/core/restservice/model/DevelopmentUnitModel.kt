package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field defaults to null, so any subset may be set; counts are Double and can hold
 * fractions.
 */
data class DevelopmentUnitModel(
    @c_2("listingNumber")
    var listingNumber: String? = null,
    @c_2("listingType")
    var listingType: ListingType? = null,
    @c_2("price")
    var price: Double? = null,
    @c_2("bedrooms")
    var bedrooms: Double? = null,
    @c_2("bathrooms")
    var bathrooms: Double? = null,
    @c_2("garages")
    var garages: Double? = null,
    @c_2("isPOA")
    var isPOA: Boolean? = null,
    @c_2("parkingSpaces")
    var parkingSpaces: Double? = null,
    @c_2("size")
    var propertySize: Measurement? = null,
    @c_2("sizeType")
    var sizeType: PropertySizeType? = null
) : Serializable {

    companion object {
        /**
         * Changing this ID stops previously serialized instances from deserializing.
         */
        private const val serialVersionUID = 123L
    }
}
